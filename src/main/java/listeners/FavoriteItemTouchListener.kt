/*
 * Starts dragging a favorite row on touch-down unless the previous touch-down came within
 * TOUCH_INTERVAL; the last touch time is kept on the adapter, so all rows of that adapter share
 * it.
 */
package listeners

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.enka.common.ComTime
import com.pelsatia.enka.view.adapter.FavoriteListAdapter

/**
 * 즐겨찾기 아이템 터치 리스너
 * 직전 터치로부터 일정 시간이 지난 뒤의 터치에서만 드래그를 시작한다.
 */
class FavoriteItemTouchListener(
    private val adapter: FavoriteListAdapter,
    private val holder: RecyclerView.ViewHolder
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            val deltaTime = ComTime.getCurrentTime() - adapter.lastTouchTime
            // Stored even when no drag starts, so quick repeated taps keep blocking drags.
            adapter.lastTouchTime = ComTime.getCurrentTime()
            if (deltaTime > FavoriteListAdapter.TOUCH_INTERVAL) {
                adapter.itemDragListener.onStartDrag(holder)
            }
        }
        // Returning false lets the view still process the touch itself.
        return false
    }
}
