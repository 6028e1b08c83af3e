/*
 * Shows a full-screen popup ad and reports what the user does with it. A caller starts it through
 * openPopupActivity, which packs the ad record, a background color string and an ads key into the
 * intent. onCreate reads these back, loads the image and sets its aspect ratio from the ad's size
 * type. A container tap opens the ad's click URL; on the first tap it also sends a click to the
 * server, stores the returned click id and broadcasts a click event. The close button, back press
 * and onDestroy all go through closeActivity, which broadcasts a close event at most once.
 */
package com.lorratix.adfactory.internal.ads.view

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.bumptech.glide.Glide
import com.lorratix.adfactory.R
import com.lorratix.adfactory.internal.ads.receiver.XwAdsEventReceiver
import com.lorratix.adfactory.internal.db.XwAppDatabase
import com.lorratix.adfactory.internal.db.dao.DaoClick
import com.lorratix.adfactory.internal.db.data.net.NetResponse
import com.lorratix.adfactory.internal.db.data.vo.XwVoAds
import com.lorratix.adfactory.internal.db.data.vo.XwVoAdsClick
import com.lorratix.adfactory.internal.lib.XwMobileAds
import com.lorratix.adfactory.net.NetRetrofit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class XwPopupActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_POPUP_BACKGROUND = "extra_popup_background"
        const val EXTRA_POPUP_DATA = "extra_popup_data"
        const val EXTRA_ADS_KEY = "extra_ads_key"

        fun openPopupActivity(context: Context, strColor: String, vo: XwVoAds, strAdsKey:String) {
            val intent = Intent(context, XwPopupActivity::class.java)
            // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
            // stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(EXTRA_POPUP_BACKGROUND, strColor)
            intent.putExtra(EXTRA_POPUP_DATA, vo)
            intent.putExtra(EXTRA_ADS_KEY, strAdsKey)
            context.startActivity(intent)
        }

        /**
         * Let code outside the class reach the private handlers through an instance.
         */
        fun onCloseButtonClick(act: XwPopupActivity, view: View?) = act.onCloseButtonClick(view)
        fun onContainerClick(act: XwPopupActivity, view: View?) = act.onContainerClick(view)
    }

    private var m_strBackGroundColor: String? = null
    private var m_adsVo: XwVoAds? = null

    /**
     * Set once closeActivity has run; it blocks a second close event and makes later container
     * taps do nothing.
     */
    private var m_bCloseActivity: Boolean = false
    /**
     * Main-dispatcher scope for tap handling, cancelled in onDestroy so pending tap work ends with
     * the activity.
     */
    private val m_scope = CoroutineScope(Dispatchers.Main)
    /**
     * Epoch milliseconds of the last container tap; starting at 0 lets the first tap pass the 1000
     * ms check.
     */
    private var m_lPrevClickTime: Long = 0L

    private lateinit var m_daoClick: DaoClick
    /**
     * True until the first tap's Main block runs; gates both the server click report and the click
     * broadcast, so later taps only reopen the URL.
     */
    internal var m_bClickFirst = true
    internal var m_strAdsKey:String = ""

    /**
     * Whichever of close button, back press or onDestroy comes first sends the close event and
     * finishes; finish() later triggers onDestroy, whose repeat call the flag absorbs.
     */
    private fun closeActivity() {
        if (!m_bCloseActivity) {
            XwAdsEventReceiver.sendClosed(this, m_adsVo!!.ad_seq)
            finish()
            m_bCloseActivity = true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popup)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Must be set before any tap, since the tap handler reads and writes through this DAO.
        m_daoClick = XwAppDatabase.getInstance(this).clickDao()

        findViewById<TextView>(R.id.v_tvXwPopupClose).setOnClickListener { onCloseButtonClick(it) }
        findViewById<ConstraintLayout>(R.id.v_clXwPopupContainer).setOnClickListener { onContainerClick(it) }

        // A present but null extra returns early, skipping image and background setup; an absent
        // extra leaves m_adsVo null so the let blocks below are skipped.
        if(intent.hasExtra(EXTRA_POPUP_DATA)) {
            m_adsVo = intent.getParcelableExtra(EXTRA_POPUP_DATA)
            if(m_adsVo == null){
                return
            }
        }

        if(intent.hasExtra(EXTRA_POPUP_BACKGROUND)){
            m_strBackGroundColor = intent.getStringExtra(EXTRA_POPUP_BACKGROUND)
        }

        if(intent.hasExtra(EXTRA_ADS_KEY)){
            m_strAdsKey = intent.getStringExtra(EXTRA_ADS_KEY).orEmpty()
        }

        m_adsVo?.let{
            Glide.with(this).load(it.image_url).into(findViewById<ImageView>(R.id.v_ivXwPopup))

            val cs = ConstraintSet()
            cs.clone(findViewById<ConstraintLayout>(R.id.v_clXwPopupContainer))
            cs.setDimensionRatio(R.id.v_ivXwPopup, XwMobileAds.parseAdsSizeType(it.size_type))
            cs.applyTo(findViewById<ConstraintLayout>(R.id.v_clXwPopupContainer))
        }

        // An empty string keeps the layout's background; otherwise it must be a form
        // Color.parseColor accepts, such as "#RRGGBB".
        m_strBackGroundColor?.let{
            if(it.isNotEmpty()) {
                findViewById<ConstraintLayout>(R.id.v_clXwPopupContainer).setBackgroundColor(Color.parseColor(it))
            }
        }
    }

    override fun onDestroy() {
        // Runs before the scope is cancelled so a destroy without an earlier close still sends the
        // close event.
        closeActivity()
        m_scope.cancel()
        super.onDestroy()
    }

    /**
     * Skips super, so the back key closes only through closeActivity.
     */
    override fun onBackPressed() {
        closeActivity()
    }


    private fun onCloseButtonClick(view: View?){
        closeActivity()
    }

    private fun onContainerClick(view:View?){
        // Example: taps at 5000 and 5800 ms give an interval of 800, so the second returns; the
        // time is updated even for dropped taps, so a third at 6600 is dropped too.
        if (!m_bCloseActivity) {
            val curTimeMillis = System.currentTimeMillis()
            val interval = curTimeMillis - m_lPrevClickTime
            m_lPrevClickTime = curTimeMillis

            if (interval <= 1000) {
                return // 아동안 클릭 방지
            }

            m_adsVo?.let {
                m_scope.launch {
                    withContext(Dispatchers.IO) {
                        if (m_bClickFirst) {
                            // The stored click_seq for this package, or null if none, goes out
                            // with the new click.
                            val voClick = m_daoClick.getClickSeq(it.strPackage)

                            NetRetrofit.sendClick(this@XwPopupActivity,
                                                m_strAdsKey,
                                                it.ad_seq,
                                                voClick?.click_seq,
                                                object : Callback<NetResponse> {
                                                    override fun onResponse(call: Call<NetResponse>, response: Response<NetResponse>) {
                                                        // Only a response with a body is recorded; the
                                                        // insert gets its own thread because Retrofit
                                                        // delivers callbacks on the Android main thread.
                                                        response.body()?.let { resp ->
                                                            Thread {
                                                                m_daoClick.insert(
                                                                    XwVoAdsClick(
                                                                        it,
                                                                        m_strAdsKey,
                                                                        resp.click_id))
                                                            }.start()
                                                        }
                                                    }

                                                    override fun onFailure(call: Call<NetResponse>, t: Throwable) {}
                            })
                        }
                    }

                    // sendClick returns before its callback fires, so the URL opens without
                    // waiting for the server reply.
                    withContext(Dispatchers.Main) {
                        XwMobileAds.openUrl(this@XwPopupActivity, it.click_url)

                        if (m_bClickFirst) {
                            XwAdsEventReceiver.sendClick(this@XwPopupActivity, it.ad_seq)
                            m_bClickFirst = false
                        }
                    }
                }
            }
        }
    }
}
