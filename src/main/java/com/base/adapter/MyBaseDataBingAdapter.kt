/*
 * Concrete DataBindAdapter that adds nothing, so it can be created directly.
 */
package com.base.adapter

class MyBaseDataBingAdapter<R>(layout: Int, listIdClick: List<Int>? = null)
    : DataBindAdapter<R>(layout,listIdClick){

}
