/*
 * Builds the Retrofit ApiService proxy for a base URL, which defaults to ApiService.HOST, once at
 * construction and keeps it in mApiServer.
 */
package com.belnevik.sijiedu.http

class ApiClient constructor(private val baseUrl: String = ApiService.HOST) {
    fun initConfig(): ApiService {
        return RetrofitConfig(baseUrl).mRetrofit.create(ApiService::class.java)
    }

    var mApiServer: ApiService = initConfig()
}
