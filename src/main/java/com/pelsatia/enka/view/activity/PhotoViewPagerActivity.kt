/*
 * Shows a list of image URLs, passed in through the intent, as swipeable ViewPager2 pages with
 * back, previous and next buttons and an "n/total" page label. A MutableLiveData<Boolean> is
 * shared with PhotoViewPagerAdapter, and this activity observes it to show or hide the buttons and
 * the label together. The page-change callback keeps currentItemIndex (1-based) in step with the
 * pager, and that value drives the previous and next buttons. It also hides previous on the first
 * page and next on the last, so neither button can move past the ends.
 */
package com.pelsatia.enka.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.pelsatia.enka.databinding.ActivityPhotoViewPagerBinding
import com.pelsatia.enka.view.adapter.PhotoViewPagerAdapter

class PhotoViewPagerActivity : AppCompatActivity() {
    private var _binding: ActivityPhotoViewPagerBinding? = null
    /**
     * Throws if used before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    companion object {
        const val EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL"
        const val EXTRA_START_POSITION = "EXTRA_START_POSITION"
    }

    // 1-based index of the page shown
    var currentItemIndex = 0
    lateinit var photoViewPagerAdapter: PhotoViewPagerAdapter
    var photoViewComponentViewsIsVisible = MutableLiveData<Boolean>()
    private var imageUrls = arrayListOf<String>()
    var startPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPhotoViewPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The observer is tied to this activity's lifecycle, so the true set below reaches it once
        // the activity is active, after the click listeners and the pager exist.
        photoViewComponentViewsIsVisible.observe(this@PhotoViewPagerActivity) { event ->
            handlePhotoViewComponentViewIsVisibleSingleLiveEvent(event)
        }

        photoViewComponentViewsIsVisible.value = true

        // If the extra is missing, imageUrls stays an empty list and the pager shows no pages.
        val strArray = intent.getStringArrayListExtra(EXTRA_IMAGE_URL)
        if (strArray != null) {
            imageUrls = strArray
        }
        startPosition = intent.getIntExtra(EXTRA_START_POSITION, 0)

        binding.backBtn.setOnClickListener {
            finish()
        }

        // currentItemIndex is 1-based while the pager is 0-based, so the previous page is
        // currentItemIndex - 2 and the next is currentItemIndex; on page 3 (position 2) they go to
        // 1 and 3.
        binding.previousBtn.setOnClickListener {
            binding.viewPager.setCurrentItem(currentItemIndex - 2, true)
        }

        binding.nextBtn.setOnClickListener {
            binding.viewPager.setCurrentItem(currentItemIndex, true)
        }

        photoViewPagerAdapter = PhotoViewPagerAdapter(photoViewComponentViewsIsVisible, imageUrls)
        binding.viewPager.adapter = photoViewPagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Example: position 0 with 3 adapter items gives "1/3", hides previous and shows
                // next.
                currentItemIndex = position + 1
                val pageNum = binding.viewPager.adapter?.itemCount
                binding.pageNumTv.text = "$currentItemIndex/$pageNum"

                if (currentItemIndex == 1) {
                    binding.previousBtn.visibility = View.GONE
                } else {
                    binding.previousBtn.visibility = View.VISIBLE
                }

                if (currentItemIndex == pageNum) {
                    binding.nextBtn.visibility = View.GONE
                } else {
                    binding.nextBtn.visibility = View.VISIBLE
                }
            }
        })
        binding.viewPager.setCurrentItem(startPosition)
        // The label is set here from startPosition directly; startPosition 1 with 3 URLs gives
        // "2/3".
        binding.pageNumTv.text = "${startPosition + 1}/${imageUrls.size}"
    }

    /**
     * True restores the controls but re-applies the first/last-page rules, so showing the controls
     * never reveals a button that leads off either end.
     */
    private fun handlePhotoViewComponentViewIsVisibleSingleLiveEvent(event: Boolean) {
        if (event) {
            if (currentItemIndex == 1) {
                binding.previousBtn.visibility = View.GONE
            } else {
                binding.previousBtn.visibility = View.VISIBLE
            }

            // Compares with imageUrls.size, which is the same list the adapter was built from.
            if (currentItemIndex == imageUrls.size) {
                binding.nextBtn.visibility = View.GONE
            } else {
                binding.nextBtn.visibility = View.VISIBLE
            }
            binding.pageNumTv.visibility = View.VISIBLE
        } else {
            binding.previousBtn.visibility = View.GONE
            binding.nextBtn.visibility = View.GONE
            binding.pageNumTv.visibility = View.INVISIBLE
        }
    }
}
