/*
 * Room database over four tables (links, special entries, groups, favorites), shared through one
 * instance from getInstance. The reset methods empty a table and refill it from a given list,
 * while setFavorite, updateOrd and the getters change or read rows through the four DAOs. Favorite
 * rows copy link fields, so later changes to tb_link do not reach them. The builder does not
 * enable main-thread queries, so every call except getFavoriteAll, which returns LiveData, must
 * run off the main thread.
 */
package com.pelsatia.enka.database

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelsatia.enka.common.ComEncrypt
import com.pelsatia.enka.database.dao.DaoFavorite
import com.pelsatia.enka.database.dao.DaoGroup
import com.pelsatia.enka.database.dao.DaoLink
import com.pelsatia.enka.database.dao.DaoSpc
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.arr.LinkGroupArray
import com.pelsatia.enka.model.arr.LinkSpcArray
import com.pelsatia.enka.model.dataVo.FavoriteVo
import com.pelsatia.enka.model.dataVo.LinkGroupVo
import com.pelsatia.enka.model.dataVo.LinkSpcVo
import com.pelsatia.enka.model.dataVo.LinkVo

@Database(entities = [LinkVo::class,LinkSpcVo::class,LinkGroupVo::class,FavoriteVo::class], version = 1 )
abstract class AppDatabase : RoomDatabase() {

    abstract fun daoLink(): DaoLink

    abstract fun daoSpc(): DaoSpc

    abstract fun daoGroup(): DaoGroup

    abstract fun daoFav(): DaoFavorite


    /**
     * Empties tb_link, then changes each passed item in place before inserting. strLink is passed
     * through ComEncrypt.decodeText2, and strLowerTitle is filled from strTitle.lowercase(). The
     * caller's objects therefore hold the stored values afterwards.
     */
    fun resetLink(arr : List<LinkVo>){
        val dao = daoLink()
        dao.deleteAll()

        for(i in arr){
            i.strLink = ComEncrypt.decodeText2(i.strLink)
            i.strLowerTitle = i.strTitle.lowercase()
        }
        dao.insertLink(arr)
    }

    /**
     * Sets only this row's nOrd and shifts no other rows, so two favorites can end up with the
     * same order value.
     */
    fun updateOrd(nOrd : Int, nAppLinkId : Int){
        daoFav().changeOrd(nOrd, nAppLinkId)
    }

    fun sortOrdNumber(){
    }

    fun resetSpc(arr : List<LinkSpcVo>){
        val dao = daoSpc()
        dao.deleteAll()

        dao.insertSpc(arr)
    }

    fun resetGroup(arr : List<LinkGroupVo>){
        val dao = daoGroup()
        dao.deleteAll()

        dao.insertGroup(arr)
    }

    /**
     * Replaces every favorite with one row per link, keeping each link's own nOrd. Every row gets
     * flag 1 when isFavorite is true and 2 otherwise.
     */
    fun resetFav(arr: List<LinkVo>, isFavorite : Boolean){
        val dao = daoFav()
        dao.deleteAll()
        for(i in arr){
            val fdo = FavoriteVo()
            fdo.nAppLinkId = i.nAppLinkId
            fdo.strTitle = i.strTitle
            fdo.favType = 1
            fdo.link = i.strLink
            fdo.strTime = i.strTime
            fdo.strIcon = i.strIcon
            fdo.nGroupId = i.nGroupId
            fdo.lyricsId = i.lyricsId
            fdo.strGroupName = i.strGroupName
            fdo.strLowerTitle = i.strLowerTitle
            fdo.nScore = i.nScore
            fdo.nOrd = i.nOrd
            // 1: favorite, 2: not favorite
            fdo.favorite = if(isFavorite) 1 else 2
            fdo.favoriteSend = 0
            fdo.playSendTime = 0
            dao.insertFavorite(fdo)
        }
    }


    /**
     * A new favorite goes to the end of the order. On an empty table it gets nOrd 0; otherwise it
     * gets max(nOrd)+1, so existing orders 0, 1 and 4 give 5. Removing a favorite deletes its row
     * rather than storing flag 2.
     */
    fun setFavorite(vo: LinkVo, isFavorite : Boolean){
        val dao = daoFav()
        if(isFavorite) {
            val fdo = FavoriteVo()
            fdo.nAppLinkId = vo.nAppLinkId
            fdo.strTitle = vo.strTitle
            fdo.favType = 1
            fdo.link = vo.strLink
            fdo.strTime = vo.strTime
            fdo.strIcon = vo.strIcon
            fdo.nGroupId = vo.nGroupId
            fdo.lyricsId = vo.lyricsId
            fdo.strGroupName = vo.strGroupName
            fdo.strLowerTitle = vo.strLowerTitle
            fdo.nScore = vo.nScore
            fdo.nOrd = if (dao.getDataCount() == 0) 0 else dao.getMaxOrd() + 1
            // 1: favorite, 2: not favorite
            fdo.favorite = if (isFavorite) 1 else 2
            fdo.favoriteSend = 0
            fdo.playSendTime = 0
            dao.insertFavorite(fdo)
        } else {
            dao.deleteFavorite(vo.nAppLinkId)
        }
    }

    fun getLink(nLinkId : Int) : LinkVo{
        return daoLink().getLink(nLinkId)
    }

    /**
     * Appends to the caller's array without clearing it, so rows sorted by nScore, highest first,
     * follow whatever it already held.
     */
    fun getLinkAll(arr : LinkArray){
        arr.addAll(daoLink().getLinkAll())
    }

    fun getSpcAll(arr : LinkSpcArray){
        arr.addAll(daoSpc().getSpcAll())
    }

    fun getGroupAll(arr : LinkGroupArray){
        arr.addAll(daoGroup().getGroupAll())
    }

    fun getFavoriteAll() : LiveData<List<FavoriteVo>>{
        return daoFav().getListFavorite()
    }

    /**
     * True only when the stored flag is 1. A row written by resetFav with false holds 2 and reads
     * as false.
     */
    fun isFavorite(nLinkId: Int) : Boolean{
        return daoFav().isFavorite(nLinkId) == 1
    }

    /**
     * Only clears the shared reference, so the next getInstance call builds a new database object.
     */
    fun deleteInstance() {
        instance = null
    }


    companion object {
        @Volatile private var instance: AppDatabase? = null

        /**
         * Double-checked locking: once the instance is built, the volatile read skips the lock.
         * The second check inside synchronized stops two threads that both saw null from building
         * two databases.
         */
        fun getInstance(context: Context): AppDatabase? {
            if (instance == null) {
                synchronized(AppDatabase::class) {
                    if (instance == null) instance = Room.databaseBuilder(context,
                        AppDatabase::class.java, "linkDB")
                        .build()
                }
            }
            return instance
        }
    }
}
