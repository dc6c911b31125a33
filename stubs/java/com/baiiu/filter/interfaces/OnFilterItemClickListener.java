// Stand-in for the unserved library baiiu DropDownMenu (package com.baiiu.filter): only the members this app calls.
package com.baiiu.filter.interfaces;

public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
