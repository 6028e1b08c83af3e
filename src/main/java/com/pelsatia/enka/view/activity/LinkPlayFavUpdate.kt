/*
 * Stores the given favorite flag for one link through the activity's db, run as a suspending
 * function of a coroutine scope.
 */
package com.pelsatia.enka.view.activity

import com.pelsatia.enka.model.dataVo.LinkVo
import kotlinx.coroutines.CoroutineScope

class LinkPlayFavUpdate(private val activity: LinkPlayActivity, private val vo: LinkVo, private val fav: Boolean) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		activity.db.setFavorite(vo, fav)
	}
}
