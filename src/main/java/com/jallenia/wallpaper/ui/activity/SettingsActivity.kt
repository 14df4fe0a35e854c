/*
 * Activity that wires the back button and title, then puts the settings fragment into its
 * container.
 */
package com.jallenia.wallpaper.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.dialog.fragment.SettingsFragment

/**
 * 设置页：标题栏和设置内容（[SettingsFragment]）
 */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_title).text = "设置"
        // On recreation the FragmentManager restores the existing fragment, so adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, SettingsFragment())
                .commit()
        }
    }
}
