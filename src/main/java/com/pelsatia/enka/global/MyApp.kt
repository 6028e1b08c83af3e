/*
 * Application object that holds the app-wide link, group and spc lists plus the lists one screen
 * hands to the next. Each setter copies the caller's entries into a held list and each getter
 * copies them into a list the caller passes, so screens never get the held list object through
 * these methods; groupVo is kept by reference.
 */
package com.pelsatia.enka.global

import android.app.Application
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.arr.LinkGroupArray
import com.pelsatia.enka.model.arr.LinkSpcArray
import com.pelsatia.enka.model.dataVo.LinkGroupVo

/**
 * 앱의 글로벌 변수: 전체 리스트와 화면 사이에 넘기는 리스트
 */
class MyApp : Application() {
    val wholeLinkArr = LinkArray()          // 전체
    val wholeGroupArr = LinkGroupArray()    // 그룹
    val wholeSpcArr = LinkSpcArray()        // spc

    private val playLinkArr = LinkArray()   // 재생 화면, 그룹 화면으로 넘기는 리스트
    private val searchLinkArr = LinkArray() // 검색 화면으로 넘기는 리스트
    var groupVo: LinkGroupVo? = null        // 그룹 화면의 그룹

    fun setMainLink(arr: LinkArray) = copy(arr, wholeLinkArr)
    fun getMainLink(arr: LinkArray) = copy(wholeLinkArr, arr)

    fun setMainGroupArr(arr: LinkGroupArray) = copy(arr, wholeGroupArr)
    fun getMainGroupArr(arr: LinkGroupArray) = copy(wholeGroupArr, arr)

    fun setMainSpcArr(arr: LinkSpcArray) = copy(arr, wholeSpcArr)
    fun getMainSpcArr(arr: LinkSpcArray) = copy(wholeSpcArr, arr)

    fun setPlayLink(arr: LinkArray) = copy(arr, playLinkArr)
    fun getPlayLink(arr: LinkArray) = copy(playLinkArr, arr)

    fun setLink(arr: LinkArray) = copy(arr, searchLinkArr)
    fun getLink(arr: LinkArray) = copy(searchLinkArr, arr)

    fun setGroupLink(vo: LinkGroupVo) {
        groupVo = vo
    }

    /**
     * Without the identity check, passing a held list back in would clear it first and then add
     * nothing, e.g. setMainLink(wholeLinkArr) would leave it empty.
     */
    private fun <T> copy(src: ArrayList<T>, dst: ArrayList<T>) {
        if (src === dst) return
        dst.clear()
        dst.addAll(src)
    }
}
