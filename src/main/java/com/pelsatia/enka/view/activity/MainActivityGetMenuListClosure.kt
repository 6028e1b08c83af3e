/*
 * Fills the main activity's menuList from the network, or from a JSON copy kept in preferences
 * when the request fails. On either path the list is sorted by sort_key in descending order and
 * getMenuArr runs on it. A successful download also overwrites the stored copy. waitDialog is
 * dismissed on every path, including an empty cache and a null body.
 */
package com.pelsatia.enka.view.activity

import com.google.gson.Gson
import com.pelsatia.enka.model.dataVo.MenuVo
import com.pelsatia.enka.preference.AppPreference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivityGetMenuListClosure(private val activity: MainActivity) : Callback<List<MenuVo>> {
	override fun onFailure(call: Call<List<MenuVo>>, t: Throwable) {
		// Fall back to the menu list cached in preferences
		val data = AppPreference.readMenuList(activity)
		if (!data.isNullOrEmpty()) {
			val menuVoArr = Gson().fromJson(data, Array<MenuVo>::class.java)
			// Descending by sort_key
			activity.menuList = menuVoArr.sortedWith(Comparator { lhs, rhs -> rhs.sort_key.compareTo(lhs.sort_key) }).toMutableList()
			activity.getMenuArr()
		}
		activity.waitDialog.dismiss()
	}

	override fun onResponse(call: Call<List<MenuVo>>, response: Response<List<MenuVo>>) {
		val list = response.body()
		if (list != null) {
			// Descending by sort_key
			activity.menuList = list.sortedWith(Comparator { lhs, rhs -> rhs.sort_key.compareTo(lhs.sort_key) }).toMutableList()
			if (activity.menuList != null) {
				val jsonStr = Gson().toJson(activity.menuList)
				// The list is saved before getMenuArr runs, so a later failed request can rebuild
				// the menu from this copy.
				AppPreference.writeMenuList(activity, jsonStr)
				activity.getMenuArr()
				activity.waitDialog.dismiss()
			}
		} else {
			activity.waitDialog.dismiss()
		}
	}
}
