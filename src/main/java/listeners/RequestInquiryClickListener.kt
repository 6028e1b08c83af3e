package listeners

import android.view.View

import com.pelsatia.enka.view.adapter.RequestInquiryListAdapter

/**
 * 문의 목록 아이템 클릭 이벤트 리스너
 * @property adapter RequestInquiryListAdapter
 */
class RequestInquiryClickListener(private val adapter: RequestInquiryListAdapter,
                                  private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The position is captured when the listener is created and never refreshed afterward.
        adapter.itemClickListener.onItemClickListener(position)
    }
}
