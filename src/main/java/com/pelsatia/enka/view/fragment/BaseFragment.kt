/*
 * Delays initCompleted until two things have happened, in either order: data has loaded
 * (loadDataCompleted) and the host MainActivity is attached (onActivityCreated). Subclasses
 * override the empty hooks for play state, selection, favorites and playback.
 */
package com.pelsatia.enka.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelsatia.enka.view.activity.MainActivity

open class BaseFragment : Fragment() {
    var mainActivity: MainActivity? = null

    /**
     * Falls back to casting getActivity() when mainActivity is not yet set; the cast throws if
     * there is no activity or it is not a MainActivity.
     */
    val act: MainActivity
        get() = mainActivity ?: (getActivity() as MainActivity)

    var isInitialized = false
    var isDataLoaded = false

    open fun onPlayStateChange(newState: Int) {}
    open fun changeSelected(idx: Int, state: Int) {}
    open fun changeFavorite(linkId: Int, isFavorite: Boolean, isLast: Boolean, tag: String) {}
    open fun doSelPlayReal(position: Int) {}
    /**
     * If the activity is already attached, initialization finishes here; otherwise
     * onActivityCreated calls initCompleted later.
     */
    open fun loadDataCompleted() {
        isDataLoaded = true
        if (isInitialized) {
            initCompleted()
        }
    }

    open fun initCompleted() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This guard keeps initCompleted from running twice on repeated calls; only onDestroy
        // resets the flag.
        if (!isInitialized) {
            (getActivity() as MainActivity?)?.let { act ->
                mainActivity = act
            }
            isInitialized = true
            if (isDataLoaded) initCompleted()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isDataLoaded stays true, so if onActivityCreated runs again, initCompleted fires
        // immediately.
        isInitialized = false
    }
}
