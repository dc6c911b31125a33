package com.base.adapter

/**
 * The companion holds constants only, read as DataBinding.listItem.
 */
class DataBinding {
    companion object {
        // binding variable id for list items
        const val listItem:Int = 89
    }
}
