package com.base.baseview

/**
 * By default the loading indicator uses the default text and cannot be cancelled.
 */
interface IBaseView {
    /**
     * Shows the loading indicator with the given [text].
     */
    fun showLoading(text: String = "正在加载...", cancelable: Boolean = false)
    fun dismissLoading()


}
