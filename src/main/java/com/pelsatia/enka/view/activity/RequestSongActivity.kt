/*
 * Hosts two tabs in a ViewPager2, song request and the 1:1 inquiry list, linked to a TabLayout by
 * TabLayoutMediator. fragmentArr holds the two fragment instances in that order, and the adapter
 * hands them out by position. getQnAList reaches the second one directly to reload its list. After
 * recreation, fragments restored by the fragment manager replace the fresh ones of the same class,
 * so fragmentArr points at the pages actually on screen.
 */
package com.pelsatia.enka.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.pelsatia.enka.databinding.ActivityRequestSongBinding
import com.pelsatia.enka.view.dialog.WaitDialog
import com.pelsatia.enka.view.fragment.RequestInquiryListFragment
import com.pelsatia.enka.view.fragment.RequestSongFragment

class RequestSongActivity : AppCompatActivity() {
    private var _binding: ActivityRequestSongBinding? = null
    private val binding get() = _binding!!

    /**
     * The adapter reports this count; any position above 1 would also map to fragmentArr[1].
     */
    var pageCount = 2

    /**
     * Created on first access only.
     */
    val waitDialog by lazy { WaitDialog(this) }

    private val fragmentArr by lazy { ArrayList<Fragment>() }

    companion object {
        fun openRequestSongActivity(act: Activity) {
            val intent = Intent(act, RequestSongActivity::class.java)
            act.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityRequestSongBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backBtn.setOnClickListener {
            finish()
        }


        binding.viewPager.apply {
            // The adapter is set before fragmentArr is filled; createFragment is only called when
            // pages are bound, after onCreate has added both fragments.
            adapter = PagerAdapter(context as FragmentActivity)
            pageCount = 2

            fragmentArr.run {
                add(RequestSongFragment.newInstance())
                add(RequestInquiryListFragment.newInstance())
            }
        }
        // a turned screen: the pages are the fragments that the ViewPager restored
        supportFragmentManager.fragments.forEach { restored ->
            fragmentArr.replaceAll { if (it.javaClass == restored.javaClass) restored else it }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when(position){
                // Position 0 is the song request tab; every other position gets the inquiry label.
                0 -> "곡 신청하기"
                else -> "1:1 문의하기"
            }
        }.attach()
    }

    inner class PagerAdapter(fragment: FragmentActivity) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return pageCount
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                fragmentArr[0]
            } else {
                fragmentArr[1]
            }
        }
    }

    // 선택탭 지정
    fun setCurrentTab(position: Int) {
        binding.viewPager.currentItem = position
    }

    fun getQnAList() {
        // The cast relies on the inquiry list fragment being added second; reordering fragmentArr
        // would make it throw ClassCastException.
        val fragment: Fragment = fragmentArr[1]
        (fragment as RequestInquiryListFragment).getQnAList()
    }
}
