/*
 * Write access to the native ad table, with no query methods. Insert, delete and update each come
 * as overloads for one entity, a vararg, a list or a pair. Inserts use REPLACE, so an existing
 * primary key is overwritten instead of raising a conflict. Delete and update match rows by
 * primary key.
 */
package com.lorratix.adfactory.internal.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsNative

@Dao
interface DaoNative {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(native: XwVoAdsNative)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg list: XwVoAdsNative)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<XwVoAdsNative>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(native1: XwVoAdsNative, native2: XwVoAdsNative)

    @Delete
    fun delete(native: XwVoAdsNative)

    @Delete
    fun delete(vararg list: XwVoAdsNative)

    @Delete
    fun delete(list: List<XwVoAdsNative>)

    @Delete
    fun delete(native1: XwVoAdsNative, native2: XwVoAdsNative)

    @Update
    fun update(native: XwVoAdsNative)

    @Update
    fun update(vararg list: XwVoAdsNative)

    @Update
    fun update(list: List<XwVoAdsNative>)

    @Update
    fun update(native1: XwVoAdsNative, native2: XwVoAdsNative)
}
