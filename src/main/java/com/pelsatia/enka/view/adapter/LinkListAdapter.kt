/*
 * Binds each entry of linkArr to one row layout, and nPlayType picks that row's role. Type 98
 * hosts the single shared ad view, type 100 shows an 80dp placeholder only while isSkeleton is
 * true, and any other type shows link content with a thumbnail, a selection background and a
 * favorite icon. Rows that should not appear are collapsed by giving the root 0x0 layout params
 * rather than being removed from the list. setAdsViews and setIsSkeleton only store values, so the
 * new state shows once rows are bound again. onViewRecycled detaches the ad from recycled rows so
 * it can be attached to a later one.
 */
package com.pelsatia.enka.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.pelsatia.enka.R
import com.pelsatia.enka.common.ComEtc
import com.pelsatia.enka.databinding.ItemLinkBinding
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.listener.OnItemFavClickListener
import com.pelsatia.enka.model.arr.LinkArray

import listeners.LinkItemClickListener
import listeners.LinkItemFavClickListener

class LinkListAdapter(
    val context: Context,
    var linkArr: LinkArray,
    val onItemClickListener: OnItemClickListener,
    val onItemFavClickListener: OnItemFavClickListener
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** 광고 뷰 */
    var adsView: ViewGroup? = null

    /**
     * Overwritten on every bind, so it only holds the params from the most recent row.
     */
    var params: LinearLayout.LayoutParams? = null

    /**
     * Starts true, so type 100 rows show their placeholder until setIsSkeleton(false) is called.
     */
    var isSkeleton: Boolean = true

    inner class ViewHolder(val binding: ItemLinkBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Listeners are attached once, when the holder is created, and receive the holder itself
         * rather than a fixed position.
         */
        init {
            // 링크 클릭
            binding.rootLl.setOnClickListener(LinkItemClickListener(this, this@LinkListAdapter))
            // 즐겨찾기 버튼 클릭
            binding.favoriteToggleBtn.setOnClickListener(LinkItemFavClickListener(this, this@LinkListAdapter))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val binding = viewHolder.binding
        // Adapter positions index linkArr directly, so ad and placeholder rows count as entries.
        val item = linkArr[position]
        
        binding.titleTv.text = item.strTitle
        binding.groupNameTv.text = item.strGroupName
        binding.playTimeTv.text = item.strTime

        // Each bind resets the root to full width and wrapped height, so a holder that was
        // collapsed to 0x0 before reappears when it is reused for a shown row.
        val rootView = viewHolder.itemView.findViewById<ViewGroup>(R.id.root_ll)
        params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        rootView.layoutParams = params

        // Emptied on every bind so a reused holder does not keep the ad from an earlier row.
        binding.adsLi.removeAllViews()

        // Type 98 is an ad row: the content area is hidden and the row does not respond to clicks.
        if (item.nPlayType == 98){
            binding.contentsLi.visibility = View.GONE
            binding.adsLi.visibility = View.VISIBLE
            binding.rootLl.isClickable = false

            adsView?.let {
                // addView throws if the ad view still has a parent, for example while another row
                // still holds it; the catch then collapses this row instead.
                try {
                    // ads 사이즈 지정..
                    it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    binding.adsLi.layoutParams = params

                    binding.adsLi.addView(it)//광고 추가

                    // The white background is set only after the ad has been added.
                    binding.rootLl.setBackgroundColor(ContextCompat.getColor(context, R.color.white_white_100))
                } catch (e: Exception) {
                    params = LinearLayout.LayoutParams(0, 0)
                    rootView.layoutParams = params
                }
            } ?: let {
                // When no ad view has been set, the ad row is collapsed to 0x0.
                params = LinearLayout.LayoutParams(0, 0)
                rootView.layoutParams = params
            }
        } else if (item.nPlayType == 100) {
            if (isSkeleton) {
                binding.contentsLi.visibility = View.GONE
                binding.adsLi.visibility = View.VISIBLE
                binding.rootLl.isClickable = false

                // The ad container is empty here, so a fixed 80dp height gives the placeholder its
                // size.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ComEtc.dpToPx(context,80)
                )
                binding.adsLi.layoutParams = params
            } else {
                params = LinearLayout.LayoutParams(0, 0)
                rootView.layoutParams = params
            }
        } else {
            // Visibility and clickability are reset because the holder may last have shown an ad
            // or placeholder row.
            binding.contentsLi.visibility = View.VISIBLE
            binding.adsLi.visibility = View.GONE
            binding.rootLl.isClickable = true

            // 썸네일 이미지
            Glide.with(context).load(item.strIcon).transform(CenterCrop(), RoundedCorners(ComEtc.dpToPx(context, 4)))
                .error(R.color.gray_gray_light)
                .placeholder(R.color.gray_gray_light)
                .into(binding.thumbIv)

            // 선택 여부
            if (item.bSelected) {
                // Selected rows get the light green background and others the normal one, so a
                // reused holder never keeps the old color.
                binding.rootLl.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_light_green))
            } else {
                binding.rootLl.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_background))
            }

            // 즐겨찾기
            if (item.bFav) {
                binding.favoriteToggleBtn.setImageResource(R.drawable.ic_like_on)
            } else {
                binding.favoriteToggleBtn.setImageResource(R.drawable.ic_like_off)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Ignores viewType: every row uses the same layout, which the bind step then switches
        // between roles.
        val binding = ItemLinkBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Removing the ad from the recycled row frees it to be added to another row's container.
        if (adsView != null) {  // 광고 재활용
            (holder as ViewHolder).binding.adsLi.removeAllViews()
        }
        super.onViewRecycled(holder)
    }

    fun setAdsViews(ads: ViewGroup) {
        adsView = ads
    }

    fun setIsSkeleton(isSkeleton: Boolean) {
        this.isSkeleton = isSkeleton
    }

    override fun getItemCount(): Int {
        // Counts every entry, including ad and placeholder entries, even those that are collapsed.
        return linkArr.size
    }

}
