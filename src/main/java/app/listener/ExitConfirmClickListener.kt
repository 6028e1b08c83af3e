package app.listener

import android.view.View
import com.pelsatia.enka.view.dialog.BaseDialog

/** 종료/리뷰 다이얼로그의 종료 버튼 - RES_OK 로 앱 종료 */
class ExitConfirmClickListener(private val dialog: BaseDialog, private val param: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.sendResult(BaseDialog.RES_OK, param)
    }
}
