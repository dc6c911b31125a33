/*
 * Request body for a paged lookup by location: lat and lon are read from
 * AMyMapUtils.locationUpLoadBean each time an instance is built, and paging starts at page 1 with
 * 10 per page.
 */
package com.belnevik.sijiedu.entity.request

import com.belnevik.sijiedu.utils.AMyMapUtils
import com.google.gson.annotations.Expose

class NearSchoolEntity(
        @Expose var lat: String = AMyMapUtils.locationUpLoadBean.latitude.toString(),
        @Expose var lon: String = AMyMapUtils.locationUpLoadBean.longitude.toString(),
        @Expose var from: String = "android",
        @Expose var region_id: String = "56",
        @Expose var pid: String = "",
        @Expose var page: Int = 1,
        @Expose var pagesize: Int = 10
)
