/*
 * Turns a list of ad records into one page view per ad and starts the inherited rotation over
 * them. setData keeps only ad_type 1 and 2. Type 2 inflates the banner layout, with an image whose
 * aspect ratio comes from size_type. Type 1 inflates the native layout, with image, icon, title
 * and subtitle. Each container's click calls onClickAds with its record. The built views go into
 * m_arrBannerView, and a ChangeHandler sized to their count starts right away with refreshMills as
 * m_lChangeInterval.
 */
package com.lorratix.adfactory.internal.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.bumptech.glide.Glide
import com.lorratix.adfactory.R
import com.lorratix.adfactory.internal.db.data.vo.XwVoAds
import com.lorratix.adfactory.internal.lib.XwMobileAds

class XwAdsBannerView : XwAdsBaseBannerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The two layout ids must contain v_conAdsContainer and v_ivXwAd. The native layout also needs
     * v_tvXwAdIcon, v_tvXwAdTitle and v_tvXwAdDescription. If an id is missing, a later call
     * throws, and the catch turns that into false.
     */
    override fun setData(arr: List<XwVoAds>, refreshMills: Long, itemBannerViewId: Int, itemNativeViewId: Int, strAdKey: String): Boolean {
        // Empty input returns before any state changes, so the previous views and rotation stay as
        // they were.
        if (strAdKey.isEmpty()) {
            return false
        }
        if (arr.isEmpty()) {
            return false
        }
        try {
            m_strAdKey = strAdKey
            m_arrXwAds.clear()
            // For example, records typed [1, 3, 2] leave two records here, in their original
            // order.
            m_arrXwAds.addAll(arr.filter { it.ad_type == 1 || it.ad_type == 2 })
            m_arrBannerView.clear()
            // This cancels the old handler's pending messages before the view list is rebuilt.
            m_hChanger?.removeCallbacksAndMessages(null)

            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            for (rec in m_arrXwAds) {
                if (rec.ad_type == 3) {
                    continue
                }

                var itemView: ViewGroup? = null
                if (rec.ad_type == 2) {
                    // The view is inflated without a parent and is not attached here. It is only
                    // collected in m_arrBannerView.
                    itemView = inflater.inflate(itemBannerViewId, null) as ViewGroup

                    val v_conAdsContainer = itemView.findViewById<ConstraintLayout>(R.id.v_conAdsContainer)
                    val v_ivXwAd = itemView.findViewById<ImageView>(R.id.v_ivXwAd)

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(v_conAdsContainer)
                    // The ConstraintSet is cloned from the container, changed, and applied back,
                    // so the image height follows its width by the ratio for this ad's size_type.
                    constraintSet.setDimensionRatio(R.id.v_ivXwAd, XwMobileAds.parseAdsSizeType(rec.size_type))
                    constraintSet.applyTo(v_conAdsContainer)

                    // Each listener captures the record from its own loop pass, so a click reports
                    // the right ad.
                    v_conAdsContainer.setOnClickListener {
                        onClickAds(rec)
                    }

                    // Without an image_url, the image view keeps whatever the layout defines.
                    // Glide loads the image asynchronously.
                    if (rec.image_url.isNullOrEmpty() == false) {
                        Glide.with(context).load(rec.image_url).into(v_ivXwAd)
                    }
                } else if (rec.ad_type == 1) {
                    itemView = inflater.inflate(itemNativeViewId, null) as ViewGroup

                    val v_conAdsContainer = itemView.findViewById<ConstraintLayout>(R.id.v_conAdsContainer)
                    val v_ivXwAd = itemView.findViewById<ImageView>(R.id.v_ivXwAd)
                    val v_tvXwAdIcon = itemView.findViewById<ImageView>(R.id.v_tvXwAdIcon)
                    val v_tvXwAdTitle = itemView.findViewById<TextView>(R.id.v_tvXwAdTitle)
                    val v_tvXwAdDescription = itemView.findViewById<TextView>(R.id.v_tvXwAdDescription)

                    v_conAdsContainer.setOnClickListener {
                        onClickAds(rec)
                    }

                    v_tvXwAdTitle.text = rec.title
                    // The stitle field fills the description line.
                    v_tvXwAdDescription.text = rec.stitle

                    if (rec.image_url.isNullOrEmpty() == false) {
                        Glide.with(context).load(rec.image_url).into(v_ivXwAd)
                    }
                    if (rec.icon_url.isNullOrEmpty() == false) {
                        Glide.with(context).load(rec.icon_url).into(v_tvXwAdIcon)
                    }
                }

                if (itemView != null) {
                    m_arrBannerView.add(itemView)
                }
            }

            // The list can be empty here if no record had type 1 or 2. The banner is then hidden
            // and rotation stays stopped.
            if (m_arrBannerView.size == 0) {
                visibility = GONE
                return false
            }

            m_lChangeInterval = refreshMills
            m_hChanger = ChangeHandler(m_arrBannerView.size)
            // A delay of 0 posts the first message (what = 0) to run on a following pass of the
            // handler's loop, not synchronously.
            m_hChanger?.sendEmptyMessageDelayed(0, 0)
            return true
        } catch (_: Exception) {
            return false
        }
    }
}
