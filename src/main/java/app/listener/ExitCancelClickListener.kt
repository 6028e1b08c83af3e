package app.listener

import android.view.View
import com.pelsatia.enka.view.dialog.BaseDialog

/** 종료/리뷰 다이얼로그 취소 - 받은 결과 값(RES_CANCEL)을 그대로 보낸다 */
class ExitCancelClickListener(private val dialog: BaseDialog, private val res: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.sendResult(res, 0)
    }
}
