package com.belnevik.sijiedu.base

import android.app.Application
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.MapsInitializer
import com.belnevik.sijiedu.db.DbUtils
import com.belnevik.sijiedu.utils.DataUtils
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import org.xutils.DbManager
import org.xutils.x

/**
 * The application: sets up what every screen needs first — xUtils (http, db, images), the
 * preferences, the local database of base data and the image loader.
 */
class MyApplication : Application() {

    companion object {
        private lateinit var app: MyApplication

        val instance: MyApplication
            @JvmName("instance") get() = app

        fun getInstance(): MyApplication = app
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        // The AMap maps/location SDK served here (10.x) refuses to start until the app has declared
        // its privacy notice shown and agreed to; the SDK the code was written for had no such step.
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        x.Ext.init(this)
        DataUtils.getInstance().init(this)
        DbUtils.getInstance().init(DbManager.DaoConfig()
                .setDbName("sijiedu.db")
                .setDbVersion(1)
                .setAllowTransaction(true))
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
    }
}
