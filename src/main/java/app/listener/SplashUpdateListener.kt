/*
 * Dialog button handler for updating. It reads the stored update type and either runs
 * SplashActivity's downloadUpdate or opens the stored market URL.
 */
package app.listener

import android.content.DialogInterface
import android.widget.Toast
import com.pelsatia.enka.R
import com.pelsatia.enka.common.ComEtc
import com.pelsatia.enka.preference.AppPreference
import com.pelsatia.enka.view.activity.SplashActivity

/**
 * Function: 업데이트 리스너
 */
class SplashUpdateListener(private val activity: SplashActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val useType = AppPreference.readUpdateType(activity)
        when (useType) {
            2 -> activity.downloadUpdate() // 자체 업데이트
            else -> {
                // Any type other than 2 comes here. If the URL is null, error_toast is shown and
                // the activity stays open; otherwise the URL is opened and the activity finishes.
                val url = AppPreference.readMarketUrl(activity)
                if (url != null) {
                    ComEtc.openUrl(activity, url)
                    activity.finish()
                } else {
                    Toast.makeText(activity, activity.resources.getString(R.string.error_toast), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
