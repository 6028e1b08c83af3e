/*
 * Shows a list of popular links in a RecyclerView, with a bottom play box that mirrors the running
 * PlayService. Once the host calls initCompleted, the fragment copies the host's full link list
 * into allLinkArr and keeps copies of the first 100 in popularLinkArr for the adapter. It also
 * wires the play-box buttons and a favorites observer, and requests list native ads whose
 * callbacks redraw the skeleton rows. Playback changes arrive through onPlayStateChange, which
 * finds the current link again by its app link id and then refreshes the box text and the play
 * button icon. onCreateView must run before initCompleted, because initCompleted dereferences
 * binding with !!.
 */
package com.pelsatia.enka.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelsatia.enka.R
import com.pelsatia.enka.databinding.FragmentPopularBinding
import com.pelsatia.enka.databinding.PlayBoxBinding
import com.pelsatia.enka.lib.ExoPlayerManager
import com.pelsatia.enka.listener.OnItemClickListener
import com.pelsatia.enka.listener.OnItemFavClickListener
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.dataVo.LinkVo
import com.pelsatia.enka.service.PlayService
import com.pelsatia.enka.view.activity.LinkPlayActivity
import com.pelsatia.enka.view.adapter.LinkListAdapter
import com.lorratix.adfactory.AdsMobile
import com.lorratix.adfactory.Builder
import com.lorratix.adfactory.listener.ListNativeAdsListener

import app.listener.DrawerOrPrevClickListener
import app.listener.MainSearchNextListener
import app.listeners.PopularFavoriteObserver
import app.listeners.PopularPlayBoxClickListener
import app.listeners.PopularPlayClickListener

import kotlinx.coroutines.launch

class PopularFragment : BaseFragment() {

    /**
     * Set in onCreateView; any use before that sees null, and the !! calls in initCompleted would
     * throw.
     */
    var binding: FragmentPopularBinding? = null
    var playBoxBinding : PlayBoxBinding? = null

    //animation
    var waitAnimation: Animation? = null

    // now playing
    var currentLinkVo: LinkVo? = null

    // adapter
    var linkAdapter: LinkListAdapter? = null
    /**
     * Backs the adapter and also receives the skeleton and ad rows; click positions and
     * doSelPlayReal indexes refer to this array.
     */
    val popularLinkArr: LinkArray = LinkArray()
    /**
     * Holds copies of every host link, so the current link can be found even when it is not among
     * the first 100.
     */
    val allLinkArr : LinkArray = LinkArray()

    // selection mode
    var isSelectAll:Boolean = true
    //click event
    val itemClickListener = object : OnItemClickListener {
        override fun onItemClickListener(position: Int) {
            // The adapter position is forwarded to the host unchanged.
            act.playSelected(position)
        }
    }

    // favorite click
    val itemFavClickListener  = object : OnItemFavClickListener {
        override fun onItemFavClickListener(position: Int) {
            // The clicked item's bFav is negated and written to act.db in a coroutine on act,
            // while the local copy stays untouched here.
            var currentLink = popularLinkArr.get(position)
            val favValue = !currentLink.bFav
            act.launch {
                act.db.setFavorite(currentLink, favValue)
            }
        }
    }



    // set play time
    val playTimeListener = object : ExoPlayerManager.OnPlayTimeListener{
        override fun onPlayTime(playTime: Long) {
            // playTime is formatted as minutes and seconds, so 125 becomes "2:05" and 59 becomes
            // "0:59".
            var strTime = String.format("%d:%02d", playTime / 60, playTime % 60)
            playBoxBinding?.currentTimeTv?.text = strTime
        }
    }

    val nativeAdsListener = object : ListNativeAdsListener {
        override fun onListNativeFail(errorMsg: String) {
            // On failure, skeleton mode is switched off and the whole list is redrawn.
            linkAdapter?.setIsSkeleton(false)
            linkAdapter?.notifyDataSetChanged()
        }
        override fun onListNativeLoaded(adContainer:ViewGroup) {
            // Returns early if the adapter has not been created yet.
            val adapter = linkAdapter ?: return
            popularLinkArr.makeAdsList(1)
            adapter.setAdsViews(adContainer)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        val TAG: String = PopularFragment::class.java.simpleName

        // factory method to create fragment
        fun newInstance(): PopularFragment {
            return PopularFragment()
        }
    }


    override fun initCompleted() {
        popularLinkArr.clear()
        allLinkArr.clear()
        for (vo in act.wholeLinkArr) {
            allLinkArr.add(vo.copy())
        }

        // keep at most the first 100 items
        if(act.wholeLinkArr.size < 100) {
            // With 40 host links this branch copies all 40; with exactly 100 or more, the else
            // branch copies indices 0 through 99, so at most 100 items are kept.
            var idx = 0
            for (link in act.wholeLinkArr) {
                popularLinkArr.add(link.copy())
                idx++
            }
        } else {
            for(i in 0..99) {
                popularLinkArr.add(act.wholeLinkArr.get(i).copy())
            }
        }

        // The adapter holds popularLinkArr itself, so later changes to the array appear after
        // notifyDataSetChanged.
        linkAdapter = LinkListAdapter(act, popularLinkArr, itemClickListener,itemFavClickListener)
        binding!!.popularRecyclerview.layoutManager = LinearLayoutManager(act)
        binding!!.popularRecyclerview.adapter = linkAdapter
        binding!!.popularRecyclerview.adapter?.notifyDataSetChanged()

        // favorite observer
        act.db.getFavoriteAll().observe(viewLifecycleOwner, PopularFavoriteObserver(this))

        // playbar button click
        if(playBoxBinding != null) {
            playBoxBinding?.let {
                // Each listener receives this fragment; the prev and next listeners also receive
                // the value 1.
                it.playBtn.setOnClickListener(PopularPlayClickListener(this@PopularFragment))
                it.prevBtn.setOnClickListener(DrawerOrPrevClickListener(this@PopularFragment, 1))
                it.nextBtn.setOnClickListener(MainSearchNextListener(this@PopularFragment, 1))
            }
        }

        playBoxBinding?.root?.setOnClickListener (PopularPlayBoxClickListener(this@PopularFragment))

        // connect the running player and find the current link
        if(PlayService.getInstance() != null) {
            // Binds the service's player to the progress bar so that it tracks playback.
            PlayService.getInstance()?.exoPlayerManager?.exoPlayer?.let { playBoxBinding?.playProgressBar?.setPlayer(it) }
            val currentAppLinkId =  PlayService.getCurrentAppLinkId()
            // The loop does not stop at the first match, so the last matching link wins; with no
            // match, currentLinkVo keeps its previous value.
            for (vo in allLinkArr) {
                if(vo.nAppLinkId == currentAppLinkId) {
                    currentLinkVo = vo.copy()
                }
            }
            // The !! relies on the non-null check just above.
            val serviceState = PlayService.getInstance()!!.getState()
            updatePlayButton(serviceState)
        }
        // update playbox
        updatePlayBox()


        // list native ads
        val adBuild = Builder(act)
            .addXwLogMode(false)
            .addNativeLayout(R.layout.ad_native_admop_medium, R.layout.ad_native_cauly_medium, R.layout.ad_native_facebook_medium, R.layout.ad_native_wad_medium)
            .addAdsListNativeListener(nativeAdsListener)

        // With a null ads manager nothing is requested, and neither listener callback runs.
        AdsMobile.getAdsMgr(adBuild)?.loadListNative(AdsMobile.getListNativeData())

        // show skeleton rows until ads are loaded
        popularLinkArr.makeSkeletonUI(1)
        linkAdapter?.notifyDataSetChanged()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root.
        binding = FragmentPopularBinding.inflate(inflater, container, false)
        // The play box comes from the bottomPlayBox included in the fragment layout.
        playBoxBinding = binding!!.bottomPlayBox
        return binding!!.root
    }

    /**
     * Repeats the current-link lookup from initCompleted, then passes newState straight to
     * updatePlayButton.
     */
    override fun onPlayStateChange(newState: Int) {
        // connect the running player and find the current link
        if (PlayService.getInstance() != null) {
            PlayService.getInstance()?.exoPlayerManager?.exoPlayer?.let { playBoxBinding?.playProgressBar?.setPlayer(it) }
            val currentAppLinkId =  PlayService.getCurrentAppLinkId()
            for (vo in allLinkArr) {
                if(vo.nAppLinkId == currentAppLinkId) {
                    currentLinkVo = vo.copy()
                }
            }
        }

        // update playbox
        updatePlayBox()

        // button
        updatePlayButton(newState)
    }

    // refresh the play box with the current link
    fun updatePlayBox() {
        // bar
        if (PlayService.getInstance() == null) {
            // With no service, the current link is cleared, the progress row and group name are
            // hidden, and the guide text is shown.
            currentLinkVo = null
            playBoxBinding?.let {
                it.playProgressLl.visibility = View.GONE
                it.groupNameTv.visibility = View.GONE
                it.titleTv.text = getString(R.string.play_guide)
            }
        } else {
            // With a service but no matched link, the box keeps whatever it showed before.
            if(currentLinkVo != null) {
                currentLinkVo?.let {
                    playBoxBinding?.let {
                        it.playProgressLl.visibility = View.VISIBLE
                        it.groupNameTv.visibility = View.VISIBLE
                    }
                    playBoxBinding?.let {
                        it.titleTv.text = currentLinkVo?.strTitle
                    }
                    playBoxBinding?.let {
                        it.groupNameTv.text = currentLinkVo?.strGroupName
                    }
                    playBoxBinding?.let {
                        it.playTimeTv.text = currentLinkVo?.strTime
                    }
                }
            }
        }

        if(PlayService.getInstance() != null) {
            // Registers playTimeListener under TAG on every call, so the time label keeps
            // following the current player.
            PlayService.getInstance()?.exoPlayerManager?.let { exoPlayerManager ->
                exoPlayerManager.setOnPlayTimeChangeListener(playTimeListener, TAG)
            }
        }
    }

    fun updatePlayButton(state: Int) {
        // Stops any running loading animation first, so the spinner never keeps turning on a play
        // or pause icon.
        if (waitAnimation != null) {
            waitAnimation?.cancel()
            waitAnimation = null
        }

        // 1: loading, 3: playing, 0/2/4: stopped
        when (state) {
            0, 2, 4 -> playBoxBinding?.playBtn?.setImageResource(R.drawable.ic_play_playbar)
            1 -> {
                playBoxBinding?.let {
                    it.playBtn.setImageResource(R.drawable.ic_loading_playbar)
                    // The animation is kept in waitAnimation so that the next state change can
                    // cancel it.
                    waitAnimation = AnimationUtils.loadAnimation(act, R.anim.wait_play)
                    it.playBtn.startAnimation(waitAnimation)
                }
            }
            // Any value not listed, such as 5, leaves the icon as it was.
            3 -> playBoxBinding?.playBtn?.setImageResource(R.drawable.ic_pause_playbar)
        }
    }


    override fun doSelPlayReal(selIdx: Int) {
        // Opens LinkPlayActivity in SELECT_PLAY mode with popularLinkArr, where selIdx indexes
        // that array.
        LinkPlayActivity.selectPlayOpenLinkPlayActivity(act, popularLinkArr, selIdx, LinkPlayActivity.SELECT_PLAY)
    }
}
