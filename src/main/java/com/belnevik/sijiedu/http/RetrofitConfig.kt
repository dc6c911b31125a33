/*
 * Builds one Retrofit eagerly in the constructor, so each RetrofitConfig instance makes a new
 * client for its base URL.
 */
package com.belnevik.sijiedu.http

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for one base URL: Gson answers, RxJava2 observables.
 */
class RetrofitConfig(baseUrl: String) {
    /**
     * Retrofit rejects a base URL whose path does not end in "/".
     */
    val mRetrofit: Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
