/*
 * Typed ArrayList of TranscodingVo; every override simply delegates to ArrayList, so it behaves
 * exactly like a plain list of that element type.
 */
package com.pelsatia.enka.model.arr

import com.pelsatia.enka.model.dataVo.TranscodingVo

class TranscodingArr() : ArrayList<TranscodingVo>() {
    override fun contains(vo: TranscodingVo): Boolean {
        return super.contains(vo)
    }

    override fun indexOf(vo: TranscodingVo): Int {
        return super.indexOf(vo)
    }

    override fun lastIndexOf(vo: TranscodingVo): Int {
        return super.lastIndexOf(vo)
    }

    override val size: Int
        get() = super.size

    override fun remove(vo: TranscodingVo): Boolean {
        return super.remove(vo)
    }

    override fun removeAt(index: Int): TranscodingVo {
        return super.removeAt(index)
    }
}
