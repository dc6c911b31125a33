/*
 * Gson answer carrying one picture url. data starts non-null, so picurl reads "" when absent.
 */
package com.belnevik.sijiedu.entity.respon

import com.base.entity.BaseEntity
import com.base.entity.BaseResult
import com.google.gson.annotations.Expose

class QrCodeResult : BaseResult() {
    @Expose
    var data: DataBean = DataBean()

    class DataBean : BaseEntity() {
        @Expose
        var picurl: String = ""
    }
}
