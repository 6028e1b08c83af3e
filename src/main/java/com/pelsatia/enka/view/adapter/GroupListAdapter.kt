/*
 * RecyclerView adapter that lists link groups by name from a LinkGroupArray. A click on a row goes
 * to a GroupItemClickListener built with the holder and this adapter, and the adapter also holds
 * onItemClickListener and the context.
 */
package com.pelsatia.enka.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.enka.databinding.ItemGroupBinding
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.model.arr.LinkGroupArray
import listeners.GroupItemClickListener

class GroupListAdapter (
    val context : Context,
    val groupArr: LinkGroupArray,
    val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * 아이템과 리스너의 연결
     */
    inner class ViewHolder(val binding: ItemGroupBinding)
        : RecyclerView.ViewHolder(binding.root) {
        init {
            // Attached once per created holder, not on each bind, so a recycled row keeps the same
            // listener whichever group it shows.
            binding.rootLl.setOnClickListener(GroupItemClickListener(this, this@GroupListAdapter))
        }
    }

    /**
     * 아이템에 내용 넣기
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder; only the group
        // name is bound.
        val binding = (holder as ViewHolder).binding
        val group = groupArr[position]
        binding.groupNameTv.text = group.strName
    }

    /**
     * view홀더를 만든다.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemGroupBinding.inflate(LayoutInflater.from(context), parent, false)

        return ViewHolder(binding)
    }

    /**
     * 아이템이 몇개인지 리턴
     */
    override fun getItemCount(): Int{
        // Reads the size of groupArr on each call, so rows added there show once the adapter is
        // notified.
        return groupArr.size
    }
}
