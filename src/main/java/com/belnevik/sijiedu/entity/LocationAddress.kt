/*
 * Mutable holder for a resolved location: coordinates, administrative names and codes, address
 * strings and an AMap PoiItem, all null until set.
 */
package com.belnevik.sijiedu.entity

import com.amap.api.services.core.PoiItem

/**
 * 返回 定位数据
 */
class LocationAddress {

    var lonTitude: Double? = null
    var latitude: Double? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var adcode: String? = null
    var address: String? = null
    var nowAddress: String? = null
    var detailAddress: String? = null
    var poiItem: PoiItem? = null
}
