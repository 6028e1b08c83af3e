/*
 * Shows the activity's link groups in a three-column grid and opens GroupLinkActivity for the
 * group that is tapped. onCreateView inflates the binding. initCompleted then refills groupArr and
 * linkArr from the activity and attaches a GroupListAdapter, so binding must already be set when
 * initCompleted runs. The click listener passes the tapped group and this fragment's link list to
 * GroupLinkActivity.
 */
package com.pelsatia.enka.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.pelsatia.enka.databinding.FragmentGroupBinding
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.arr.LinkGroupArray
import com.pelsatia.enka.view.activity.GroupLinkActivity
import com.pelsatia.enka.view.adapter.GroupListAdapter

class GroupFragment: BaseFragment() {
	var binding: FragmentGroupBinding? = null
	var adapter: GroupListAdapter? = null

	val groupArr = LinkGroupArray()
	val linkArr = LinkArray()

	val onItemClickListener = object : OnItemClickListener {
		override fun onItemClickListener(position: Int) {
			// position indexes groupArr, which is the same list handed to the adapter, so it stays
			// in range as long as the adapter shows exactly these items.
			GroupLinkActivity.openGroupLinkActivity(act, groupArr[position], linkArr)
		}
	}

	override fun initCompleted() {
		// Clearing first means that calling this again rebuilds both lists instead of appending
		// duplicates.
		groupArr.clear()
		linkArr.clear()

		for (linkVo in act.wholeLinkArr) {
			linkArr.add(linkVo.copy())
		}

		for (groupVo in act.groupArr) {
			groupArr.add(groupVo)
		}

		adapter = GroupListAdapter(act, groupArr, onItemClickListener)
		binding!!.groupRecyclerview.layoutManager = GridLayoutManager(act, 3)
		binding!!.groupRecyclerview.adapter = adapter
		adapter?.notifyDataSetChanged()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentGroupBinding.inflate(inflater, container, false)
		return binding!!.root
	}

	companion object {
		val TAG = GroupFragment::class.java.simpleName

		fun newInstance(): GroupFragment {
			return GroupFragment()
		}
	}
}
