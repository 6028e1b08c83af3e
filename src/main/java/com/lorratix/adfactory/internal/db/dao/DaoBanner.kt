/*
 * Write access to the banner table, with no query methods. Insert, delete and update each come as
 * overloads for one entity, a vararg, a list or a pair. Inserts use REPLACE, so a row whose
 * primary key already exists is overwritten instead of failing. Delete and update match rows by
 * primary key.
 */
package com.lorratix.adfactory.internal.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsBanner

@Dao
interface DaoBanner {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(banner: XwVoAdsBanner)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg list: XwVoAdsBanner)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<XwVoAdsBanner>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(banner1: XwVoAdsBanner, banner2: XwVoAdsBanner)

    @Delete
    fun delete(banner: XwVoAdsBanner)

    @Delete
    fun delete(vararg list: XwVoAdsBanner)

    @Delete
    fun delete(list: List<XwVoAdsBanner>)

    @Delete
    fun delete(banner1: XwVoAdsBanner, banner2: XwVoAdsBanner)

    @Update
    fun update(banner: XwVoAdsBanner)

    @Update
    fun update(vararg list: XwVoAdsBanner)

    @Update
    fun update(list: List<XwVoAdsBanner>)

    @Update
    fun update(banner1: XwVoAdsBanner, banner2: XwVoAdsBanner)
}
