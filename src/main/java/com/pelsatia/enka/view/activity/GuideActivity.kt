/*
 * Shows the usage guide screen: openGuideActivity starts it from any activity, and onCreate only
 * sets the activity_guide layout, reading no extras and returning no result.
 */
package com.pelsatia.enka.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelsatia.enka.R

/**
 * 사용 안내 화면 (드로어 메뉴의 사용 안내)
 */
class GuideActivity : AppCompatActivity() {
    companion object {
        fun openGuideActivity(act: Activity) {
            act.startActivity(Intent(act, GuideActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
    }
}
