/*
 * Builds one inflated item view for each usable ad record and hands those views to a rotation
 * handler. setData filters the records to types 1 and 2 and inflates the caller-supplied banner or
 * native layout for each. It wires every view's clicks to onClickAds and loads its images with
 * Glide. The views collected in m_arrBannerView are then cycled by a ChangeHandler at refreshMills
 * intervals, after the earlier handler's pending messages have been cleared.
 */
package com.lorratix.adfactory.internal.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.lorratix.adfactory.R
import com.lorratix.adfactory.internal.db.data.vo.XwVoAds
import com.lorratix.adfactory.internal.lib.XwMobileAds

class XwAdsNativeBannerView : XwAdsBaseBannerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Returns true only when at least one item view was built and rotation started; an empty key,
     * an empty list, no usable records or any exception gives false.
     */
    override fun setData(
        arr: List<XwVoAds>,
        refreshMills: Long,
        itemBannerViewId: Int,
        itemNativeViewId: Int,
        strAdKey: String
    ): Boolean {
        // Both checks return before any state is cleared, so a rotation that is already running
        // keeps going on a rejected call.
        if (strAdKey.isNullOrEmpty()) {
            return false
        }
        if (arr.isNullOrEmpty()) {
            return false
        }

        try {
            m_strAdKey = strAdKey
            m_arrXwAds.clear()
            // Records of types 1, 3 and 2, for example, leave two entries here and later yield two
            // views.
            m_arrXwAds.addAll(arr.filter { it.ad_type == 1 || it.ad_type == 2 })
            m_arrBannerView.clear()
            // Drops the old handler's queued change messages so it stops cycling views from an
            // earlier call.
            m_hChanger?.removeCallbacksAndMessages(null)

            val inflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            m_arrXwAds.forEach {
                var itemView: View

                var con: ConstraintLayout
                var ivBanner: ImageView
                var ivIcon: ImageView
                var tvTitle: TextView
                var tvDes: TextView
                var btnContinue: Button

                // Type 2 uses the banner layout, type 1 the native layout; others are skipped
                if (it.ad_type == 3) {
                    return@forEach
                } else if (it.ad_type == 2) {
                    // Inflating with a null parent leaves the item unattached until the rotation
                    // logic places it.
                    itemView = inflater.inflate(itemBannerViewId, null) as ViewGroup
                    con = itemView.findViewById(R.id.v_conAdsContainer)
                    ivBanner = itemView.findViewById(R.id.v_ivXwAd)
                    btnContinue = itemView.findViewById(R.id.v_btnXwAdVisit)

                    btnContinue.setOnClickListener { v ->
                        onClickAds(it)
                    }

                    // Copies the container's current constraints and changes only the image's
                    // dimension ratio, which is derived from size_type, so the banner image keeps
                    // that aspect at any width.
                    val cs: ConstraintSet = ConstraintSet()
                    cs.clone(con)
                    cs.setDimensionRatio(R.id.v_ivXwAd, XwMobileAds.parseAdsSizeType(it.size_type))
                    cs.applyTo(con)
                    con.setOnClickListener { v -> onClickAds(it) }

                    // Without an image URL, the layout's own image content stays in place.
                    if (it.image_url.isNullOrEmpty().not()) {
                        Glide.with(context).load(it.image_url).into(ivBanner)
                    }
                } else if (it.ad_type == 1) {
                    itemView = inflater.inflate(itemNativeViewId, null) as ViewGroup
                    con = itemView.findViewById(R.id.v_conAdsContainer)
                    ivBanner = itemView.findViewById(R.id.v_ivXwAd)
                    ivIcon = itemView.findViewById(R.id.v_tvXwAdIcon)
                    tvTitle = itemView.findViewById(R.id.v_tvXwAdTitle)
                    tvDes = itemView.findViewById(R.id.v_tvXwAdDescription)
                    btnContinue = itemView.findViewById(R.id.v_btnXwAdVisit)

                    con.setOnClickListener { v -> onClickAds(it) }
                    btnContinue.setOnClickListener { v -> onClickAds(it) }
                    // Title and subtitle are bound as given, including null or empty values.
                    tvTitle.text = it.title
                    tvDes.text = it.stitle

                    if (it.image_url.isNullOrEmpty().not()) {
                        Glide.with(context).load(it.image_url).into(ivBanner)
                    }
                    if (it.icon_url.isNullOrEmpty().not()) {
                        Glide.with(context).load(it.icon_url).into(ivIcon)
                    }
                } else {
                    return@forEach
                }

                m_arrBannerView.add(itemView)
            }

            // With no views built, the whole banner is hidden so it takes no space.
            if (m_arrBannerView.isEmpty()) {
                visibility = View.GONE
                return false
            }

            m_lChangeInterval = refreshMills
            // The handler is sized to the view count, and the zero delay queues the first change
            // at once.
            m_hChanger = ChangeHandler(m_arrBannerView.size)
            m_hChanger?.sendEmptyMessageDelayed(0, 0)
            return true
        } catch (ex: Exception) {
        }

        // Reached only when an exception was caught above.
        return false
    }
}
