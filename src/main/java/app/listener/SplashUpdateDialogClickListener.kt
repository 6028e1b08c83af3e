package app.listener

import android.content.DialogInterface
import com.pelsatia.enka.common.ComEtc
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.view.activity.SplashActivity

/** 스플래시 업데이트 다이얼로그 클릭 - 업데이트 타입이 2면 다운로드, 아니면 마켓 URL 열기 */
class SplashUpdateDialogClickListener(val splashActivity: SplashActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // dialog must be non-null, and it is dismissed before either branch runs.
        dialog!!.dismiss()

        // 다운로드인 경우
        if (AppPreference.readUpdateType(splashActivity) == 2) {
            splashActivity.downloadUpdate()
        }

        // 스토어인 경우 스토어로 이동
        else {
            val url = AppPreference.readMarketUrl(splashActivity)
            // With no market URL nothing opens and the splash screen stays open.
            if (url != null) {
                ComEtc.openUrl(splashActivity, url)
                splashActivity.finish()
            }
        }
    }
}
