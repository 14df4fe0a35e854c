/*
 * Runs a settings screen: a notification switch persisted through MMKVUtil under one key, and rows
 * that open the about, feedback and web-page activities. initView restores the switch state and
 * lazyLoadData attaches all listeners.
 */
package com.jallenia.wallpaper.dialog.fragment

import android.content.Intent
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.constant.WebUriConstant
import com.jallenia.wallpaper.databinding.FragmentSettingsBinding
import com.jallenia.wallpaper.ui.activity.AboutUsActivity
import com.jallenia.wallpaper.ui.activity.FeedBackActivity

class SettingsFragment : BaseLazyFragment<BaseViewModel<*>,FragmentSettingsBinding>() {
    /**
     * Key shared by the read in initView and the save in the switch listener; changing it leaves
     * the previously stored value unread.
     */
    private val notificationKey = "MMKV_NOTIFICATION"

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        // Reads with a default of false, so a first launch shows the switch off.
        binding.notificationSwitch.isChecked = MMKVUtil.get(notificationKey,false) as Boolean
    }

    override fun lazyLoadData() {
        // Attaching the listener after initView has set isChecked keeps the restore from saving
        // the value back; each later toggle saves at once.
        binding.notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            MMKVUtil.save(notificationKey,isChecked)
        }
        // 关于我们
        binding.aboutItem.setOnClickListener {
            startActivity(Intent(requireContext(), AboutUsActivity::class.java))
        }
        // 隐私政策
        binding.privacyPolicyItem.setOnClickListener {
            // Both policy rows open the same WebViewActivity and differ only in the url extra.
            Intent(requireContext(), WebViewActivity::class.java).apply {
                putExtra("url", WebUriConstant.URI_POLICY)
                startActivity(this)
            }
        }
        // 用户协议
        binding.userAgreementItem.setOnClickListener {
            Intent(requireContext(), WebViewActivity::class.java).apply {
                putExtra("url", WebUriConstant.URI_SERVICE)
                startActivity(this)
            }
        }
        binding.feedbackItem.setOnClickListener {
            Intent(requireContext(), FeedBackActivity::class.java).apply {
                startActivity(this)
            }
        }
    }

}
