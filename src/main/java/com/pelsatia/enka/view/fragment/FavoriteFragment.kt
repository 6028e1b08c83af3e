/*
 * Shows the favourite links in a reorderable list, with a bottom play box that mirrors the
 * playback service. `initCompleted` copies the activity's whole link list into `wholeLinks`,
 * builds the adapter over `linkArray`, and attaches drag support. It also observes the favourites
 * query and wires the play box buttons. Both `initCompleted` and `onPlayStateChange` find the
 * playing link by id in `wholeLinks`, copy it, and set its favourite flag against `linkArray`;
 * they then refresh the play box text and icon. Finishing a drag writes every item's order back to
 * the database on the activity's coroutine scope.
 */
package com.pelsatia.enka.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.LyricsSizeDownOrPrevClickListener
import app.listener.LyricsSizeUpOrFavoritePlayClickListener
import app.listener.LyricsPanelOrNextClickListener
import app.listener.StopTimerOrPlayBoxClickListener
import app.listeners.FavoriteFragmentObserver
import com.pelsatia.enka.R
import com.pelsatia.enka.databinding.FragmentFavoriteBinding
import com.pelsatia.enka.databinding.PlayBoxBinding
import com.pelsatia.enka.lib.ExoPlayerManager
import com.pelsatia.enka.listener.ItemDragListener
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.listener.OnItemFavClickListener
import com.pelsatia.enka.listener.OnMovedCompletionListener
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.dataVo.LinkVo
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.adapter.FavoriteListAdapter
import com.pelsatia.enka.view.adapter.ItemTouchHelperCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoriteFragment: BaseFragment() {
    companion object {
        fun newInstance(): FavoriteFragment {
            return FavoriteFragment()
        }
        val TAG = "FavoriteFragment"
    }

    /**
     * Assigned in `onCreateView`; `initCompleted` dereferences it with `!!`, so it must run after
     * the view is inflated.
     */
    private var binding: FragmentFavoriteBinding? = null
    /**
     * Points at the `bottomPlayBox` inside `binding`; every use is null-guarded.
     */
    private var playBoxBinding: PlayBoxBinding ? = null

    /**
     * The loading animation currently running on `playBtn`; `updatePlayIcon` cancels and clears it
     * first, so at most one runs at a time.
     */
    private var waitAnimation: Animation? = null

    /**
     * A `copy()` of the `wholeLinks` entry whose `nAppLinkId` equals
     * `PlayService.currentAppLinkId`. Its `bFav` is set on the copy only, and it becomes null when
     * the service instance is null.
     */
    var currentLink: LinkVo? = null
    lateinit var itemTouchHelper: ItemTouchHelper
    var favoriteAdapter: FavoriteListAdapter ? = null
    /**
     * True from drag completion until the order writes finish or throw.
     */
    var moving = false
    /**
     * Refilled from `act.wholeLinkArr` in `initCompleted`, one `copy()` per entry; used only to
     * look up the playing link.
     */
    val wholeLinks = LinkArray()
    /**
     * The list the adapter displays and reorders; it is also the list handed to
     * `LinkPlayActivity`.
     */
    val linkArray = LinkArray()
    var isSelectAll = true
    override fun initCompleted() {
        // Cleared first so that calling `initCompleted` again does not append duplicates.
        wholeLinks.clear()
        for (i in act.wholeLinkArr.indices) {
            wholeLinks.add(act.wholeLinkArr[i].copy())
        }
        favoriteAdapter = FavoriteListAdapter(act, linkArray, onItemClickListener, onItemFavClickListener, onItemDragListener, onMovedCompletionListener)
        binding!!.favoriteRecyclerview.layoutManager = LinearLayoutManager(act)
        binding!!.favoriteRecyclerview.adapter = favoriteAdapter
        binding!!.favoriteRecyclerview.adapter?.notifyDataSetChanged()
        // The callback gets the adapter, so drag moves are applied to the adapter and its
        // `linkArray`.
        val callback: ItemTouchHelper.Callback = ItemTouchHelperCallback(favoriteAdapter!!)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding!!.favoriteRecyclerview)
        // Tied to `viewLifecycleOwner`, so the observer stops receiving updates once the
        // fragment's view is destroyed.
        act.db.getFavoriteAll().observe(viewLifecycleOwner, FavoriteFragmentObserver(this))
        if (playBoxBinding != null) {
            playBoxBinding!!.playBtn.setOnClickListener(LyricsSizeUpOrFavoritePlayClickListener(this, 1))
            playBoxBinding!!.prevBtn.setOnClickListener(LyricsSizeDownOrPrevClickListener(this, 1))
            playBoxBinding!!.nextBtn.setOnClickListener(LyricsPanelOrNextClickListener(this, 1))
        }
        if (playBoxBinding != null) {
            playBoxBinding!!.root.setOnClickListener(StopTimerOrPlayBoxClickListener(this, 1))
        }
        if (PlayService.instance != null) {
            val exoPlayer = PlayService.instance?.exoPlayerManager?.exoPlayer
            if (exoPlayer!=null) {
                playBoxBinding?.playProgressBar?.setPlayer(exoPlayer)
            }
            val nAppLinkId = PlayService.currentAppLinkId
            // The loop does not break, so with duplicate ids the last match wins; with no match,
            // `currentLink` keeps its earlier value.
            for (wholeLinkVo in wholeLinks)  {
                if (wholeLinkVo.nAppLinkId == nAppLinkId) {
                    currentLink = wholeLinkVo.copy()
                    // Flag the playing link as favourite if it is in the favourite list
                    for (linkVo in linkArray) {
                        if (currentLink != null && currentLink!!.nAppLinkId == linkVo.nAppLinkId) {
                            currentLink?.bFav = true
                            break
                        }

                        currentLink?.bFav = false
                    }
                }
            }
            // The icon follows the service's own current state here, unlike `onPlayStateChange`,
            // which uses its parameter.
            updatePlayIcon(PlayService.instance!!.state)
        }
        // Runs even without a service, so that the guide text is shown.
        updatePlayBox()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        playBoxBinding = binding!!.bottomPlayBox
        return binding!!.root
    }

    val onItemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClickListener(pos: Int) {
            act.playSelected(pos)
        }
    }

    val onItemFavClickListener: OnItemFavClickListener = object : OnItemFavClickListener {
        override fun onItemFavClickListener(pos: Int) {
            // The current flag is read here and its inverse is written to the database; this
            // method does not change `linkArray` itself.
            val linkVo = linkArray[pos]
            val isFav = !linkVo.bFav
            act.launch {
                act.db.setFavorite(linkVo,isFav)
            }
        }
    }

    /**
     * Repeats the playing-link lookup from `initCompleted`, then refreshes the play box before the
     * icon.
     */
    override fun onPlayStateChange(state: Int) {
        if (PlayService.instance != null) {
            val exoPlayer = PlayService.instance?.exoPlayerManager?.exoPlayer
            if (exoPlayer!=null) {
                playBoxBinding?.playProgressBar?.setPlayer(exoPlayer)
            }
            val nAppLinkId = PlayService.currentAppLinkId
            for (wholeLinkVo in wholeLinks)  {
                if (wholeLinkVo.nAppLinkId == nAppLinkId) {
                    currentLink = wholeLinkVo.copy()
                    // Flag the playing link as favourite if it is in the favourite list
                    for (linkVo in linkArray) {
                        if (currentLink != null && currentLink!!.nAppLinkId == linkVo.nAppLinkId) {
                            currentLink?.bFav = true
                            break
                        }

                        currentLink?.bFav = false
                    }
                }
            }
        }
        updatePlayBox()
        updatePlayIcon(state)
    }

    private val onPlayTimeListener = object : ExoPlayerManager.OnPlayTimeListener {
        override fun onPlayTime(time: Long) {
            // Splits `time` into minutes and zero-padded seconds, e.g. 125 becomes "2:05".
            val strTime = String.format("%d:%02d",time/60,time%60)
            if (playBoxBinding != null) {
                playBoxBinding!!.currentTimeTv.text = strTime
            }
        }
    }
    /**
     * With no service, it clears `currentLink`, hides the progress and group views and shows the
     * guide text. With a service but a null `currentLink`, the views are left untouched. In both
     * cases, the play time listener is registered under `TAG` when a player manager exists.
     */
    private fun updatePlayBox() {
        if (PlayService.instance == null) {
            currentLink = null
            if (playBoxBinding != null) {
                playBoxBinding!!.playProgressLl.visibility = View.GONE
                playBoxBinding!!.groupNameTv.visibility = View.GONE
                playBoxBinding!!.titleTv.text = getString(R.string.play_guide)
            }
        } else {
            if (currentLink != null) {
                if (playBoxBinding != null) {
                    playBoxBinding!!.playProgressLl.visibility = View.VISIBLE
                    playBoxBinding!!.groupNameTv.visibility = View.VISIBLE
                    playBoxBinding!!.titleTv.text = currentLink!!.strTitle
                    playBoxBinding!!.groupNameTv.text = currentLink!!.strGroupName
                    playBoxBinding!!.playTimeTv.text = currentLink!!.strTime
                }
            }
        }
        PlayService.instance?.exoPlayerManager?.setOnPlayTimeChangeListener(onPlayTimeListener, TAG)
    }

    /**
     * Maps 1 to the loading icon plus animation, 0, 2 and 4 to the play icon, and 3 to the pause
     * icon. Any other value only cancels the animation and leaves the image unchanged.
     */
    private fun updatePlayIcon(state: Int) {
        waitAnimation?.cancel()
        waitAnimation = null
        when (state) {
            1 -> {
                playBoxBinding?.apply {
                    playBtn.setImageResource(R.drawable.ic_loading_playbar)
                    waitAnimation = AnimationUtils.loadAnimation(act, R.anim.wait_play)
                    playBtn.startAnimation(waitAnimation)
                }
            }
            2,4,0 -> {
                playBoxBinding?.apply {
                    playBtn.setImageResource(R.drawable.ic_play_playbar)
                }
            }
            3 -> {
                playBoxBinding?.apply {
                    playBtn.setImageResource(R.drawable.ic_pause_playbar)
                }
            }
        }
    }

    private val onItemDragListener: ItemDragListener = object : ItemDragListener {
        override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
            // Uses the `lateinit` `itemTouchHelper`, so a drag can only start after
            // `initCompleted` has run.
            itemTouchHelper.startDrag(viewHolder)
        }
    }

    private val onMovedCompletionListener: OnMovedCompletionListener = object : OnMovedCompletionListener {
        override fun onMovedCompletion() {
            moving = true
            act.launch {
                try {
                    // Writes each item's `nOrd` by id in list order, inside the activity's
                    // coroutine scope.
                    for (linkVo in linkArray) {
                        act.db.updateOrd(linkVo.nOrd, linkVo.nAppLinkId)
                    }
                    // On success, `moving` is reset on the main dispatcher; the catch resets it on
                    // whatever context threw.
                    withContext(Dispatchers.Main) {
                        moving = false
                    }
                } catch (e: Exception) {
                    moving = false
                }
            }
        }
    }

    override fun doSelPlayReal(position: Int) {
        // Passes the whole favourite list and the tapped position to `LinkPlayActivity` in
        // `SELECT_PLAY` mode.
        LinkPlayActivity.selectPlayOpenLinkPlayActivity(act, linkArray, position, LinkPlayActivity.SELECT_PLAY)
    }
}
