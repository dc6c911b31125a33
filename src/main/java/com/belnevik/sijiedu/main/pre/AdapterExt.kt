package com.belnevik.sijiedu.main.pre

import android.support.v7.widget.RecyclerView
import android.view.View
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter

// The adapter calls of this package that BasicRecyclerViewAdapter names otherwise: `items` for getItems(), and
// setSingleCallback_2 for a row callback whose item may be null.

val <T> BasicRecyclerViewAdapter<T, *>.items: MutableList<T>?
    get() = getItems()

fun <T, E : RecyclerView.ViewHolder> BasicRecyclerViewAdapter<T, E>.setSingleCallback_2(
        callback: (View, T?, Int) -> Unit): BasicRecyclerViewAdapter<T, E> = setSingleCallback(callback)
