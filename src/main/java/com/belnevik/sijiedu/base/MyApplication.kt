package com.belnevik.sijiedu.base

import android.app.Application
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.MapsInitializer
import com.base.utils.SharedPreferencesUtils
import com.belnevik.sijiedu.constant.Constant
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
        applyPrivacyConsent()
        x.Ext.init(this)
        DataUtils.getInstance().init(this)
        DbUtils.getInstance().init(DbManager.DaoConfig()
                .setDbName("sijiedu.db")
                .setDbVersion(1)
                .setAllowTransaction(true))
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
    }

    /**
     * Hands the user's answer to the privacy notice (stored under [Constant.AGREE_PRIVATE_PROTOCOL] when
     * the user agrees) to the AMap maps and location SDK, which refuses to start without it.
     */
    fun applyPrivacyConsent() {
        val agreed = SharedPreferencesUtils.getParam(Constant.AGREE_PRIVATE_PROTOCOL, false) as Boolean
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, agreed)
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, agreed)
    }
}
