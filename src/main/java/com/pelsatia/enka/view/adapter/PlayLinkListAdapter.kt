/*
 * Binds a LinkArray of LinkVo entries to RecyclerView rows, each showing a title, group name,
 * time, rounded thumbnail, selection background and favourite icon. Each ViewHolder wires its row,
 * favourite button and delete button once, when it is created. Those listeners receive the holder
 * and this adapter. Entries with play type 98, 99 or 100 still count in getItemCount but are bound
 * as zero-sized rows.
 */
package com.pelsatia.enka.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.pelsatia.enka.R
import com.pelsatia.enka.common.ComEtc
import com.pelsatia.enka.databinding.ItemPlayLinkBinding
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.listener.OnItemFavClickListener
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.dataVo.LinkVo

import listeners.PlayLinkItemClickListener
import listeners.PlayLinkItemFavClickListener
import listeners.PlayLinkItemDeleteClickListener

class PlayLinkListAdapter(val context: Context, var linkArr: LinkArray, val onItemClickListener: OnItemClickListener, val onItemFavClickListener: OnItemFavClickListener, val onItemDeleteClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only the layout params applied by the latest onBindViewHolder call and is overwritten
     * on every bind.
     */
    var params: LinearLayout.LayoutParams? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ViewHolder
        val binding: ItemPlayLinkBinding = vh.binding
        val vo: LinkVo = linkArr.get(position)
        val cardView: ViewGroup = vh.itemView.findViewById<ViewGroup>(R.id.root_ll)
        // Full width and wrapped height are restored first on every bind because holders are
        // recycled. Without this, a row collapsed for a hidden play type would stay 0x0 when
        // reused for a visible entry.
        params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        cardView.layoutParams = params
        // These play types are not shown in the list
        if (vo.nPlayType == 98 || vo.nPlayType == 99 || vo.nPlayType == 100) {
            // Collapsing to 0x0 keeps positions aligned with linkArr. The early return leaves the
            // previous texts and image in place, but the row takes no space.
            params = LinearLayout.LayoutParams(0, 0)
            cardView.layoutParams = params
            return
        }
        binding.titleTv.text = vo.strTitle
        binding.groupNameTv.text = vo.strGroupName
        binding.playTimeTv.text = vo.strTime

        // The thumbnail is center-cropped, then its corners are rounded by 4 dp converted to
        // pixels. The gray color shows while loading and when the load fails.
        Glide.with(context)
            .load(vo.strIcon)
            .transform(
                CenterCrop(),
                RoundedCorners(ComEtc.dpToPx(context, 4))
            )
            .error(R.color.gray_gray_light)
            .placeholder(R.color.gray_gray_light)
            .into(binding.thumbIv)

        if (vo.bSelected) {
            binding.rootLl.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_light_green))
        } else {
            binding.rootLl.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_dark_blue))
        }

        if (vo.bFav) {
            binding.favoriteToggleBtn.setImageResource(R.drawable.ic_like_on)
        } else {
            binding.favoriteToggleBtn.setImageResource(R.drawable.ic_like_off)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemPlayLinkBinding = ItemPlayLinkBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return linkArr.size
    }

    inner class ViewHolder(binding: ItemPlayLinkBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: ItemPlayLinkBinding

        init {
            this.binding = binding
            // Listeners are set once per holder, not per bind, and get the holder itself rather
            // than a position, so the entry they act on is not fixed when they are created.
            binding.rootLl.setOnClickListener(PlayLinkItemClickListener(
                this@ViewHolder,
                this@PlayLinkListAdapter
            ))
            binding.favoriteToggleBtn.setOnClickListener(PlayLinkItemFavClickListener(
                this@ViewHolder,
                this@PlayLinkListAdapter
            ))
            binding.deleteBtn.setOnClickListener(PlayLinkItemDeleteClickListener(
                this@ViewHolder,
                this@PlayLinkListAdapter
            ))
        }
    }
}
