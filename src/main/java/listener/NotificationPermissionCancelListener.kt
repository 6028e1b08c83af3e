package listener

import android.content.DialogInterface

/** 알림 허용 안내 - 취소: 닫기만 한다 */
class NotificationPermissionCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
