package com.lorratix.adfactory.model

//  페이스북 네이티브 레이아웃과 그 안의 뷰 id
data class FacebookNativeModel(
    val rootLayout: Int,
    val headlineViewId: Int? = null,
    val bodyViewId: Int? = null,
    val callToActionId: Int? = null,
    val mediaViewId: Int? = null,
    val iconViewId: Int? = null,
    val subtitleViewId: Int? = null,
    val optionViewId: Int? = null
)
