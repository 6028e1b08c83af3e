/*
 * RecyclerView adapter that shows favorite links with title, group name, play time and rounded
 * thumbnail, highlights selected rows and shows a filled or empty heart for favorites. Row and
 * heart clicks go to listener objects built with the holder and this adapter, and the move handle
 * gets a touch listener. For ItemActionListener, onItemMoved swaps two rows together with their
 * nOrd values, and changeMoveEvent reports a finished move to the owner.
 */
package com.pelsatia.enka.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.pelsatia.enka.R
import com.pelsatia.enka.common.ComEtc
import com.pelsatia.enka.databinding.ItemFavoriteLinkBinding
import com.pelsatia.enka.listener.ItemActionListener
import com.pelsatia.enka.listener.ItemDragListener
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.listener.OnItemFavClickListener
import com.pelsatia.enka.listener.OnMovedCompletionListener
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.dataVo.LinkVo
import java.util.Collections
import listeners.FavoriteItemClickListener
import listeners.FavoriteItemFavClickListener
import listeners.FavoriteItemTouchListener

class FavoriteListAdapter (
    val context : Context,
    var favoriteLinkArr: LinkArray,
    val onItemClickListener: OnItemClickListener,
    val onItemFavClickListener: OnItemFavClickListener,
    var itemDragListener: ItemDragListener,
    var onMovedCompletionListener: OnMovedCompletionListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() ,ItemActionListener  {
    var lastTouchTime : Long = 0

    /**
     * Companion fields are shared by every adapter instance, so one list's overlapCheck is seen by
     * all.
     */
    companion object {
        var overlapCheck = true
        var TOUCH_INTERVAL = 500

        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * Runs on the main looper; any message sets overlapCheck back to true and removes queued
     * messages with what 0.
     */
    @SuppressLint("HandlerLeak")
    inner class TimeHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            overlapCheck = true
            removeMessages(0)
        }
    }

    /**
     * 아이템과 리스너의 연결
     */
    inner class ViewHolder(val binding: ItemFavoriteLinkBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Click listeners are attached once, when the holder is created, not on every bind.
         */
        init {
            binding.rootLl.setOnClickListener (FavoriteItemClickListener(this, this@FavoriteListAdapter))
            binding.favoriteToggleBtn.setOnClickListener (FavoriteItemFavClickListener(this, this@FavoriteListAdapter))
        }
    }

    /**
     * 아이템에 내용 넣기
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ViewHolder).binding

        val link = favoriteLinkArr[position]
        binding.titleTv.text = link.strTitle
        binding.groupNameTv.text = link.strGroupName
        binding.playTimeTv.text = link.strTime
        val thumbnail = link.strIcon

        // Crops the thumbnail to the center with corners of 4 dp converted to pixels; light gray
        // fills the view while loading and on error.
        Glide.with(context)
            .load(thumbnail)
            .transform(
                CenterCrop(),
                RoundedCorners(ComEtc.dpToPx(context, 4))
            ) // 이미지 둥근 모서리로!
            .error(R.color.gray_gray_light)
            .placeholder(R.color.gray_gray_light)
            .into(binding.thumbIv)

        binding.moveBtn.setOnTouchListener (FavoriteItemTouchListener(this, holder))

        // Both branches set a color so a recycled row never keeps the last item's background; the
        // heart icon works the same way.
        if (link.bSelected) {
            binding.rootLl.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_light_green))
        } else {
            binding.rootLl.setBackgroundColor(ContextCompat.getColor(context, R.color.secondary_background))
        }

        if (link.bFav) {
            binding.favoriteToggleBtn.setImageResource(R.drawable.ic_like_on)
        } else {
            binding.favoriteToggleBtn.setImageResource(R.drawable.ic_like_off)
        }
    }

    /**
     * view홀더를 만든다.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFavoriteLinkBinding.inflate(LayoutInflater.from(context), parent, false)

        return ViewHolder(binding)
    }

    /**
     * 아이템 이동 이벤트 (순서 값을 서로 바꾼다)
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) {
            return
        }

        var fromVo : LinkVo?        = null
        var fromOrd : Int           = 0

        var toVo : LinkVo?          = null
        var toOrd : Int             = 0

        // Finds the items at both positions by nAppLinkId and reads their nOrd; if ids repeat, the
        // last match wins.
        favoriteLinkArr.forEach {
            if (it.nAppLinkId == favoriteLinkArr[fromPosition].nAppLinkId) {
                fromOrd = it.nOrd
                fromVo = it
            }

            if (it.nAppLinkId == favoriteLinkArr[toPosition].nAppLinkId) {
                toOrd = it.nOrd
                toVo = it
            }
        }

        // Order values are swapped, then the rows: moving position 1 (nOrd 5) to 3 (nOrd 8) leaves
        // nOrd 5 at position 1 and nOrd 8 at 3.
        fromVo?.nOrd = toOrd
        toVo?.nOrd = fromOrd
        Collections.swap(favoriteLinkArr, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Passes a finished move to onMovedCompletionListener; by then the swapped nOrd values are
     * already stored in favoriteLinkArr.
     */
    override fun changeMoveEvent() {
        onMovedCompletionListener.onMovedCompletion()
    }

    /**
     * 아이템이 몇개인지 리턴
     */
    override fun getItemCount(): Int{
        return favoriteLinkArr.size
    }
}
