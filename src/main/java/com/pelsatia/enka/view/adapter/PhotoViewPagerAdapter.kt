/*
 * Shows one page for each URL in imageUrlArr, with Glide loading the image into the page's photo
 * view. A click on any photo goes to a ToggleClickListener that is given this adapter and 0. The
 * visibility MutableLiveData is only held and exposed as a property; this adapter never reads or
 * writes it.
 */
package com.pelsatia.enka.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelsatia.enka.databinding.ItemPhotoBinding

import listeners.ToggleClickListener

class PhotoViewPagerAdapter (
    // 뷰페이저 포함된 컴포넌트 visible 여부 livedata
    val photoViewComponentViewsIsVisible: MutableLiveData<Boolean>,
    val imageUrlArr: ArrayList<String>
    ) : RecyclerView.Adapter<PhotoViewPagerAdapter.PhotoViewHolder>() {

        inner class PhotoViewHolder(val binding: ItemPhotoBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(position: Int) {
                // The position indexes the URL list directly, with no offset.
                val imageUrl = imageUrlArr[position]

                Glide.with(binding.root.context)
                    .load(imageUrl)
                    .into(binding.photoView)

                // Every page passes the same 0 instead of its own position.
                binding.photoView.setOnClickListener(ToggleClickListener(this@PhotoViewPagerAdapter, 0))
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val view = ItemPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // Reads the list size on each call, so changes to imageUrlArr only appear after the
        // adapter is notified.
        return imageUrlArr.size
    }
}
