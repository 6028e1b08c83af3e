/*
 * Holds LinkGroupVo entries and adds two lookups: a group's name by id, and the subset with
 * nShowMode 1; the other overrides only delegate to ArrayList.
 */
package com.pelsatia.enka.model.arr

import com.pelsatia.enka.model.dataVo.LinkGroupVo

class LinkGroupArray() : ArrayList<LinkGroupVo>() {
    /**
     * グループIDから、グループ名を取得
     */
    fun getName(nGroupId: Int): String {
        // Name of the first group whose nId matches, or an empty string when none does.
        var strRet: String = ""
        for (i: Int in 0 until size) {
            val vo: LinkGroupVo = get(i)
            if (vo.nId == nGroupId) {
                strRet = vo.strName
                break
            }
        }
        return strRet
    }

    fun getRunGroup(): LinkGroupArray {
        // New list holding the same LinkGroupVo objects in their order, so changing an entry
        // changes it here too.
        var newArray: LinkGroupArray = LinkGroupArray()
        for (vo: LinkGroupVo in this) {
            if (vo.nShowMode == 1) newArray.add(vo)
        }
        return newArray
    }

    override fun contains(vo: LinkGroupVo): Boolean {
        return super.contains(vo)
    }

    override fun indexOf(vo: LinkGroupVo): Int {
        return super.indexOf(vo)
    }

    override fun lastIndexOf(vo: LinkGroupVo): Int {
        return super.lastIndexOf(vo)
    }

    override val size: Int
        get() = super.size

    override fun remove(vo: LinkGroupVo): Boolean {
        return super.remove(vo)
    }

    override fun removeAt(index: Int): LinkGroupVo {
        return super.removeAt(index)
    }
}
