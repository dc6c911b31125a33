package com.belnevik.sijiedu.base

import android.app.Application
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
        x.Ext.init(this)
        DataUtils.getInstance().init(this)
        DbUtils.getInstance().init(DbManager.DaoConfig()
                .setDbName("sijiedu.db")
                .setDbVersion(1)
                .setAllowTransaction(true))
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
    }
}
