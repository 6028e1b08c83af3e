/*
 * Room database for the in-house ads. It holds the banner, popup and native ad lists, click
 * records and the app info row, and offers one DAO accessor per table. Callers reach it through
 * getInstance, which builds one shared instance on the application context on the first call and
 * returns that same object on every later call.
 */
package com.lorratix.adfactory.internal.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lorratix.adfactory.internal.db.dao.DaoAppInfo
import com.lorratix.adfactory.internal.db.dao.DaoBanner
import com.lorratix.adfactory.internal.db.dao.DaoClick
import com.lorratix.adfactory.internal.db.dao.DaoNative
import com.lorratix.adfactory.internal.db.dao.DaoPopup
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsBanner
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsClick
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsNative
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsPopup
import com.lorratix.adfactory.internal.db.data.vo.XwVoAppInfo

//  자체광고(ZS) 목록, 클릭, 앱 정보를 두는 DB. 구현은 XwAppDatabase_Impl
@Database(entities = [XwVoAdsBanner::class, XwVoAdsPopup::class, XwVoAdsNative::class, XwVoAdsClick::class, XwVoAppInfo::class], version = 1)
abstract class XwAppDatabase : RoomDatabase() {

    abstract fun appInfoDao(): DaoAppInfo

    abstract fun bannerDao(): DaoBanner

    abstract fun clickDao(): DaoClick

    abstract fun nativeDao(): DaoNative

    abstract fun popupDao(): DaoPopup

    companion object {
        /**
         * Shared by every caller in the process; it is read and written only inside the class lock
         * in getInstance.
         */
        private var instance: XwAppDatabase? = null

        fun getInstance(context: Context): XwAppDatabase {
            // The null check and the build run under one lock, so two threads calling at once
            // cannot each build a database. Using the application context keeps the singleton from
            // holding an Activity.
            synchronized(XwAppDatabase::class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.applicationContext,
                        XwAppDatabase::class.java, "xwAdsDB")
                        .build()
                }
                return instance!!
            }
        }
    }
}
