/*
 * Write access to the popup table. Insert comes for one entity, a vararg or a list, while delete
 * and update also accept a pair. Delete and update match rows by primary key.
 */
package com.lorratix.adfactory.internal.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsPopup

@Dao
interface DaoPopup {
    /**
     * Unlike the list insert below, the single and vararg inserts keep Room's default ABORT
     * strategy, so a duplicate primary key throws instead of replacing the row.
     */
    @Insert
    fun insert(popup: XwVoAdsPopup)

    @Insert
    fun insert(vararg list: XwVoAdsPopup)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<XwVoAdsPopup>)

    @Delete
    fun delete(popup: XwVoAdsPopup)

    @Delete
    fun delete(vararg list: XwVoAdsPopup)

    @Delete
    fun delete(list: List<XwVoAdsPopup>)

    @Delete
    fun delete(popup1: XwVoAdsPopup, popup2: XwVoAdsPopup)

    @Update
    fun update(popup: XwVoAdsPopup)

    @Update
    fun update(vararg list: XwVoAdsPopup)

    @Update
    fun update(list: List<XwVoAdsPopup>)

    @Update
    fun update(popup1: XwVoAdsPopup, popup2: XwVoAdsPopup)
}
