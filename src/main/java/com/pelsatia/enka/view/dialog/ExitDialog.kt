/*
 * An exit confirmation dialog that can show a native ad above its message. loadExitNativeAds
 * builds an AdsMgr and starts a load. Its callbacks toggle the ad container and message text and
 * record the outcome in adsLoaded. showDialog reads that flag to decide whether to show the
 * container. onDestroy releases the manager, resets the message and flag, and dismisses.
 */
package com.pelsatia.enka.view.dialog

import android.app.Activity
import android.view.View

import com.pelsatia.enka.R
import com.pelsatia.enka.databinding.DialogExitBinding
import com.lorratix.adfactory.AdsMgr
import com.lorratix.adfactory.AdsMobile
import com.lorratix.adfactory.Builder
import com.lorratix.adfactory.listener.NativeAdsListener

import app.listener.ExitCancelClickListener
import app.listener.ExitConfirmClickListener

class ExitDialog(val act: Activity) : BaseDialog(act) {
    internal val TAG = "ExitDialog"
    var mBinding: DialogExitBinding? = null
    private var adsLoaded = false
    private var adsMgr: AdsMgr? = null

    /**
     * mBinding is set in init and never cleared, so the assertion holds for every later call.
     */
    fun getBinding(): DialogExitBinding {
        return mBinding!!
    }

    init {
        mBinding = DialogExitBinding.inflate(layoutInflater)
        setContentView(getBinding().root)

        getBinding().cancelTv.setOnClickListener(
            ExitCancelClickListener(
                this,
                BaseDialog.RES_CANCEL
            )
        )

        getBinding().exitTv.setOnClickListener(
            ExitConfirmClickListener(
                this,
                1
            )
        )

        cancel()

        window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    /**
     * Needs to run before showDialog, because showDialog only reflects adsLoaded as set by these
     * callbacks. Until a load succeeds, the ad container stays hidden.
     */
    fun loadExitNativeAds() {
        adsMgr = AdsMobile.getAdsMgr(
            Builder(act)
                .addXwLogMode(false)
                .addNativeLayout(
                    R.layout.ad_native_admob_large,
                    R.layout.ad_native_cauly_large,
                    R.layout.ad_native_facebook_large,
                    R.layout.ad_native_wad_large
                )
                .addAdsNativeListener(object : NativeAdsListener {
                    override fun onNativeFailToLoad(errorMessage: String) {
                        getBinding().exitAdsContainer.visibility = View.GONE
                        getBinding().exitMsgTv.text = act.getString(R.string.exit_dialog_msg1)
                        adsLoaded = false
                    }

                    override fun onNativeLoaded() {
                        getBinding().exitAdsContainer.visibility = View.VISIBLE
                        getBinding().exitMsgTv.text = act.getString(R.string.exit_dialog_msg2)
                        adsLoaded = true
                    }
                })
        )
        if (adsMgr != null) {
            adsMgr!!.loadNative(
                getBinding().exitAdsContainer,
                AdsMobile.exitNativeData
            )
        }
    }

    /**
     * Resets the message and adsLoaded so a later load starts from the no-ad state. Back press
     * also ends up here.
     */
    fun onDestroy() {
        if (adsMgr != null) {
            adsMgr!!.onDestroy()
        }
        getBinding().exitMsgTv.text = act.getString(R.string.exit_dialog_msg1)
        adsLoaded = false
        dismiss()
    }

    fun showDialog() {
        // Each show with a loaded ad reports an exposure through the manager, so showing the same
        // loaded ad twice reports twice.
        if (adsLoaded) {
            getBinding().exitAdsContainer.visibility = View.VISIBLE
            if (adsMgr != null) {
                adsMgr!!.sendNativeExposure()
            }
        } else if (!adsLoaded) {
            getBinding().exitAdsContainer.visibility = View.GONE
        }
        show()
    }

    override fun onBackPressed() {
        onDestroy()
    }
}
