/*
 * Runs a login screen that asks the user to accept a privacy policy and a service agreement before
 * starting a WeChat SDK login. initView creates the login helper, turns two ranges of the
 * agreement text into clickable links in the flavor's colour that open WebViewActivity, and
 * installs the login click handler. The selected state of tvPrivacy is the shared "agreed" flag.
 * The login button reads it, taps on the text (and on the root layout in the blue flavor) toggle
 * it, and dialog confirmations set it and click the button again. A LoginEvent delivered on the
 * main thread closes the screen.
 */
package com.jallenia.wallpaper.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.constant.WebUriConstant
import com.jallenia.wallpaper.databinding.ActivityLoginBinding
import com.jallenia.wallpaper.event.LoginEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigManager
import unnamed.AppDialogs
import unnamed.FeatureFlags
import unnamed.ToastHelper
import unnamed.WechatLoginHelper
import unnamed.throttleFirstClick

class LoginActivity : BaseActivity<BaseViewModel<*>, ActivityLoginBinding>() {

    /**
     * Created in initView before initClickEvent installs the handler that uses it; the login
     * branch reaches it through a safe call.
     */
    private var sdkHelper: WechatLoginHelper? = null

    override fun getLayoutId(): Int = R.layout.activity_login

    /**
     * Returns true so the base class registers the activity for events; onScanned is the
     * subscriber that depends on it.
     */
    override fun regEvent(): Boolean = true

    /**
     * Runs on the main thread when a LoginEvent is posted and leaves the screen through
     * onBackPressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanned(event: LoginEvent) {
        onBackPressed()
    }

    /**
     * Blue-flavor handler for taps on the root layout. It flips both the tvPrivacy flag and the
     * iv_agree_check image, so the two stay matched only if they start in the same state.
     */
    private fun toggleAgreementFromLayout(view: View) {
        mDataBinding.tvPrivacy.isSelected = !mDataBinding.tvPrivacy.isSelected
        findViewById<ImageView>(R.id.iv_agree_check).apply {
            isSelected = !isSelected
        }
    }

    /**
     * Handler for taps on the agreement text. The check image flips along with the flag only in
     * the blue flavor, the one flavor where the root layout also toggles that image.
     */
    private fun onPrivacyCheckClick(view: View) {
        mDataBinding.tvPrivacy.isSelected = !mDataBinding.tvPrivacy.isSelected
        if (FeatureFlags.isBlueFlavor()) {
            findViewById<ImageView>(R.id.iv_agree_check).apply {
                isSelected = !isSelected
            }
        }
    }

    /**
     * Throttled through throttleFirstClick with 200 ms. The when branches are tested in order, so
     * an accepted agreement always goes to login before any flavor branch is considered.
     */
    private fun initClickEvent() {
        mDataBinding.tvLogin.throttleFirstClick(200L) {
            when {
                mDataBinding.tvPrivacy.isSelected -> {
                    // On the main dispatcher, starts the login, then after 100 ms shows the login
                    // button and hides the hint.
                    launch(context = Dispatchers.Main) {
                        sdkHelper?.login("wechat_sdk_test")
                        delay(100L)
                        mDataBinding.tvLogin.visibility = View.VISIBLE
                        mDataBinding.tvHint.visibility = View.INVISIBLE
                    }
                }

                // Purple flavor: confirming sets the flag and clicks the button at once, which
                // re-enters this handler and takes the first branch.
                FeatureFlags.isPurpleFlavor() -> {
                    AppDialogs.showLoginAgreementDialog(
                        activity = this@LoginActivity,
                        Confirm = {
                            mDataBinding.tvPrivacy.isSelected = true
                            mDataBinding.tvLogin.performClick()
                        }
                    )
                }

                // Pink, red and magenta flavors share one flow: confirming sets the flag and posts
                // the re-click to tvPrivacy 500 ms later, which then reaches the first branch.
                FeatureFlags.isPinkFlavor() -> {
                    AppDialogs.showAgreementDialog(
                        context = this@LoginActivity,
                        onConfirm = {
                            mDataBinding.tvPrivacy.isSelected = true
                            mDataBinding.tvPrivacy.postDelayed({
                                mDataBinding.tvLogin.performClick()
                            }, 500)
                        }
                    )
                }
                FeatureFlags.isRedFlavor() -> {
                    AppDialogs.showAgreementDialog(
                        context = this@LoginActivity,
                        onConfirm = {
                            mDataBinding.tvPrivacy.isSelected = true
                            mDataBinding.tvPrivacy.postDelayed({
                                mDataBinding.tvLogin.performClick()
                            }, 500)
                        }
                    )
                }
                // Blue flavor: for channel "003" only a bottom toast appears and the user must
                // tick the box themselves; otherwise confirming also selects the check image
                // before the delayed re-click.
                FeatureFlags.isBlueFlavor() -> {
                    // 必须选中
                    if (AppConfigManager.config.channel == "003") {
                        ToastHelper.show("请同意并勾选隐私政策以及用户协议")
                        ToastHelper.setGravity(Gravity.BOTTOM, 0, 50)
                    } else {
                        AppDialogs.showAgreementDialog(
                            context = this@LoginActivity,
                            onConfirm = {
                                findViewById<ImageView>(R.id.iv_agree_check).isSelected = true
                                mDataBinding.tvPrivacy.isSelected = true
                                mDataBinding.tvPrivacy.postDelayed({
                                    mDataBinding.tvLogin.performClick()
                                }, 500)
                            }
                        )
                    }

                }

                FeatureFlags.isMagentaFlavor() -> {
                    AppDialogs.showAgreementDialog(
                        context = this@LoginActivity,
                        onConfirm = {
                            mDataBinding.tvPrivacy.isSelected = true
                            mDataBinding.tvPrivacy.postDelayed({
                                mDataBinding.tvLogin.performClick()
                            }, 500)
                        }
                    )
                }

                else -> {
                    // 默认提示
                    showToast("请同意隐私政策以及用户使用协议~")
                }
            }

        }
    }

    /**
     * The title fills the app name into the login_title format string.
     */
    override fun initView() {
        sdkHelper = WechatLoginHelper()
        //处理用户协议和隐私政策点击链接
        setupPrivacyText()
        initClickEvent()
        mDataBinding.tvTitle.text = String.format(
            getString(R.string.login_title),
            getString(R.string.app_name)
        )
    }

    /**
     * Links are laid over fixed character indices of the agreement text from the layout, so the
     * ranges must match that text's wording and length; setSpan throws if an end passes the text
     * length. By default the privacy link covers indices 7 to 12 and the agreement link covers 14
     * to 19, six characters each.
     */
    private fun setupPrivacyText() {
        val builder = SpannableStringBuilder(mDataBinding.tvPrivacy.text)
        var indexStart = 7
        var indexEnd = 13
        var agreementIndexStart = 14
        var agreementIndexEnd = 20

        // Flavors are tested top to bottom and the first match picks the link colour. Only the
        // fallback branch also moves the ranges, giving the privacy link indices 7 to 14 and the
        // agreement link 16 to 23.
        val colorString = when {
            FeatureFlags.isPinkFlavor() -> {
                "#FF59C4"
            }

            FeatureFlags.isIndigoFlavor() -> {
                "#4A54FF"
            }

            FeatureFlags.isRoseFlavor() -> {
                "#FF59C4"
            }

            FeatureFlags.isPeachFlavor() -> {
                "#FF59C4"
            }

            FeatureFlags.isCoralFlavor() -> {
                "#FF59C4"
            }

            FeatureFlags.isGreenFlavor() -> {
                "#FF1C9C14"
            }

            FeatureFlags.isGreenFlavor() -> {
                "#FF1C9C14"
            }

            FeatureFlags.isPurpleFlavor() -> {
                "#8657FF"
            }

            FeatureFlags.isCoralFlavor() -> {
                "#FA5965"
            }

            FeatureFlags.isBlueFlavor() -> {
                "#008BF1"
            }

            FeatureFlags.isBlossomFlavor() -> {
                "#FF59C4"
            }

            FeatureFlags.isMagentaFlavor() -> {
                "#FF59C4"
            }

            else -> {
                indexEnd = 15
                agreementIndexStart = 16
                agreementIndexEnd = 24
                "#FF5959"
            }
        }

        // Opens the privacy policy URL in WebViewActivity; updateDrawState keeps the default link
        // paint except for the flavor colour and the removed underline.
        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(
                        this@LoginActivity,
                        WebViewActivity::class.java
                    ).putExtra("url", WebUriConstant.URI_POLICY)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(colorString)
                ds.isUnderlineText = false
            }
        }
        // Same as the privacy span but loads the service agreement URL.
        val protocolClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(
                        this@LoginActivity,
                        WebViewActivity::class.java
                    ).putExtra("url", WebUriConstant.URI_SERVICE)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor(colorString)
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps a link from spreading over text inserted at its edges.
        builder.setSpan(
            privacyClickableSpan,
            indexStart,
            indexEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            protocolClickableSpan,
            agreementIndexStart,
            agreementIndexEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mDataBinding.tvPrivacy.text = builder
        // LinkMovementMethod sends touches to the ClickableSpans; without it the links would not
        // respond.
        mDataBinding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvPrivacy.setOnClickListener {
            onPrivacyCheckClick(it)
        }
        // Only the blue flavor lets a tap anywhere on the root layout toggle agreement.
        if (FeatureFlags.isBlueFlavor()) {
            findViewById<LinearLayout>(R.id.ll_root).setOnClickListener {
                toggleAgreementFromLayout(it)
            }
        }
    }

    override fun initDataObserver() {
    }
}
