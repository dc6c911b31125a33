/*
 * Callback that receives the clicked item and its adapter position.
 */
package com.belnevik.sijiedu.base;

public interface OnItemClickListener<T> {

    void onListItemClick(T item, int position);
}
