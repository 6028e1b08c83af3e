/*
 * Typed ArrayList of LinkSpcVo; every override only delegates to ArrayList, so it behaves exactly
 * like a plain list of that element.
 */
package com.pelsatia.enka.model.arr

import com.pelsatia.enka.model.dataVo.LinkSpcVo

class LinkSpcArray() : ArrayList<LinkSpcVo>() {
    override fun contains(vo: LinkSpcVo): Boolean {
        return super.contains(vo)
    }

    override fun indexOf(vo: LinkSpcVo): Int {
        return super.indexOf(vo)
    }

    override fun lastIndexOf(vo: LinkSpcVo): Int {
        return super.lastIndexOf(vo)
    }

    override val size: Int
        get() = super.size

    override fun remove(vo: LinkSpcVo): Boolean {
        return super.remove(vo)
    }

    override fun removeAt(index: Int): LinkSpcVo {
        return super.removeAt(index)
    }
}
