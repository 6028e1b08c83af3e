/*
 * Click records for the in-house ads, looked up by package name. Writes come as the same one,
 * vararg, list and pair overloads, and inserts replace any row that shares a primary key. Delete
 * and update match rows by primary key.
 */
package com.lorratix.adfactory.internal.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsClick

@Dao
interface DaoClick {
    /**
     * Every click row, exposed as a property so callers read dao.all. Room returns an empty list,
     * not null, when the table has no rows.
     */
    @get:Query("SELECT * FROM TB_ADS_CLICK")
    val all: List<XwVoAdsClick>

    /**
     * First row whose strPackage equals the argument, or null when that package has no click row
     * yet.
     */
    @Query("SELECT * FROM TB_ADS_CLICK WHERE strPackage = :strPackage")
    fun getClickSeq(strPackage: String): XwVoAdsClick?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(models: XwVoAdsClick)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg models: XwVoAdsClick)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(models: List<XwVoAdsClick>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mode1: XwVoAdsClick, model2: XwVoAdsClick)

    @Delete
    fun delete(models: XwVoAdsClick)

    @Delete
    fun delete(vararg models: XwVoAdsClick)

    @Delete
    fun delete(models: List<XwVoAdsClick>)

    @Delete
    fun delete(mode1: XwVoAdsClick, model2: XwVoAdsClick)

    @Update
    fun update(models: XwVoAdsClick)

    @Update
    fun update(vararg models: XwVoAdsClick)

    @Update
    fun update(models: List<XwVoAdsClick>)

    @Update
    fun update(mode1: XwVoAdsClick, model2: XwVoAdsClick)
}
