/*
 * Room DAO for tb_link: bulk insert and clear, lookup by nAppLinkId, and lists sorted by nScore
 * with the highest first.
 */
package com.pelsatia.enka.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.pelsatia.enka.model.dataVo.LinkVo

@Dao
interface DaoLink {

    @Insert
    fun insertLink(arr : List<LinkVo>)

    @Query("delete from tb_link")
    fun deleteAll()

    @Query("select * from tb_link where nAppLinkId =:nLinkId")
    fun getLink(nLinkId : Int) : LinkVo

    /**
     * LiveData query, so it emits again whenever tb_link changes, including after
     * AppDatabase.resetLink.
     */
    @Query("select * from tb_link where nGroupId = :nGroup order by nScore desc")
    fun getGroupLink(nGroup: Int) : LiveData<List<LinkVo>>

    @Query("select * from tb_link order by nScore desc")
    fun getLinkAll() : List<LinkVo>

    @Delete
    fun deleteLink(linkVo: LinkVo)
}
