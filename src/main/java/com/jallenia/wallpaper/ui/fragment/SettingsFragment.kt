/*
 * Settings screen that keeps a notification switch in MmkvStore and opens the about, service,
 * policy and feedback screens from its rows. initView shows the saved switch state. lazyLoadData
 * attaches the listener that writes each change back, along with the row click handlers. The
 * service and policy rows open WebViewActivity with a url extra that carries the alias code from
 * AliasCodeProvider.
 */
package com.jallenia.wallpaper.ui.fragment

import android.content.Intent
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.FragmentSettingsBinding
import com.jallenia.wallpaper.ui.activity.AboutUsActivity
import com.jallenia.wallpaper.ui.activity.FeedBackActivity
import unnamed.AliasCodeProvider
import unnamed.MmkvStore

class SettingsFragment : BaseLazyFragment<BaseViewModel<*>, FragmentSettingsBinding>() {

    /**
     * One key serves both the read in initView and the write in the switch listener. A missing
     * entry reads as false, so the switch starts off.
     */
    private val notificationKey = "MMKV_NOTIFICATION"

    override fun getLayoutId(): Int = R.layout.fragment_settings

    override fun initDataObserver() {

    }

    companion object


    override fun initView() {
        mBinding.swNotification.isChecked = MmkvStore.get(notificationKey, false) as Boolean
    }

    override fun lazyLoadData() {
        mBinding.apply {
            swNotification.setOnCheckedChangeListener { _ , isChecked ->


                MmkvStore.put(notificationKey,isChecked)

            }

            clAbout.setOnClickListener {
                val intent = Intent(requireContext(), AboutUsActivity::class.java)
                startActivity(intent)
            }
            clServiceWeb.setOnClickListener {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", "https://dashboard.example/service?appId=APP_ID&aliasCode=${AliasCodeProvider.getAliasCode()}")
                startActivity(intent)
            }
            clPolicyWeb.setOnClickListener {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", "https://dashboard.example/policy?appId=APP_ID&aliasCode=${AliasCodeProvider.getAliasCode()}")
                startActivity(intent)
            }

            clFeedback.setOnClickListener {
                val intent = Intent(requireContext(), FeedBackActivity::class.java)
                startActivity(intent)
            }



        }
    }
}
