package listeners

import android.view.View

import com.pelsatia.enka.view.adapter.PhotoViewPagerAdapter

import gun0912.tedimagepicker.TedImagePickerActivity
import gun0912.tedimagepicker.extenstion.toggle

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
        const val PhotoViewComponentViews = 0
    }
    override fun onClick(view: View?) {
        when (type) {
            PhotoViewComponentViews -> {
                // 사진 조회 화면의 구성 뷰 표시 토글
                val pvAdapter : PhotoViewPagerAdapter = target as PhotoViewPagerAdapter
                pvAdapter.photoViewComponentViewsIsVisible.value = !pvAdapter.photoViewComponentViewsIsVisible.value!!
            }
            else -> {
                // 이미지 선택 액티비티의 네비게이션 드로어를 토글한다.
                val activity : TedImagePickerActivity = target as TedImagePickerActivity
                activity.binding.drawerLayout.toggle()
            }
        }
    }
}
