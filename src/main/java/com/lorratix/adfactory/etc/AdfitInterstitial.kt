/*
 * Shows a loaded AdFit BannerAdView full screen as an interstitial Activity. openInterstitial
 * starts the Activity and stores the banner, listener and timeout handler in companion fields.
 * onCreate then moves the banner into its container, reports the open and starts the timer. Both
 * the back key and the close button finish the Activity and report onInterstitialClose. onDestroy
 * destroys the banner, runs reload and clears the shared fields.
 */
package com.lorratix.adfactory.etc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.kakao.adfit.ads.ba.BannerAdView
import com.lorratix.adfactory.R
import com.lorratix.adfactory.listener.InterstitialAdsListener

class AdfitInterstitial : AppCompatActivity() {

    private val container: LinearLayout by lazy {
        findViewById(R.id.Interstital_Fl)
    }
    private val closeBtn: LinearLayout by lazy {
        findViewById(R.id.adfit_interstitial_close_ll)
    }

    /**
     * Back closes the ad the same way the close button does, so the listener gets the close
     * callback on either path.
     */
    override fun onBackPressed() {
        finish()
        myListener?.onInterstitialClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.adfit_interstitial)

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // A View can have only one parent, and addView throws if the banner is still attached.
        // Clearing the old parent detaches it first.
        banner?.apply {
            if (parent != null) {
                (parent as ViewGroup).removeAllViews()
            }
            container.addView(this)
        }

        println("XwAds_AdFit : interstitial is Open")
        myListener?.onInterstitialOpend()
        // Starts the ClearHandler countdown only after the open has been reported.
        clearHandler?.startTime()

        closeBtn.setOnClickListener { onCloseClick(this, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner is destroyed and nulled here, so each opening needs a new banner passed to
        // openInterstitial.
        banner?.destroy()
        // Runs on every destroy. It is an empty lambda unless a caller assigns one.
        reload.invoke()
        banner = null
        myListener = null
        clearHandler = null
    }

    override fun onPause() {
        super.onPause()
        banner?.pause()
    }

    override fun onResume() {
        super.onResume()
        banner?.resume()
    }

    companion object {
        const val EXTRA_ACTIVITY = "EXTRA_ACTIVITY"
        /**
         * These companion fields are static, so only one interstitial's state is held at a time. A
         * later openInterstitial overwrites it.
         */
        private var banner: BannerAdView? = null
        private var myListener : InterstitialAdsListener? = null
        private var clearHandler: ClearHandler? = null
        var reload = {}

        private fun onCloseClick(interstitial: AdfitInterstitial, v: View) {
            interstitial.finish()
            println("Xwads_Adfit : Interstitial is Closed")
            myListener?.onInterstitialClose()
        }

        /**
         * The fields are set after startActivity returns. onCreate runs later on the main thread
         * and still sees them.
         */
        val openInterstitial = { activity: Activity,
                                 banner: BannerAdView,
                                 listener : InterstitialAdsListener?,
                                 handler: ClearHandler? ->
            Intent(activity, AdfitInterstitial::class.java).run {
                putExtra(EXTRA_ACTIVITY, activity::class.java)
                activity.startActivity(this)
            }
            activity.overridePendingTransition(0,0)
            this.banner = banner
            this.myListener = listener
            clearHandler = handler
        }
    }

}
