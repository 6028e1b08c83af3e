package com.lorratix.adfactory.etc

/**
 * Holds the integer codes the ad library shares: a version number, start-popup modes, placements,
 * load and exposure states, and ad network types. Values repeat across groups. For example, 3 is
 * STARTPOPUP_ETC, AD_LOAD_FAIL, AD_START_POPUP and ADTYPE_STARTAPP, so a code only has meaning
 * together with its group.
 */
object AdsConst {

    const val AD_VER = 18

    //startPopup
    const val STARTPOPUP_NONE = 0
    const val STARTPOPUP_MAIN = 1
    const val STARTPOPUP_SPLASH = 2
    const val STARTPOPUP_ETC = 3

    const val AD_MAIN_BANNER = 1
    const val AD_ETC_BANNER = 2

    const val AD_LOAD_REQUEST = 1
    const val AD_LOAD_SUCCESS = 2
    const val AD_LOAD_FAIL = 3
    const val AD_EXPOSURE_SUCCESS = 4
    const val AD_EXPOSURE_FAIL = 5

    /**
     * Continues the numbering after the banner codes 1 and 2, so placements run from 1 through 7.
     */
    const val AD_START_POPUP = 3
    const val AD_PLAY_POPUP = 4
    const val AD_PLAY_NATIVE = 5
    const val AD_LIST_NATIVE = 6
    const val AD_EXIT_NATIVE = 7

    // Advertise type
    const val ADTYPE_NOAD = 1
    const val ADTYPE_NEW_ADMOB = 2
    const val ADTYPE_STARTAPP = 3
    const val ADTYPE_INMOBI = 4
    const val ADTYPE_UNITY = 5
    /**
     * The value 6 is not used among the ad types.
     */
    const val ADTYPE_ADFIT = 7
    const val ADTYPE_CAULY = 8
    const val ADTYPE_FACEBOOK = 9
    const val ADTYPE_XW_INTERNAL = 10
    const val ADTYPE_WAD = 11

    const val ADTYPE_MIX = 99
}
