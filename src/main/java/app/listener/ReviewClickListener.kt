package app.listener

import android.view.View
import com.pelsatia.enka.view.dialog.BaseDialog

/** 리뷰 다이얼로그의 리뷰 버튼 - RES_REVIEW 로 마켓의 리뷰 화면을 연다 */
class ReviewClickListener(private val dialog: BaseDialog, private val param: Int) : View.OnClickListener {
    /**
     * param is passed through unchanged as the result's second value.
     */
    override fun onClick(v: View?) {
        dialog.sendResult(BaseDialog.RES_REVIEW, param)
    }
}
