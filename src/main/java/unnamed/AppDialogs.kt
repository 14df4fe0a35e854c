/*
 * Builds and shows the app's one-off dialogs: choosing where to apply a wallpaper, reporting the
 * result, two agreement prompts with tappable links, a top-anchored notice and a typed tip. Each
 * function inflates its own layout and wires click listeners that run the caller's callback and
 * dismiss. It then adjusts the window's background, size, gravity or animation and shows the
 * dialog; no state is shared between calls. Functions that return the Dialog leave dismissing to
 * the caller, and several dialogs are made non-cancelable so only their own buttons close them.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.didichuxing.doraemonkit.util.BarUtils
import com.jallenia.base.view.CustomDialog
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.tools.R
import com.jallenia.wallpaper.constant.WebUriConstant
import com.jallenia.wallpaper.databinding.DialogLoginBinding

object AppDialogs {

    /**
     * 壁纸设置弹窗：锁屏、桌面或全部
     */
    fun showSetWallpaperDialog(
        context: Context,
        onLockScreen: () -> Unit,
        onDeskTop: () -> Unit,
        onAllSet: () -> Unit
    ) {
        // Inflated with a null parent, so the root's own layout params are dropped and the window
        // attributes set below decide the size.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_set_wallpaper, null)
        val dialog = Dialog(context)
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val ivLockScreen: View = view.findViewById(R.id.iv_lockscreen)
        val ivDesktop: View = view.findViewById(R.id.iv_desktop)
        val ivAll: View = view.findViewById(R.id.iv_all)
        val tvCancel: View = view.findViewById(com.jallenia.ad.R.id.tv_cancel)

        // Each of the three options runs its callback first and then dismisses; cancel only
        // dismisses.
        ivLockScreen.setOnClickListener {
            onLockScreen.invoke()
            dialog.dismiss()
        }
        ivDesktop.setOnClickListener {
            onDeskTop.invoke()
            dialog.dismiss()
        }
        ivAll.setOnClickListener {
            onAllSet.invoke()
            dialog.dismiss()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        // 设置进来的动画
        val layoutParams = dialog.window?.attributes
        // Bottom padding equal to BarUtils.getStatusBarHeight() keeps the content raised off the
        // screen's bottom edge.
        val navigationHeight = BarUtils.getStatusBarHeight()
        dialog.window?.decorView?.setPadding(0, 0, 0, navigationHeight)
        layoutParams?.gravity = Gravity.BOTTOM
        // Full screen width with bottom gravity makes a bottom sheet; the style supplies its enter
        // and exit animation.
        layoutParams?.width = ScreenUtils.getScreenWidth()
        layoutParams?.windowAnimations = R.style.MyDialogBottomAnimationCenter
        dialog.window?.attributes = layoutParams
        // Back key and outside taps are ignored, so one of the four views must be tapped to close
        // it.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * 壁纸设置失败弹窗
     * @param context 上下文
     * @param success 是否成功
     * @return 弹窗实例
     */
    fun showWallpaperFailDialog(context: Context, success: Boolean): Dialog {
        val dialog = Dialog(context)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_wallpaper_setting_fail, null)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    com.jallenia.sign_utils.R.color.transparent
                )
            )
        )
        // Only failure swaps the icon and title; on success the inflated layout is shown
        // unchanged.
        if (!success) {
            inflate.findViewById<ImageView>(R.id.iv_icon)
                .setImageResource(R.mipmap.dialog_wallpaper_fail)
            inflate.findViewById<TextView>(R.id.tv_title).text = "壁纸设置失败"
        }
        dialog.setContentView(inflate)
        dialog.show()
        // Returned so the caller can dismiss it; default cancel behavior is kept.
        return dialog
    }

    /**
     * 用户协议弹窗
     */
    fun showAgreementDialog(context: Context, onConfirm: () -> Unit) {
        val dialog = Dialog(context)
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null)
        val tvContent: TextView? = view.findViewById(com.jallenia.ad.R.id.tv_content)
        val tvCancel: TextView? = view.findViewById(com.jallenia.ad.R.id.tv_cancel)
        val tvConfirm: TextView? = view.findViewById(R.id.tv_confirm)

        // The link spans are laid over the layout's own text, so that text decides what each link
        // covers.
        val str = tvContent?.text.toString()
        val str2 = SpannableStringBuilder(str)

        val color: String
        val firstClick: Int
        // The first matching theme check picks the link color and where the second link starts;
        // the last branch covers any other theme.
        when {
            FeatureFlags.isPrimaryTheme() -> {
                color = "#FF5959"
                firstClick = 17
            }
            FeatureFlags.isSecondaryTheme() -> {
                color = "#3CA3FF"
                firstClick = 17
            }
            FeatureFlags.isTertiaryTheme() -> {
                color = "#FF5E3C"
                firstClick = 18
            }
            else -> {
                color = "#FF3CB4"
                firstClick = 18
            }
        }

        // Opens WebViewActivity with the privacy address under the "url" extra, drawn in the theme
        // color without underline.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", WebUriConstant.URI_POLICY)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(color)
                ds.isUnderlineText = false
            }
        }
        // Same as the first span, but opens the service agreement address.
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", WebUriConstant.URI_SERVICE)
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor(color)
                ds.isUnderlineText = false
            }
        }
        // Characters 11 to 16 form the privacy link, and firstClick to the end forms the agreement
        // link.
        str2.setSpan(clickableSpan, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second link runs from firstClick to the end, so the text must be at least 17
        // characters long and no shorter than firstClick, or setSpan throws
        // IndexOutOfBoundsException. With firstClick 17 the two links touch; with 18 one plain
        // character sits between them.
        str2.setSpan(clickableSpan2, firstClick, str2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod routes touches to the ClickableSpans; without it the links are drawn
        // but do not react.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        tvContent?.text = str2
        tvCancel?.let {
            // Cancel only closes the dialog; onConfirm is not called.
            it.clickDebounce(block = {
                dialog.dismiss()
            })
        }
        tvConfirm?.let {
            // Dismisses first, then runs onConfirm.
            it.clickDebounce(block = {
                dialog.dismiss()
                onConfirm.invoke()
            })
        }
        // Back key cannot close it, leaving the two buttons as the only exits.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.show()
        // Set after show; the transparent background still replaces the frame on the live window.
        dialog.window?.setBackgroundDrawableResource(com.jallenia.sign_utils.R.color.transparent)
    }

    /**
     * 登录协议弹窗
     * */
    fun showLoginAgreementDialog(activity: Activity, Confirm: () -> Unit) {
        val dialog = Dialog(activity)
        val binding = DialogLoginBinding.inflate(activity.layoutInflater)
        // Confirm closes the dialog and then runs the callback; cancel below only closes.
        binding.tvConfirm.clickDebounce(block = {
            dialog.dismiss()
            Confirm.invoke()
        })
        binding.tvCancel.clickDebounce(block = {
            dialog.dismiss()
        })

        // The span offsets below index into this literal: 《隐私政策》 occupies indexes 11 to 16 and
        // 《用户协议》 18 to 23, out of 24 characters, so changing the sentence means recomputing them.
        val agreement = "登录前请您先阅读并同意《隐私政策》和《用户协议》"
        val spannableBuilder = SpannableStringBuilder(agreement)
        // Both spans open WebViewActivity with their matching address and draw in the same color
        // without underline.
        val privacyClik = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", WebUriConstant.URI_POLICY)
                activity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#8657FF")
                ds.isUnderlineText = false
            }
        }
        val agreementClik = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", WebUriConstant.URI_SERVICE)
                activity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#8657FF")
            }
        }
        // End offsets are exclusive: 11..17 covers the six bracketed characters, 18..24 ends
        // exactly at the string length, and 和 at index 17 stays plain.
        spannableBuilder.setSpan(privacyClik, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.setSpan(agreementClik, 18, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvAgreement.setText(spannableBuilder)
        // Needed for the spans to receive taps.
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance())

        dialog.setContentView(binding.root)

        val window = dialog.window
        // Wrap-content size centered on screen, with the transparent background removing the
        // default frame.
        window?.let { it ->
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            it.setBackgroundDrawableResource(com.jallenia.sign_utils.R.color.transparent)
            it.attributes = layoutParams
        }
        // Neither outside taps nor back close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 顶部通用提示弹窗
     * @param context 上下文
     * @return 弹窗实例
     */
    fun createTopDialog(context: Context): Dialog {
        val dialog = Dialog(context)
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_tip_layout, null)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    com.jallenia.sign_utils.R.color.transparent
                )
            )
        )
        // Zero dim leaves the screen behind fully visible.
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(inflate)
        // Shown before its attributes are set; assigning window.attributes afterwards updates the
        // visible window.
        dialog.show()
        // 设置进来的动画
        val layoutParams = dialog.window?.attributes
        layoutParams?.gravity = Gravity.TOP
        // Screen width minus 60 pixels, anchored to the top, entering with the top animation
        // style.
        layoutParams?.width = ScreenUtils.getScreenWidth() - 60
        layoutParams?.windowAnimations = R.style.MyDialogAnimationTop
        dialog.window?.attributes = layoutParams
        // The caller is responsible for dismissing the returned dialog.
        return dialog
    }

    /**
     * 自定义提示弹窗
     * @param activity 上下文
     * @param type 类型
     * @param onClick 点击事件
     */
    fun showTipDialog(
        activity: Activity,
        type: Int,
        onClick: () -> Unit
    ): Dialog {
        val dialog = CustomDialog(activity)
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_layout, null)
        val ivImage = inflate.findViewById<ImageView>(R.id.iv_image)
        val ivClose = inflate.findViewById<View>(com.jallenia.sign_utils.R.id.iv_close)
        val tvTip = inflate.findViewById<TextView>(com.jallenia.sign_utils.R.id.tv_tip)
        val tvConfirm = inflate.findViewById<TextView>(R.id.tv_sure)

        // Type 1 shows the wallpaper save tip, type 2 the create success tip; any other value
        // leaves the layout's own text and image.
        when (type) {
            1 -> {
                tvTip.text = activity.getText(R.string.custom_wallpaper_save_tip_text)
                ivImage.setImageResource(R.mipmap.dialog_wallpaper_tip)
            }
            2 -> {
                tvTip.text = activity.getText(R.string.create_wallpaper_success_tip_text)
                ivImage.setImageResource(R.mipmap.dialog_warning_icon)
            }
        }
        // Close only dismisses; confirm runs onClick before dismissing.
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        tvConfirm.setOnClickListener {
            onClick.invoke()
            dialog.dismiss()
        }
        dialog.setContentView(inflate)
        // Back key does nothing, so close and confirm are the only exits.
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

}
