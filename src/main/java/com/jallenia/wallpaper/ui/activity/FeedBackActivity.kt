/*
 * Collects feedback text and a WeChat contact and posts both to the wallpaper API on an IO
 * coroutine. Tapping submit checks both fields, shows a loading dialog and starts the request.
 * Each outcome sends a handler message with what 1 on success or 2 otherwise, and onMessage hides
 * the dialog, shows the text and closes the screen only after success.
 */
package com.jallenia.wallpaper.ui.activity

import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityFeedbackBinding
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.view.weight.LoadingDialog
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.debounceClick

class FeedBackActivity : BaseActivity<BaseViewModel<*>, ActivityFeedbackBinding>() {
    private lateinit var etContent: EditText
    private lateinit var etWechat: EditText
    private lateinit var rlSubmit: RelativeLayout

    private var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        // Dark status-bar icons are applied only for the variants ProjectConfig reports here;
        // other variants keep the default bar styling.
        if (ProjectConfig.isLiteVersion() || ProjectConfig.isHealthVersion() || ProjectConfig.isOtherLiteVersion()) {
            ImmersionBar.with(this).statusBarDarkFont(true, 1f).init()
        }
        loadingDialog = LoadingDialog(this)
        etWechat = dataBinding.etWechat
        etContent = dataBinding.et
        rlSubmit = dataBinding.rlSubmit
        dataBinding.llTop.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackClicked(it)
        }
        dataBinding.llTop.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = "意见反馈"
        val debounceTimeInMillis = 200L

        // Content is checked before the contact, so with both blank only the content hint appears;
        // nothing is trimmed, so input of only spaces passes.
        rlSubmit.debounceClick(debounceTimeInMillis) {
            val content = etContent.text.toString()
            if (content.isEmpty()) {
                showToast("还没有填写内容哦")
                return@debounceClick
            }
            val wx = etWechat.text.toString()
            if (wx.isEmpty()) {
                showToast("还没有填写微信号哦")
                return@debounceClick
            }
            postSubmit(content, wx)
        }
    }

    override fun initDataObserver() {
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun postSubmit(content: String, contact: String) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容")
            return
        } else if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShort("请输入微信号")
            return
        }
        loadingDialog?.show()
        // The request runs off the main thread, so the dialog and toasts are updated through
        // mHandler rather than from this coroutine.
        launch(Dispatchers.IO) {
            // runCatching routes any thrown network or parsing error to onFailure; a response
            // counts as success only when its code equals the string "200", otherwise the server's
            // msg is shown if non-empty, else a generic failure text.
            runCatching {
                apiWallpaper.postFeedback(
                    HashMap<String, String>().apply {
                        put("content", content)
                        put("contact", contact)
                    }
                )
            }.onSuccess { response ->
                if (response.code == "200") {
                    mHandler.sendMessage(mHandler.obtainMessage(1, "提交成功！"))
                } else if (!TextUtils.isEmpty(response.msg)) {
                    mHandler.sendMessage(mHandler.obtainMessage(2, response.msg))
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(2, "网络请求失败！"))
                }
            }.onFailure { throwable ->
                mHandler.sendMessage(mHandler.obtainMessage(2, "网络请求失败！"))
            }
        }
    }

    override fun onMessage(message: Message): Boolean {
        // The cast relies on every message from postSubmit carrying a String.
        val info = message.obj as String
        loadingDialog?.dismiss()
        if (!TextUtils.isEmpty(info)) {
            ToastUtils.showShort(info)
        }
        // Only the success message closes the screen; after a failure the form stays filled so the
        // user can retry.
        if (message.what == 1) {
            onBackPressed()
        }
        return super.onMessage(message)
    }

}
