/*
 * Gson answer listing after-class videos, each with a title, path, pwd and player type. Fields
 * start empty, so an absent key reads as "" or an empty list.
 */
package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

class AfterClassVideoListResult : BaseResult() {
    @Expose
    var list: List<ListBean> = listOf()

    class ListBean : BaseEntity() {
        @Expose
        var title: String = ""
        @Expose
        var path: String = ""
        @Expose
        var pwd: String = ""
        // "1", "2" and "4" open the cloud player, "3" the web player.
        @Expose
        var type: String = ""
    }
}
