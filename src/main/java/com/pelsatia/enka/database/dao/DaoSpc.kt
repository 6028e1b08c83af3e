/*
 * Room DAO that replaces and reads tb_spc rows, sorted by nSpcType and then by nRank within each
 * type.
 */
package com.pelsatia.enka.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pelsatia.enka.model.dataVo.LinkSpcVo

@Dao
interface DaoSpc {
    @Insert
    fun insertSpc(arr : List<LinkSpcVo>)

    @Query("delete from tb_spc")
    fun deleteAll()

    @Query("select * from tb_spc order by nSpcType , nRank")
    fun getSpcAll() : List<LinkSpcVo>
}
