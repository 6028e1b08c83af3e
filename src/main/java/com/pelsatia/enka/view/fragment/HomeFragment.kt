/*
 * Drives the home screen's search bar, share button and bottom play box, mirroring the running
 * PlayService. initCompleted fills linkArr from the activity and wires the listeners. If the
 * service exists, it also attaches the service's player to the progress bar and picks the link
 * matching PlayService.currentAppLinkId as currentLink. onPlayStateChange repeats that lookup,
 * then updatePlayInfo refreshes the texts and updatePlayButton swaps the icon. A time listener
 * writes the elapsed time to currentTimeTv.
 */
package com.pelsatia.enka.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.listener.PlayOrSearchClickListener
import app.listener.RepeatModeOrKakaoShareClickListener
import app.listeners.HomeFavoriteObserver
import app.listeners.HomeNextClickListener
import app.listeners.HomePlayBoxClickListener
import app.listeners.HomePlayClickListener
import app.listeners.HomePrevClickListener
import com.pelsatia.enka.R
import com.pelsatia.enka.databinding.FragmentHomeBinding
import com.pelsatia.enka.databinding.PlayBoxBinding
import com.pelsatia.enka.lib.ExoPlayerManager
import com.pelsatia.enka.model.arr.LinkArray
import com.pelsatia.enka.model.dataVo.LinkVo
import com.pelsatia.enka.service.PlayService

class HomeFragment : BaseFragment() {
	var binding: FragmentHomeBinding? = null
	var playBoxBinding: PlayBoxBinding? = null
	var loadingAnimation: Animation? = null

	val linkArr = LinkArray()
	var currentLink: LinkVo? = null

	override fun initCompleted() {
		linkArr.clear()

		for (linkVo in act.wholeLinkArr) {
			linkArr.add(linkVo.copy())
		}

		// Bound to viewLifecycleOwner rather than the fragment, so observation follows the view's
		// lifetime.
		act.db.getFavoriteAll().observe(viewLifecycleOwner, HomeFavoriteObserver(this))


		binding!!.searchBarLl.setOnClickListener(PlayOrSearchClickListener(this, 1))
		binding!!.shareKakaoBtn.setOnClickListener(RepeatModeOrKakaoShareClickListener(this, 1))

		playBoxBinding?.run {
			playBtn.setOnClickListener(HomePlayClickListener(this@HomeFragment))
			prevBtn.setOnClickListener(HomePrevClickListener(this@HomeFragment))
			nextBtn.setOnClickListener(HomeNextClickListener(this@HomeFragment))
		}

		playBoxBinding?.root?.setOnClickListener(HomePlayBoxClickListener(this))

		if (PlayService.instance != null) {
			PlayService.instance?.exoPlayerManager?.exoPlayer?.let {
				playBoxBinding?.playProgressBar?.setPlayer(it)
			}
			// The loop never breaks, so when several links share the id the last one wins. When
			// none match, currentLink keeps its previous value.
			for (linkVo in linkArr) {
				if (linkVo.nAppLinkId == PlayService.currentAppLinkId) {
					currentLink = linkVo.copy()
				}
			}
			updatePlayButton(PlayService.instance!!.state)
		}

		updatePlayInfo()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentHomeBinding.inflate(inflater, container, false)
		playBoxBinding = binding!!.bottomPlayBox

		return binding!!.root
	}

	override fun onPlayStateChange(newState: Int) {
		if (PlayService.instance != null) {
			PlayService.instance?.exoPlayerManager?.exoPlayer?.let {
				playBoxBinding?.playProgressBar?.setPlayer(it)
			}

			for (linkVo in linkArr) {
				if (linkVo.nAppLinkId == PlayService.currentAppLinkId) {
					currentLink = linkVo.copy()
				}
			}
		}

		updatePlayInfo()
		updatePlayButton(newState)
	}

	fun updatePlayInfo() {
		// With no service, the box collapses to the guide text. With a service but no matched
		// link, the views stay as they were.
		if (PlayService.instance == null) {
			currentLink = null

			playBoxBinding?.run {
				playProgressLl.visibility = View.GONE
				groupNameTv.visibility = View.GONE
				titleTv.text = getString(R.string.play_guide)
			}
		} else if (currentLink != null) {
			playBoxBinding?.run {
				playProgressLl.visibility = View.VISIBLE
				groupNameTv.visibility = View.VISIBLE

				titleTv.text = currentLink!!.strTitle
				groupNameTv.text = currentLink!!.strGroupName
				playTimeTv.text = currentLink!!.strTime
			}
		}

		// Re-registered under TAG on every refresh. With no service, the safe calls skip it.
		PlayService.instance?.exoPlayerManager?.setOnPlayTimeChangeListener(onPlayTimeListener, TAG)
	}

	fun updatePlayButton(state: Int) {
		// A running loading animation is cancelled first so it does not keep spinning under the
		// new icon.
		if (loadingAnimation != null) {
			loadingAnimation!!.cancel()
			loadingAnimation = null
		}

		// 1 shows the loading animation, 3 the pause icon, 0, 2 and 4 the play icon
		when(state) {
			0, 2, 4 -> {
				playBoxBinding?.playBtn?.setImageResource(R.drawable.ic_play_playbar)
			}
			1 -> {
				playBoxBinding?.run {
					playBtn.setImageResource(R.drawable.ic_loading_playbar)
					loadingAnimation = AnimationUtils.loadAnimation(act, R.anim.wait_play)
					playBtn.startAnimation(loadingAnimation)
				}
			}
			3 -> {
				playBoxBinding?.playBtn?.setImageResource(R.drawable.ic_pause_playbar)
			}
			else -> return
		}
	}

	/**
	 * time is read as whole seconds: 125 gives 2:05. Only seconds are zero-padded, and minutes
	 * keep growing past 59, so 3725 shows 62:05.
	 */
	val onPlayTimeListener = object : ExoPlayerManager.OnPlayTimeListener {
		override fun onPlayTime(time: Long) {
			val min = time / 60L
			val sec = time % 60L
			val timeStr = String.format("%d:%02d", min, sec)

			playBoxBinding?.currentTimeTv?.text = timeStr
		}
	}

	companion object {
		val TAG = HomeFragment::class.java.simpleName

		fun newInstance(): HomeFragment {
			return HomeFragment()
		}
	}
}
