/*
 * Room DAO for tb_fav, whose rows are keyed by nAppLinkId and ordered by nOrd. AppDatabase uses
 * the count and max queries together to give each new favorite the next order number.
 */
package com.pelsatia.enka.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pelsatia.enka.model.dataVo.FavoriteVo

@Dao
interface DaoFavorite {

    @Insert
    fun insertFavorite(vo : FavoriteVo)

    @Insert
    fun insertFavoriteArr(arr : List<FavoriteVo>)

    @Query("delete from tb_fav where nAppLinkId =:nAppLinkId")
    fun deleteFavorite(nAppLinkId : Int)

    @Query("delete from tb_fav")
    fun deleteAll()

    @Query("select favorite from tb_fav where nAppLinkId =:nAppLinkId")
    fun isFavorite(nAppLinkId: Int) : Int

    /**
     * On an empty table MAX returns SQL NULL, which is why setFavorite checks getDataCount first.
     */
    @Query("select max(nOrd) from tb_fav")
    fun getMaxOrd() : Int

    @Query("select count(*) from tb_fav")
    fun getDataCount() : Int

    @Query("update tb_fav set nOrd=:nOrd where nAppLinkId =:nAppLinkId")
    fun changeOrd(nOrd: Int, nAppLinkId: Int)

    /**
     * The LiveData re-runs this query and emits again whenever tb_fav changes.
     */
    @Query("select * from tb_fav order by nOrd asc")
    fun getListFavorite() : LiveData<List<FavoriteVo>>
}
