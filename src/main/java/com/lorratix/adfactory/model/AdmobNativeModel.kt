package com.lorratix.adfactory.model

//  애드몹 네이티브 레이아웃과 그 안의 뷰 id
data class AdmobNativeModel(
    val rootLayout: Int,
    val mediaViewId: Int? = null,
    val headlineViewId: Int? = null,
    val bodyViewId: Int? = null,
    val callToActionViewId: Int? = null,
    val iconViewId: Int? = null,
    val priceViewId: Int? = null,
    val starRatingViewId: Int? = null,
    val storeViewId: Int? = null,
    val choiceViewId: Int? = null
)
