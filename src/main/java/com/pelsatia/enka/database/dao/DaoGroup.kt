/*
 * Room DAO that bulk-replaces tb_group rows and reads the visible ones.
 */
package com.pelsatia.enka.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pelsatia.enka.model.dataVo.LinkGroupVo

@Dao
interface DaoGroup {
    @Insert
    fun insertGroup(arr : List<LinkGroupVo>)

    @Query("delete from tb_group")
    fun deleteAll()

    /**
     * The filter fixes nShowMode at 1, so rows come out in strSortKey order.
     */
    @Query("select * from tb_group where nShowMode=1 order by nShowMode , strSortKey")
    fun getGroupAll() : List<LinkGroupVo>
}
