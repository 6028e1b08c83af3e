/*
 * Stores and reads the app info row. insert overwrites a row with the same primary key. getInfo
 * returns the first row, or null when the table is empty.
 */
package com.lorratix.adfactory.internal.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorratix.adfactory.internal.db.data.vo.XwVoAppInfo

@Dao
interface DaoAppInfo {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(appinfo: XwVoAppInfo)

    @Query("SELECT * FROM TB_ADS_APPINFO")
    fun getInfo(): XwVoAppInfo?
}
