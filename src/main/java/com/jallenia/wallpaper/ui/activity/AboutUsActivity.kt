/*
 * Shows the about screen. It may switch the status bar to dark icons, wires the title bar's back
 * button and title, and prints the app version and channel. Tapping the privacy policy or user
 * agreement row opens WebViewActivity with that page's address under the "url" extra. There is no
 * data to observe.
 */
package com.jallenia.wallpaper.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.constant.WebUriConstant
import com.jallenia.wallpaper.databinding.ActivityAboutUsBinding
import com.gyf.immersionbar.ImmersionBar
import unnamed.FeatureFlags

class AboutUsActivity : BaseActivity<BaseViewModel<*>, ActivityAboutUsBinding>() {
    override fun getLayoutId() = R.layout.activity_about_us

    override fun initView() {
        // Dark status bar icons are set only when either flag is on; otherwise the bar keeps its
        // default look.
        if (FeatureFlags.isFullScreenEnabled() || FeatureFlags.isTransparentBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true, 1.0f).init()
        }
        dataBinding.titleBar.findViewById<View>(R.id.iv_back)
            .setOnClickListener { onBackPressed() }
        // The search-tab style gives two lines, "channel.<channel>" over "v.<version>". Every
        // other style gives one line, "v<version>-<channel>".
        dataBinding.versionText.text = if (FeatureFlags.isSearchTabStyle()) "channel.${AppInfo.channel}\nv.${AppInfo.version}" else "v${AppInfo.version}-${AppInfo.channel}"
        dataBinding.titleBar.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = "关于我们"
        dataBinding.privacyPolicyView.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                this.putExtra(
                    "url", WebUriConstant.URI_POLICY
                )
            })
        }
        dataBinding.userAgreementView.setOnClickListener {
            startActivity(Intent(this, WebViewActivity::class.java).apply {
                this.putExtra(
                    "url", WebUriConstant.URI_SERVICE
                )
            })
        }
    }

    override fun initDataObserver() {
    }
}
