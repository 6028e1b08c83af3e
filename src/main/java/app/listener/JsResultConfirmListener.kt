/*
 * Confirms the held WebView JsResult on any dialog button press, whichever button was tapped.
 */
package app.listener

import android.content.DialogInterface
import android.webkit.JsResult

class JsResultConfirmListener(val result: JsResult) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        result.confirm()
    }
}
