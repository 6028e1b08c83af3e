/*
 * Keeps an ordered, parcelable list of LinkVo entries and rearranges it in place. Marker entries
 * built from nothing but an nPlayType value are managed by makeAdsList and makeSkeletonUI, which
 * strip earlier ones and insert a fresh one, while setAdTop pulls type 98 and 99 entries to the
 * front. renumber and reOrd write each entry's current position into nNo and nOrd. Lookups by
 * nAppLinkId come in a linear form and a binary form; the binary one is correct only when the list
 * is sorted ascending by that id, as sortById leaves it.
 */
package com.pelsatia.enka.model.arr

import android.os.Parcel
import android.os.Parcelable
import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.model.dataVo.LinkVo
import java.util.Collections
import java.util.Random

class LinkArray() : ArrayList<LinkVo>(), Parcelable {
    /**
     * Rebuilds a list by reading the count that writeToParcel wrote first, then that many LinkVo
     * entries.
     */
    companion object CREATOR : Parcelable.Creator<LinkArray> {
        override fun createFromParcel(parcel: Parcel): LinkArray {
            return LinkArray(parcel)
        }

        override fun newArray(size: Int): Array<LinkArray?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Ascending nAppLinkId, the order findIndexBinary depends on.
     */
    inner class IdComparator : Comparator<LinkVo> {
        override fun compare(lhs: LinkVo, rhs: LinkVo): Int {
            return compareInt(lhs.nAppLinkId, rhs.nAppLinkId)
        }

        fun compareInt(a1: Int, a2: Int): Int {
            if (a1 > a2) return 1
            else if (a1 == a2) return 0
            else return -1
        }
    }

    inner class ScoreComparator : Comparator<LinkVo> {
        override fun compare(lhs: LinkVo, rhs: LinkVo): Int {
            // Negating puts higher nScore first; equal scores fall back to ascending nAppLinkId,
            // e.g. (score 5, id 9), (5, 3), (7, 1) sorts to (7, 1), (5, 3), (5, 9).
            var nResult: Int = compareInt(lhs.nScore, rhs.nScore) * -1
            if (nResult == 0) nResult = compareInt(lhs.nAppLinkId, rhs.nAppLinkId)
            return nResult
        }

        fun compareInt(a1: Int, a2: Int): Int {
            if (a1 > a2) return 1
            else if (a1 == a2) return 0
            else return -1
        }
    }

    /**
     * Ascending nOrd, the 0-based position that reOrd records.
     */
    inner class OrdComparator : Comparator<LinkVo> {
        override fun compare(vo1: LinkVo, vo2: LinkVo): Int {
            if (vo1.nOrd > vo2.nOrd) return 1
            else if (vo1.nOrd < vo2.nOrd) return -1
            else return 0
        }
    }

    constructor(src: Parcel) : this() {
        readFromParcel(src)
    }

    override fun contains(vo: LinkVo): Boolean {
        return super.contains(vo)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun indexOf(vo: LinkVo): Int {
        return super.indexOf(vo)
    }

    /**
     * True only for 0 <= nPosition < size; findIndexBinary uses it to return -1 rather than index
     * out of range.
     */
    internal fun isValidPosition(nPosition: Int): Boolean {
        if (nPosition < 0) return false
        if (size == 0) return false
        return if (size > nPosition) true else false
    }

    override fun lastIndexOf(vo: LinkVo): Int {
        return super.lastIndexOf(vo)
    }

    fun makeAdsList(count: Int) {
        // Walking backward keeps not-yet-visited indices stable while entries are removed; both
        // type 98 and type 100 entries go.
        var i: Int = size
        while (--i >= 0) {
            var vo: LinkVo = get(i)
            if (vo.nPlayType == 98 || vo.nPlayType == 100) removeAt(i)
        }
        // With count 3 and two entries left nothing is inserted; with three or more, a new type-98
        // entry goes to index 1, after the first entry, and renumber refreshes nNo.
        if (size < count) return

        var vo: LinkVo = LinkVo()
        vo.nPlayType = 98
        add(1, vo)
        renumber()
    }

    /**
     * スケルトンスクリーン生成
     */
    fun makeSkeletonUI(index: Int) {
        var i: Int = size
        while (--i >= 0) {
            val vo: LinkVo = get(i)
            if (vo.nPlayType == 100) {
                removeAt(i)
            }
        }

        // index may equal size, which appends; a larger index stops here with the type-100 entries
        // already removed.
        if (size < index) return

        val vo: LinkVo = LinkVo()
        vo.nPlayType = 100
        add(index, vo)
        renumber()
    }

    fun readFromParcel(src: Parcel) {
        // Appends to whatever the list already holds.
        val nCount: Int = src.readInt()
        for (i in 0 until nCount) {
            add(LinkVo(src))
        }
    }

    override fun remove(vo: LinkVo): Boolean {
        return super.remove(vo)
    }

    fun renumber() {
        var i: Int = 0
        while (i < size) {
            val linkVo: LinkVo = get(i)
            // nNo is 1-based while reOrd writes 0-based nOrd: three entries get nNo 1, 2, 3 and
            // nOrd 0, 1, 2.
            linkVo.nNo = i + 1
            ++i
        }
    }

    fun reOrd() {
        for (i: Int in 0 until size) {
            var vo: LinkVo = get(i)
            vo.nOrd = i
        }
    }

    fun setAdTop() {
        val arrAd: LinkArray = LinkArray()

        // Matches are collected back to front, then reinserted at index 0 starting from the last
        // collected, so they lead in reverse relative order: [A, x98, B, y99] becomes [y99, x98,
        // A, B]; other entries keep their order.
        var i: Int = size - 1
        while (i >= 0) {
            val vo: LinkVo = get(i)
            if ((vo.nPlayType == 99 || vo.nPlayType == 98)) {
                removeAt(i)
                arrAd.add(vo)
            }
            --i
        }
        if (arrAd.size > 0) {
            i = arrAd.size - 1
            while (i >= 0) { // 下の順
                val vo: LinkVo = arrAd[i]
                add(0, vo)
                --i
            }
        }
    }

    fun getIndexFromId(nId: Int): Int {
        // Linear scan in any order: first match wins, -1 when absent.
        for (i: Int in 0 until size) {
            val vo: LinkVo = get(i)
            if (vo.nAppLinkId== nId) return i
        }
        return -1
    }

    fun findIndexBinary(iStart: Int, iEnd: Int, nAppLinkId: Int): Int {
        // Ranges longer than two probe the middle and recurse into one half; a two-entry range
        // checks both ends; one entry or an empty range checks iStart. With ids [2, 5, 8, 11] and
        // target 8: center 1 holds 5, so it recurses on 2..3, where index 2 matches.
        var nCenter: Int = (iStart + iEnd) / 2
        var nSize: Int = iEnd - iStart + 1
        var nRet: Int = -1
        if (nSize > 2) {
            if (!isValidPosition(nCenter)) return -1
            val vo: LinkVo = get(nCenter)
            if (vo.nAppLinkId == nAppLinkId) {
                nRet = nCenter
            } else if (nAppLinkId < vo.nAppLinkId) {
                nRet = findIndexBinary(iStart, nCenter - 1, nAppLinkId)
            } else {
                nRet = findIndexBinary(nCenter + 1, iEnd, nAppLinkId)
            }
        } else if (nSize == 2) {
            if (!isValidPosition(iStart)) return -1
            var vo: LinkVo = get(iStart)
            if (vo.nAppLinkId == nAppLinkId) {
                return iStart
            } else {
                if (!isValidPosition(iEnd)) return -1
                vo = get(iEnd)
                if (vo.nAppLinkId == nAppLinkId) return iEnd
            }
        } else {
            if (!isValidPosition(iStart)) return -1
            val vo: LinkVo = get(iStart)
            if (vo.nAppLinkId == nAppLinkId) return iStart
        }
        return nRet
    }

    fun getLinkFromId(nId: Int): LinkVo? {
        val nIndex: Int = getIndexFromId(nId)
        return if (nIndex < 0) null else get(nIndex)
    }

    fun getLinkBinSearch(nId: Int): LinkVo? {
        // An empty list passes 0..-1, which reaches the last branch and yields null through
        // isValidPosition.
        val nIndex: Int = findIndexBinary(0, size -1, nId)
        return if (nIndex < 0) null else get(nIndex)
    }

    fun sort() {
        // Highest score first, ties by ascending id; positions change, so nNo and nOrd are stale
        // until renumber or reOrd runs.
        Collections.sort(this, ScoreComparator())
    }
    fun sortById() {
        Collections.sort(this, IdComparator())
    }
    fun sortByOrd() {
        Collections.sort(this, OrdComparator())
    }

    fun shuffle() {
        if (size < 2) return

        // Each pass moves a random remaining entry to tempArray; the last pass sees one entry and
        // sets n to 0, so the copy-back loop returns every entry in drawn order.
        var rnd: Random = Random()
        rnd.setSeed(ComTime.getCurrentTime())
        val tempArray: LinkArray = LinkArray()
        var n: Int = 0
        while (size > 0) {
            if (size == 1) n = 0
            else n = rnd.nextInt(size)

            val vo: LinkVo = get(n)
            tempArray.add(vo)
            removeAt(n)
        }

        for (i: Int in n until tempArray.size) add(tempArray[i])
        tempArray.clear()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so readFromParcel knows how many entries follow.
        dest.writeInt(size)
        for (i in 0 until size) {
            get(i).writeToParcel(dest, flags)
        }
    }

    override val size: Int
        get() = super.size

    public override fun removeAt(index: Int): LinkVo {
        return super.removeAt(index)
    }
}
