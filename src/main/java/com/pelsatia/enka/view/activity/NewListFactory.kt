/*
 * Returns a new, empty mutable list of links on each call.
 */
package com.pelsatia.enka.view.activity

import com.pelsatia.enka.model.dataVo.LinkVo

object NewListFactory : () -> MutableList<LinkVo> {
	override fun invoke(): MutableList<LinkVo> {
		return mutableListOf()
	}
}
