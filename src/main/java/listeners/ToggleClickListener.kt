package listeners

import android.app.Activity
import android.view.View

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.pelsatia.enka.view.adapter.PhotoViewPagerAdapter

import gun0912.tedimagepicker.R

/**
 * 대상의 뷰 표시를 토글하는 기능을 수행하는 리스너
 * @property target Any 대상
 * @property type Int 타입으로 구분짓기
 */
class ToggleClickListener(private val target: Any,
                          private val type: Int
) : View.OnClickListener {
    /**
     * 대상 구분을 위한 타입 상수
     */
    companion object {
        /**
         * Any type other than this constant falls to the else branch, which treats target as an
         * Activity.
         */
        const val PhotoViewComponentViews = 0
    }
    override fun onClick(view: View?) {
        when (type) {
            PhotoViewComponentViews -> {
                // 사진 조회 화면의 구성 뷰 표시 토글
                val pvAdapter : PhotoViewPagerAdapter = target as PhotoViewPagerAdapter
                // The visibility value must already be non-null before the first click.
                pvAdapter.photoViewComponentViewsIsVisible.value = !pvAdapter.photoViewComponentViewsIsVisible.value!!
            }
            else -> {
                // 이미지 선택 액티비티의 네비게이션 드로어를 토글한다.
                // (TedImagePickerActivity 와 그 binding 은 1.3.2 에서 공개되지 않아 drawer_layout 을 id 로 찾는다)
                val drawer : DrawerLayout = (target as Activity).findViewById(R.id.drawer_layout)
                // Opens or closes the start-side drawer, depending on its current state.
                if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START) else drawer.openDrawer(GravityCompat.START)
            }
        }
    }
}
