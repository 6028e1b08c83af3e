package com.lorratix.adfactory.model

//  카울리 네이티브 레이아웃과 그 안의 뷰 id
data class CaulyNativeModel(
    val rootLayout: Int,
    val appIcon: Int? = null,
    val headline: Int? = null,
    val subtitle: Int? = null,
    val body: Int? = null,
    val callToAction: Int? = null,
    val media: Int? = null
)
