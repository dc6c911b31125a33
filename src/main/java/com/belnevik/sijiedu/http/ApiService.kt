/*
 * Retrofit interface whose methods return RxJava Observables, with each relative path resolved
 * against the base URL given to ApiClient. The POST endpoints send a prebuilt RequestBody as it
 * is. The GET endpoints turn every entry of the map into a query parameter.
 */
package com.belnevik.sijiedu.http

import com.belnevik.sijiedu.entity.respon.CourseListAndSelectResult
import com.belnevik.sijiedu.entity.respon.NearSchoolDetailResult
import com.belnevik.sijiedu.entity.respon.NearSchoolListResult

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 接口
 */
interface ApiService{

    /**
     * HOST is ApiClient's default base URL and currently has the same value as Release.
     */
    companion object {
        /**
         * 测试环境接口地址
         */
        const val Test = "http://test-service.example/api/"

        /**
         * 发布环境接口地址
         */
        const val Release = "https://service.example/api/"

        /**
         * 现在使用的接口服务器地址
         */
        const val HOST = "https://service.example/api/"

        /**
         * 周边学校服务器地址
         */
        const val API_NEAR_SCHOOL_ADDRESS = "http://campus-map.example/api.php/"
    }

    /**
     * Takes the same kind of body as getNearSchool and is parsed into the same result type.
     */
    @POST("new/lesson/get_lessons_new/")
    fun getDefaultCourseList(@Body jCheckGraphCodeEntity: RequestBody): Observable<NearSchoolListResult>

    @GET("new/lesson/get_filter_conditions_new/")
    fun getSelectData(@QueryMap dataMap:MutableMap<String,String>):Observable<CourseListAndSelectResult>

    @POST("campus/index/")
    fun getNearSchool(@Body jCheckGraphCodeEntity: RequestBody): Observable<NearSchoolListResult>

    @GET("campus/campus_detail/")
    fun getNearSchoolDetail(@QueryMap dataMap:MutableMap<String,String>):Observable<NearSchoolDetailResult>
}
