package com.pelsatia.enka.preference

import android.content.Context
import com.pelsatia.enka.common.ComEncrypt

/**
 * 앱 설정 데이터를 SharedPreferences에 기록하고 읽는다.
 */
object AppPreference {

    /**
     * All entries live in the one preference file named by this constant. Key strings are what get
     * stored on the device, so renaming a key or this file name leaves existing values unreadable
     * and the readers fall back to their defaults.
     */
    private const val CONFIG_PREFERENCE = "CONFIG"

    // String - 유저 키
    private const val CONFIG_USER_KEY = "UserKey"
    // String - 리스트 업데이트 키
    private const val CONFIG_LIST_KEY = "ListUpdateKey"
    // String - 라이브 업데이트 키
    private const val CONFIG_LIVE_KEY = "LiveTvUpdateKey"
    // String - Doz 접속 URL
    private const val CONFIG_DOZ_URL = "DozUrl"
    // int형 유저 타입
    private const val CONFIG_USER_TYPE = "UserType"
    // int형 - 팝업 버전 코드
    private const val CONFIG_POPUP_VERSION = "PopupVerCode"
    // int형 - 플레이어 타입 저장
    private const val CONFIG_PRTYPE = "prtype"
    // int형 - 기본 플레이어 타입 저장
    private const val CONFIG_DPTYPE = "dpmode"
    // int형 - floating mode
    private const val CONFIG_FULL_MINI = "FloatingMode"
    // int형 - 숨긴 팝업 공지 카운트
    private const val CONFIG_RADIO_NOTICE_COUNT = "HideRadioNoticePopup"
    // int형 - 숨긴 팝업 방송 카운트
    private const val CONFIG_BROADCAST_NOTICE_COUNT = "HideBroadNoticePopup"
    // String - 등록된 GCM 아이디
    private const val CONFIG_REG_GCM_ID = "RegGcmId"
    // 메뉴리스트
    private const val CONFIG_MENU_LIST = "MenuList"
    // 앱 버전
    private const val CONFIG_APP_VERSION = "AppVersionCode"
    // 앱 버전명
    private const val CONFIG_APP_VERSION_NAME = "AppVersionName"
    // 초기 앱 버전
    private const val CONFIG_INIT_APP_VERSION = "InitAppVer"
    // 앱 hit 전송 여부
    private const val CONFIG_APP_HIT = "HitSend"
    // init 실행 여부
    private const val CONFIG_INIT_EXECUTE = "InitExecute"
    // 새버전 팝업 날짜
    private const val CONFIG_POPUP_DATE = "NewVersionPopupTime"
    // 그룹 사용 여부
    private const val CONFIG_USE_GROUP = "UGroup"
    // drag 상태와 push 사용 여부가 같은 키를 사용
    private const val CONFIG_HEADPHONE = "UseAlarm"
    // exit play 사용
    private const val CONFIG_USE_EXIT = "ExitPlay"
    // repeat play 사용
    private const val CONFIG_USE_REPEAT = "PlayRepeat"
    // shuffle play 사용
    private const val CONFIG_USE_RANDOM = "PlayRandom"
    // 이전 play 라디오
    private const val CONFIG_PREV_RADIO = "radioIdx"
    // 재전송 허용 여부
    private const val CONFIG_USE_RECONNECTION = "UseReconnection"
    // 데이터네트워크 사용 여부
    private const val CONFIG_USE_DATA_NETWORK = "UseDataNetwork"
    // 노리개 IMEI
    private const val CONFIG_NORI_IMEI = "NoriImei"
    // 노티피케이션 사용 여부
    private const val CONFIG_USE_NOTIFICATION = "UseNotification"
    // client id 1
    private const val CONFIG_CLIENT_ID1 = "ClientId1"
    // client id 2
    private const val CONFIG_CLIENT_ID2 = "ClientId2"
    // savedClientId 에 기록된 시간
    private const val CONFIG_CLIENT_ID_TIME = "TimeToSavedClientId"
    // 항상 재생 사용 여부
    private const val CONFIG_USE_ALWAYS_PLAY = "UseAlwaysPlay"
    // url
    private const val CONFIG_TUBE_URL = "val1"
    // service crush monitor
    private const val CONFIG_LAST_HEATBEAT_CHECK_TIME = "LastHeartbeatCheckTime"
    // service crush monitor
    private const val CONFIG_LAST_HEATBEAT_SUCCESS_TIME = "LastHeartbeatSuccessTime"
    // service crush monitor
    private const val CONFIG_LAST_HEATBEAT_SUCCESS_RESULT = "LastHeartbeatCheckResult"
    // check tube notiece count
    private const val CONFIG_TUBE_NOTICE_COUNT = "TubeNoticeCount"
    // type for app update
    private const val CONFIG_UPDTAE_TYPE = "UpdateType"
    // market url
    private const val CONFIG_UPDATE_LINK = "MarketUrl"
    // first play check
    private const val CONFIG_INIT_PLAY_CHECK = "RadioPlayCheck"
    // hide notice
    private const val CONFIG_HIDE_TUBE_NOTICE = "HideTubeNoticePopup"
    // line notice
    private const val CONFIG_LINE_NOTICE_TEXT = "LineNoticeText"
    // line notice
    private const val CONFIG_LINE_NOTICE_LINK = "LineNoticeLink"
    // tv volume
    private const val CONFIG_VOLUME = "Volume"
    // lyrics text size
    private const val CONFIG_LYRICS_TEXT_SIZE = "LyricsTextSize"
    // enable review popup
    private const val CONFIG_ENABLE_REVIEW_POPUP = "EnableReviewPopup"
    // last review popup time
    private const val CONFIG_LAST_REVIEW_POPUP_TIME = "LastReviewPopupTime"
    // review clicked
    private const val CONFIG_REVIEW_CLICKED = "ReviewClicked"
    // repeat mode
    private const val CONFIG_REPEAT_MODE = "RepeatMode"
    // shuffle mode
    private const val CONFIG_SHUFFLE_MODE = "ShuffleMode"
    // last new version popup type
    private const val CONFIG_LAST_NEW_VERSION_POPUP = "LastNewVersionPopup"
    // last new version popup time
    private const val CONFIG_LAST_NEW_VERSION_POPUP_TIME = "NewVersionPopupTime"
    // enable LTE play
    private const val CONFIG_LTE_PLAY = "LTEPlay"
    // reserved stop time
    private const val CONFIG_RESERVED_STOP_TIME = "ReservedStopTime"

    /********************************************
     *                 seter
     ********************************************/

    // enable LTE play
    fun writeUseLTEPlay(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_LTE_PLAY, pvalue)
    }

    // version name
    fun writeAppVersionName(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_APP_VERSION_NAME, pvalue)
    }

    // set user key
    fun writeUserKey(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_USER_KEY, pvalue)
    }

    // set list update key
    fun writeListUpdateKey(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_LIST_KEY, pvalue)
    }

    // set live tv update key
    fun writeLiveTvUpdateKey(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_LIVE_KEY, pvalue)
    }

    // url
    fun writeDozUrl(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_DOZ_URL, pvalue)
    }

    // url
    fun writeTubeUrl(context: Context, pvalue: String) {
        // The value is stored as given. readTubeUrl passes whatever is stored to
        // ComEncrypt.decodeText, so callers must store the form decodeText accepts.
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_TUBE_URL, pvalue)
    }

    // set user type
    fun writeUserType(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_USER_TYPE, pvalue)
    }

    // set popup version code
    fun writePopupVerCode(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_POPUP_VERSION, pvalue)
    }

    // set prtype
    fun writePlayerType(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_PRTYPE, pvalue)
    }

    // set default player type
    fun writeDefaultPlayerType(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_DPTYPE, pvalue)
    }

    // set full mini mode
    fun writeFloatingMode(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_FULL_MINI, pvalue)
    }

    // set notice popup hide count
    fun writeHideRadioNoticePopup(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_RADIO_NOTICE_COUNT, pvalue)
    }

    // set broacast popup hide count
    fun writeHideBroadNoticePopup(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_BROADCAST_NOTICE_COUNT, pvalue)
    }

    // set gcm id
    fun writeRegGcmId(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_REG_GCM_ID, pvalue)
    }

    // set menu list
    fun writeMenuList(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_MENU_LIST, pvalue)
    }

    // set app version
    fun writeAppVersionCode(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_APP_VERSION, pvalue)
    }

    // save init app version
    fun writeInitAppVersionCode(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_INIT_APP_VERSION, pvalue)
    }

    // set app hit
    fun writeHitSend(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_APP_HIT, pvalue)
    }

    // save init execute
    fun writeInitExecute(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_INIT_EXECUTE, pvalue)
    }

    // 새버전 팝업메시지 보여준 날짜 저장
    fun writeLastNewVersionPopupTime(context: Context, pvalue: Long) {
        // This writes under CONFIG_LAST_NEW_VERSION_POPUP_TIME, but readLastNewVersionPopupTime
        // reads CONFIG_POPUP_DATE. Both hold "NewVersionPopupTime", so they are the same entry.
        // The two constants must keep the same string or the reader stops seeing this value.
        writeLongValue(context, CONFIG_PREFERENCE, CONFIG_LAST_NEW_VERSION_POPUP_TIME, pvalue)
    }

    // use group
    fun writeUseGroup(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_GROUP, pvalue)
    }

    // drag mode
    fun writeDragStateCheck(context: Context, pvalue: Boolean) {
        // CONFIG_HEADPHONE is shared with writeUsePush. Storing a drag state here also changes
        // what readUsePush returns.
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_HEADPHONE, pvalue)
    }

    // use push
    fun writeUsePush(context: Context, pvalue: Boolean) {
        // This is the same entry as writeDragStateCheck, so setting push on or off also changes
        // readDragStateCheck.
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_HEADPHONE, pvalue)
    }

    // exit play
    fun writeUseExitPlay(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_EXIT, pvalue)
    }

    // repeat play
    fun writePlayRepeat(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_USE_REPEAT, pvalue)
    }

    // shuffle play
    fun writePlayRandom(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_RANDOM, pvalue)
    }

    // previous radio
    fun writeLastRadioIdx(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_PREV_RADIO, pvalue)
    }

    // noti setting
    fun writeNotifyReceive(context: Context, pvalue: Boolean) {
        // The key "RecvNotify" is a literal here and in readNotifyReceive, not a constant. Both
        // strings must stay identical.
        writeBooleanValue(context, CONFIG_PREFERENCE, "RecvNotify", pvalue)
    }

    // 재전송 허용 여부
    fun writeUseReconnection(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_RECONNECTION, pvalue)
    }

    // 데이터네트워크 사용 여부
    fun writeUseDataNetwork(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_DATA_NETWORK, pvalue)
    }

    // 노리개 IMEI
    fun writeNoriImei(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_NORI_IMEI, pvalue)
    }

    // use notification
    fun writeUseNotification(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_NOTIFICATION, pvalue)
    }

    // client id 1
    fun writeClientId1(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_CLIENT_ID1, pvalue)
    }

    // client id 2
    fun writeClientId2(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_CLIENT_ID2, pvalue)
    }

    // clientId 시간 저장
    fun writeTimeToSavedClientId(context: Context, pvalue: Long) {
        writeLongValue(context, CONFIG_PREFERENCE, CONFIG_CLIENT_ID_TIME, pvalue)
    }

    // use always play
    fun writeUseAlwaysPlay(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_ALWAYS_PLAY, pvalue)
    }

    // service crush monitor
    fun writeLastHeartbeatCheckTime(context: Context, value: Long) {
        writeLongValue(context, CONFIG_PREFERENCE, CONFIG_LAST_HEATBEAT_CHECK_TIME, value)
    }

    // service crush monitor
    fun writeLastHeartbeatSuccessTime(context: Context, value: Long) {
        writeLongValue(context, CONFIG_PREFERENCE, CONFIG_LAST_HEATBEAT_SUCCESS_TIME, value)
    }

    // service crush monitor
    fun writeLastHeartbeatCheckResult(context: Context, value: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_LAST_HEATBEAT_SUCCESS_RESULT, value)
    }

    // check tube notiece count
    fun writeTubeNoticeCount(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_TUBE_NOTICE_COUNT, pvalue)
    }

    // update type
    fun writeUpdateType(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_UPDTAE_TYPE, pvalue)
    }

    // market url
    fun writeMarketUrl(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_UPDATE_LINK, pvalue)
    }

    // first play check
    fun writeRadioPlayCheck(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_INIT_PLAY_CHECK, pvalue)
    }

    // hide notice
    fun writeHideTubeNoticePopup(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_HIDE_TUBE_NOTICE, pvalue)
    }

    // line notice text
    fun writeLineNoticeText(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_LINE_NOTICE_TEXT, pvalue)
    }

    // line notice link
    fun writeLineNoticeLink(context: Context, pvalue: String) {
        writeStringValue(context, CONFIG_PREFERENCE, CONFIG_LINE_NOTICE_LINK, pvalue)
    }

    // volume
    fun writeVolume(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_VOLUME, pvalue)
    }

    // lyrics text size
    fun writeLyricsTextSize(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_LYRICS_TEXT_SIZE, pvalue)
    }

    // enable review popup
    fun writeEnableReviewPopup(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_ENABLE_REVIEW_POPUP, pvalue)
    }

    // last review popup time
    fun writeLastReviewPopupTime(context: Context, pvalue: Long) {
        writeLongValue(context, CONFIG_PREFERENCE, CONFIG_LAST_REVIEW_POPUP_TIME, pvalue)
    }

    // review clicked
    fun writeReviewClicked(context: Context, pvalue: Boolean) {
        writeBooleanValue(context, CONFIG_PREFERENCE, CONFIG_REVIEW_CLICKED, pvalue)
    }

    // repeat mode
    fun writeRepeatMode(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_REPEAT_MODE, pvalue)
    }

    // shuffle mode
    fun writeShuffleMode(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_SHUFFLE_MODE, pvalue)
    }

    // last new version popup type
    fun writeLastNewVersionPopup(context: Context, pvalue: Int) {
        writeIntValue(context, CONFIG_PREFERENCE, CONFIG_LAST_NEW_VERSION_POPUP, pvalue)
    }

    // reserved stop time
    fun writeReservedStopTime(context: Context, pvalue: Long) {
        writeLongValue(context, CONFIG_PREFERENCE, CONFIG_RESERVED_STOP_TIME, pvalue)
    }

    /********************************************
     *                 getter
     ********************************************/

    // enable LTE play
    fun readUseLTEPlay(context: Context) : Boolean {
        // LTE play is on by default, until false is written.
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_LTE_PLAY, true)
    }

    // version name
    fun readAppVersionName(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_APP_VERSION_NAME, "")
    }

    // get user key
    fun readUserKey(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_USER_KEY, "")
    }

    // get list update key
    fun readListUpdateKey(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_LIST_KEY, "")
    }

    // get live tv update key
    fun readLiveTvUpdateKey(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_LIVE_KEY, "")
    }

    // url
    fun readDozUrl(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_DOZ_URL, "")
    }

    // 저장된 url을 복호화해서 반환
    fun readTubeUrl(context: Context) : String {
        // With nothing stored this yields the default "". The only setter takes a non-null String,
        // so a null is not expected from values written through this object.
        val url = readStringValue(context, CONFIG_PREFERENCE, CONFIG_TUBE_URL, "")
        // Decoding runs on every read. The stored string under "val1" is never the plain value
        // handed back to callers.
        return ComEncrypt.decodeText(url!!)
    }

    // get user type
    fun readUserType(context: Context) : Int {
        // Returns 1 when no user type has been stored.
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_USER_TYPE, 1)
    }

    // get popup version code
    fun readPopupVerCode(context: Context) : Int {
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_POPUP_VERSION, 1)
    }

    // get prtype
    fun readPlayerType(context: Context) : Int {
        // The default of 0 for this key acts as "no player type chosen".
        val nPlayer = readIntValue(context, CONFIG_PREFERENCE, CONFIG_PRTYPE, 0)

        // A stored or missing 0 defers to the default player type. With nothing stored anywhere,
        // this returns 2 from readDefaultPlayerType. Writing 0 through writePlayerType therefore
        // also falls back to CONFIG_DPTYPE rather than returning 0.
        if(nPlayer == 0)
            return readDefaultPlayerType(context)

        return nPlayer
    }

    // get default player type
    fun readDefaultPlayerType(context: Context) : Int {
        // Returns 2 when unset, which readPlayerType also falls back to.
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_DPTYPE, 2)
    }

    // get full mini mode
    fun readFloatingMode(context: Context) : Int {
        // Returns 12 when no floating mode has been stored.
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_FULL_MINI, 12)
    }

    // get popup hide count
    fun readHideRadioNoticePopup(context: Context) : Int {
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_RADIO_NOTICE_COUNT, 0)
    }

    // get popup hide count
    fun readHideBroadNoticePopup(context: Context) : Int {
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_BROADCAST_NOTICE_COUNT, 0)
    }

    // get gcm id
    fun readRegGcmId(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_REG_GCM_ID, "")
    }

    // get menu list
    fun readMenuList(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_MENU_LIST, "")
    }

    // get app version
    fun readAppVersionCode(context: Context) : Int {
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_APP_VERSION, 0)
    }

    // read init app version
    fun readInitAppVersionCode(context: Context) : Int {
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_INIT_APP_VERSION, 0)
    }

    // get app hit
    fun readHitSend(context: Context) : Boolean {
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_APP_HIT, false)
    }

    // read init execute
    fun readInitExecute(context: Context) : Boolean {
        // Returns true until writeInitExecute(false) has been stored.
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_INIT_EXECUTE, true)
    }
    // 새버전 팝업메시지 보여준 날짜
    fun readLastNewVersionPopupTime(context: Context) : Long {
        // CONFIG_POPUP_DATE holds the same key string as CONFIG_LAST_NEW_VERSION_POPUP_TIME, so
        // this reads what writeLastNewVersionPopupTime stored. Returns 0 if nothing was stored.
        return readLongValue(context, CONFIG_PREFERENCE, CONFIG_POPUP_DATE, 0)
    }
    // get play repeat
    fun readPlayRepeat(context: Context) : Int {
        // CONFIG_USE_REPEAT holds an Int, set by writePlayRepeat, even though the other "Use" keys
        // hold Booleans. Returns 2 when unset.
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_USE_REPEAT, 2)
    }

    // get play random
    fun readPlayRandom(context: Context) : Boolean {
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_RANDOM, false)
    }

    // use group
    fun readUseGroup(context: Context) : Boolean {
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_GROUP, false)
    }

    // drag mode
    fun readDragStateCheck(context: Context) : Boolean {
        // The default is false here but true in readUsePush. Before either setter runs, drag reads
        // false while push reads true. After any write to CONFIG_HEADPHONE, both return the stored
        // value.
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_HEADPHONE, false)
    }

    // use push
    fun readUsePush(context: Context) : Boolean {
        // The default is true, unlike readDragStateCheck's false on the same key. The two only
        // disagree while nothing has been stored.
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_HEADPHONE, true)
    }

    // exit play
    fun readUseExitPlay(context: Context) : Boolean {
        // Exit play is on by default.
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_EXIT, true)
    }

    // last radio index
    fun readLastRadioIdx(context: Context) : Int {
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_PREV_RADIO, 0)
    }

    // noti setting
    fun readNotifyReceive(context: Context) : Boolean {
        // Same literal key as writeNotifyReceive. Returns true until a value has been written.
        return readBooleanValue(context, CONFIG_PREFERENCE, "RecvNotify", true)
    }

    // 재전송 허용 여부
    fun readUseReconnection(context: Context) : Boolean {
        // Reconnection is allowed by default.
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_RECONNECTION, true)
    }

    // 데이터네트워크 사용 여부
    fun readUseDataNetwork(context: Context) : Boolean {
        // Data network use is allowed by default.
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_DATA_NETWORK, true)
    }

    // 노리개 IMEI
    fun readNoriImei(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_NORI_IMEI, "")
    }

    // use notification
    fun readUseNotification(context: Context) : Boolean {
        // Notifications are on by default.
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_NOTIFICATION, true)
    }

    // client id 1
    fun readClientId1(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_CLIENT_ID1, "")
    }

    // client id 2
    fun readClientId2(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_CLIENT_ID2, "")
    }

    // clientId 시간 확인
    fun readTimeToSavedClientId(context: Context) : Long {
        // 0 means no client id time has been saved yet.
        return readLongValue(context, CONFIG_PREFERENCE, CONFIG_CLIENT_ID_TIME, 0)
    }

    // use always play
    fun readUseAlwaysPlay(context: Context) : Boolean {
        // Always play is on by default.
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_USE_ALWAYS_PLAY, true)
    }

    // service crush monitor
    fun readLastHeartbeatCheckTime(context: Context) : Long {
        return readLongValue(context, CONFIG_PREFERENCE, CONFIG_LAST_HEATBEAT_CHECK_TIME, 0)
    }

    // service crush monitor
    fun readLastHeartbeatSuccessTime(context: Context) : Long {
        return readLongValue(context, CONFIG_PREFERENCE, CONFIG_LAST_HEATBEAT_SUCCESS_TIME, 0)
    }

    // service crush monitor
    fun readLastHeartbeatCheckResult(context: Context) : Boolean {
        // Reads false until a heartbeat result has been stored, the same as a failed check.
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_LAST_HEATBEAT_SUCCESS_RESULT, false)
    }

    // check tube notiece count
    fun readTubeNoticeCount(context: Context) : Int {
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_TUBE_NOTICE_COUNT, 0)
    }

    // read update type
    fun readUpdateType(context: Context) : Int {
        // Returns 1 when no update type has been stored.
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_UPDTAE_TYPE, 1)
    }

    // read market url
    fun readMarketUrl(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_UPDATE_LINK, "")
    }

    // read  first play check
    fun readRadioPlayCheck(context: Context) : Boolean {
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_INIT_PLAY_CHECK, false)
    }

    // hide notice
    fun readHideTubeNoticePopup(context: Context) : Boolean {
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_HIDE_TUBE_NOTICE, false)
    }

    // line notice text
    fun readLineNoticeText(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_LINE_NOTICE_TEXT, "")
    }

    // line notice link
    fun readLineNoticeLink(context: Context) : String? {
        return readStringValue(context, CONFIG_PREFERENCE, CONFIG_LINE_NOTICE_LINK, "")
    }

    // 볼륨
    fun readVolume(context: Context) : Int {
        // Returns 1000 when no volume has been stored.
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_VOLUME, 1000)
    }

    // lyrics text size
    fun readLyricsTextSize(context: Context) : Int {
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_LYRICS_TEXT_SIZE, 1)
    }

    // enable review popup
    fun readEnableReviewPopup(context: Context) : Boolean {
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_ENABLE_REVIEW_POPUP, false)
    }

    // last review popup time
    fun readLastReviewPopupTime(context: Context) : Long {
        return readLongValue(context, CONFIG_PREFERENCE, CONFIG_LAST_REVIEW_POPUP_TIME, 0)
    }

    // review clicked
    fun readReviewClicked(context: Context) : Boolean {
        return readBooleanValue(context, CONFIG_PREFERENCE, CONFIG_REVIEW_CLICKED, false)
    }

    // repeat mode
    fun readRepeatMode(context: Context) : Int {
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_REPEAT_MODE, 0)
    }

    // shuffle mode
    fun readShuffleMode(context: Context) : Int {
        // Returns 5 when no shuffle mode has been stored, while readRepeatMode defaults to 0.
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_SHUFFLE_MODE, 5)
    }

    // last new version popup type
    fun readLastNewVersionPopup(context: Context) : Int {
        return readIntValue(context, CONFIG_PREFERENCE, CONFIG_LAST_NEW_VERSION_POPUP, 0)
    }

    // reserved stop time
    fun readReservedStopTime(context: Context) : Long {
        // 0 means no reserved stop time has been stored.
        return readLongValue(context, CONFIG_PREFERENCE, CONFIG_RESERVED_STOP_TIME, 0L)
    }

    /********************************************
     *           SharedPreferences Util
     ********************************************/

    // shared perference write함수(String형)
    fun writeStringValue(context: Context, strName: String, strKey: String, strValue: String) {
        // Context.getSharedPreferences returns the same cached instance for a given name within
        // the process, so reopening it per call does not reread the file each time. MODE_PRIVATE
        // keeps the file readable only by this app.
        val edit = context.getSharedPreferences(strName, Context.MODE_PRIVATE).edit()
        edit.putString(strKey, strValue)
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // read right after this in the same process sees the new value, but nothing reports a
        // failed disk write.
        edit.apply()
    }

    // shared perference write함수(int형)
    fun writeIntValue(context: Context, strName: String, strKey: String, nValue: Int) {
        val edit = context.getSharedPreferences(strName, Context.MODE_PRIVATE).edit()
        edit.putInt(strKey, nValue)
        // Same as the String setter: asynchronous commit, immediate in-memory visibility.
        edit.apply()
    }

    // shared perference write함수(boolean형)
    fun writeBooleanValue(context: Context, strName: String, strKey: String, value: Boolean) {
        val edit = context.getSharedPreferences(strName, Context.MODE_PRIVATE).edit()
        edit.putBoolean(strKey, value)
        // Same as the String setter: asynchronous commit, immediate in-memory visibility.
        edit.apply()
    }

    // shared perference write함수(long형)
    fun writeLongValue(context: Context, strName: String, strKey: String, value: Long) {
        val edit = context.getSharedPreferences(strName, Context.MODE_PRIVATE).edit()
        edit.putLong(strKey, value)
        // Same as the String setter: asynchronous commit, immediate in-memory visibility.
        edit.apply()
    }

    // shared perference read함수(String형)
    fun readStringValue(context: Context, strName: String, strKey: String, strDefValue: String) : String? {
        // The file name is passed in, so these helpers can read preference files other than
        // CONFIG_PREFERENCE.
        val prefer = context.getSharedPreferences(strName, Context.MODE_PRIVATE)
        // Returns strDefValue only when the key is absent. The result type is nullable because
        // getString is declared nullable.
        return prefer.getString(strKey, strDefValue)
    }

    // shared perference read함수(int형)
    fun readIntValue(context: Context, strName: String, strKey: String, nDefValue: Int) : Int {
        val prefer = context.getSharedPreferences(strName, Context.MODE_PRIVATE)
        // Each key must keep one stored type. If a key was saved as another type, such as a
        // Boolean, getInt throws ClassCastException instead of returning the default. Changing a
        // key's type therefore breaks reads on devices that already hold the old value.
        return prefer.getInt(strKey, nDefValue)
    }

    // shared perference read함수(boolean형)
    fun readBooleanValue(context: Context, strName: String, strKey: String, value: Boolean) : Boolean {
        val prefer = context.getSharedPreferences(strName, Context.MODE_PRIVATE)
        // Throws ClassCastException, not the default, when the key holds a non-Boolean value.
        return prefer.getBoolean(strKey, value)
    }

    // shared perference read함수(long형)
    fun readLongValue(context: Context, strName: String, strKey: String, value: Long) : Long {
        val prefer = context.getSharedPreferences(strName, Context.MODE_PRIVATE)
        // Throws ClassCastException when the key holds a non-Long value. Int-stored numbers are
        // not widened to Long.
        return prefer.getLong(strKey, value)
    }
}
