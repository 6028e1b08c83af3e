/*
 * Shows an attach tile at adapter position 0, followed by one rounded, center-cropped thumbnail
 * for each entry in items, so each image row sits one position after its list index.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all split on position 0 in the same
 * way, so the cast in onBindViewHolder always matches the holder that was created. Click handling
 * goes to listener objects that are given this adapter plus either the tile position or the
 * image's list index. setNewImageDataArr replaces the contents and redraws every row.
 */
package com.pelsatia.enka.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.pelsatia.enka.common.ComEtc
import com.pelsatia.enka.databinding.ItemAttachImageBinding
import com.pelsatia.enka.databinding.ItemImageBinding
import com.pelsatia.enka.listener.OnItemClickListener

import listeners.ImageAttachClickListener
import listeners.ImageDeleteClickListener

class ImageAttachAdapter (
    val itemClickListener: OnItemClickListener,
    val itemDeleteClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Used here only as the right side of the counter text, for example "2/3" when two images
         * are attached.
         */
        const val TOTAL_COUNT = 3
        const val VIEW_TYPE_ATTACH_IMAGE = 1
        const val VIEW_TYPE_IMAGE = 2
    }

    /**
     * Kept as one list instance; setNewImageDataArr copies into it instead of swapping in the
     * caller's list.
     */
    var items: ArrayList<String> = arrayListOf()

    inner class ImageAddViewHolder (val binding: ItemAttachImageBinding):
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            // The attach tile is always bound at position 0, so this listener always receives 0.
            binding.root.setOnClickListener(ImageAttachClickListener(this@ImageAttachAdapter, position))
            binding.countTv.text = "${items.size}/$TOTAL_COUNT"
        }
    }

    inner class ImageViewHolder (val binding: ItemImageBinding):
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // The attach tile takes position 0, so adapter position 3 reads items[2].
            val imagePosition:Int = position - 1

            Glide.with(binding.root.context)
                .load(items[imagePosition])
                .transform(CenterCrop(), RoundedCorners(ComEtc.dpToPx(binding.root.context, 8)))
                .into(binding.pictureIv)

            // 삭제 버튼 클릭 리스너 초기화
            binding.deleteBtn.setOnClickListener(ImageDeleteClickListener(this@ImageAttachAdapter , imagePosition))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only VIEW_TYPE_ATTACH_IMAGE gets the attach layout; any other type gets the image
        // layout.
        return if (viewType == VIEW_TYPE_ATTACH_IMAGE) {
            val view = ItemAttachImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ImageAddViewHolder(view)
        } else {
            val view = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ImageViewHolder(view)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setNewImageDataArr(arr: ArrayList<String>) {
        // Clearing first drops the old images, so the result holds exactly the entries of arr, in
        // order.
        items.clear()
        items.addAll(arr)
        // A full refresh is used because the counter text and every image row's offset may change.
        notifyDataSetChanged()
    }

    @Override
    override fun getItemCount(): Int {
        // Adds one for the attach tile, so an empty list still shows one row.
        return items.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 must be cast to ImageAddViewHolder because getItemViewType gives position 0
        // the attach type.
        if (position == 0) {
            (holder as ImageAddViewHolder).bind(position)
        } else {
            (holder as ImageViewHolder).bind(position)
        }
    }


    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_ATTACH_IMAGE
        } else  {
            VIEW_TYPE_IMAGE
        }
    }

}
