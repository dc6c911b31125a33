package com.belnevik.sijiedu.entity.otherbean

import com.base.entity.BaseEntity
import com.google.gson.annotations.Expose

/**
 * 定位信息上传
 */
class LocationUpLoadBean(
    @Expose
    var longitude: Double = 121.450709,
    @Expose
    var latitude: Double= 31.246930,
    @Expose
    var province: String,
    @Expose
    var city: String,
    @Expose
    var cityCode: String,
    @Expose
    var district: String,
    @Expose
    var adCode: String,
    @Expose
    var address: String,
    @Expose
    var time: Long,
    @Expose
    var type: String) :BaseEntity()
