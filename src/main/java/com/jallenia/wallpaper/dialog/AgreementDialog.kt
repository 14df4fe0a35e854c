/*
 * Shows a non-cancelable privacy agreement dialog. On acceptance it stores is_accept_agreement in
 * MMKV and calls a one-shot onGranted callback; on refusal it dismisses itself and finishes the
 * host activity. setViewData picks texts and colors from FeatureFlags styles and starts a
 * coroutine on the class's MainScope that waits for IpLocation to report an address before writing
 * the greeting. It then inflates one of two ViewStubs, each with clickable 《》 titles that open
 * WebViewActivity on the service or policy URI. onDestroy cancels the scope, which ends the
 * address polling.
 */
package com.jallenia.wallpaper.dialog

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.sign_utils.dialog.QQClearDialog
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.constant.WebUriConstant
import com.jallenia.wallpaper.view.weight.SmoothCheckBox
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppConfigManager
import unnamed.FeatureFlags
import unnamed.IpLocation
import unnamed.clickWithDebounce

class AgreementDialog : QQClearDialog {

    /**
     * One-shot acceptance callback: both accept paths invoke it and then set it to null, so a
     * second accept event cannot call it again.
     */
    private var onGranted: (() -> Unit)? = null
    /**
     * Spans run from each opening 《 through the closing two characters, so both brackets are
     * clickable. For example, "…《隐私政策》…" with 《 at 10 gives index1 = 10 and index3 = 10 + 4 + 2 = 16.
     * If a marker is missing, indexOf gives -1 and setSpan throws, so the text must contain both
     * titles.
     */
    private fun buildAgreementText(privacy: String): SpannableStringBuilder {
        // index1 and index2 are where the two titles start; index3 and index4 are just past their
        // closing brackets, from the "+2" on the two-character end markers.
        val index1 = privacy.indexOf("《隐私")
        val index2 = privacy.indexOf("《用户")
        val index3 = privacy.indexOf("策》") +2
        val index4 = privacy.indexOf("议》") +2
        val spannableString = SpannableStringBuilder(privacy)
        // The privacy title opens the policy URI. The user-agreement span below opens the service
        // URI, so the two spans are not interchangeable.
        val span1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", WebUriConstant.URI_POLICY )
                context?.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Both spans draw link-blue with no underline, while the stub layouts use the
                // style-dependent color computed in setViewData.
                ds.color = Color.parseColor("#008BF1")
                ds.isUnderlineText = false
            }
        }
        val span2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", WebUriConstant.URI_SERVICE )
                context?.startActivity(intent)

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#008BF1")
            }
        }

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining a link,
        // although the builder is not edited after this.
        spannableString.setSpan(span1, index1, index3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(span2, index2, index4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Read and written only by the refuse handlers: while true, refusing exits; when false, the
     * first refusal only sets it back to true and relabels the button.
     */
    private var canExit = true
    private var activity: AppCompatActivity ?= null
    /**
     * Together with the channel check in setViewData, chooses the vivo stub over the oppo stub.
     */
    private var isAlternate = false

    /**
     * Runs the address-polling coroutine; cancelling it in onDestroy also interrupts any pending
     * delay, so the loop cannot outlive the dialog.
     */
    private val scope = MainScope()

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * The callback only takes effect if it is set before the user accepts, because each accept
     * path reads onGranted at that moment.
     */
    fun setOnGrantedListener(onGranted: () -> Unit) {
        this.onGranted = onGranted
    }

    constructor(): super()

    /**
     * Only this constructor supplies the agreement layout and the activity that setViewData and
     * the refuse handlers depend on.
     */
    constructor(mActivity: AppCompatActivity, isAlternate: Boolean = false) : super(R.layout.dialog_privacy_agreement) {
        this.activity = mActivity
        this.isAlternate = isAlternate
    }

    override fun setViewData(
        viewLayout: View
    ) {
        super.setViewData(viewLayout)
        // A dialog built with the no-argument constructor has no activity, so it skips all view
        // setup below.
        if (activity == null)return
        // With cancel disabled, the dialog is meant to close through the agree or refuse handlers.
        setCancelable(false)
        val tv_title = viewLayout.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
        val tv_desc = viewLayout.findViewById<TextView>(R.id.tv_desc)
        val flDesc:FrameLayout?= viewLayout.findViewById(R.id.fl_desc)
        val ll_title = viewLayout.findViewById<LinearLayoutCompat>(R.id.ll_title)
        val tv_accept:TextView ?= viewLayout.findViewById(R.id.tv_accept)
        // The agreement_dialog_context9 format receives the app name as its argument.
        tv_accept?.text = String.format(viewLayout.context.getString(R.string.agreement_dialog_context9),viewLayout.context.getString(R.string.app_name))

        val tv_content:TextView ?= viewLayout.findViewById(R.id.tv_content)

        // Cyan style formats the template with the app name twice and routes it through
        // buildAgreementText. LinkMovementMethod is what passes taps on the text to its
        // ClickableSpans. Other styles get plain text with one app-name argument.
        if (FeatureFlags.isCyanStyle()) {
            val content = String.format(viewLayout.context.getString(R.string.agreement_dialog_title2),viewLayout.context.getString(R.string.app_name),viewLayout.context.getString(R.string.app_name))
            tv_content?.movementMethod = LinkMovementMethod.getInstance()
            tv_content?.text = buildAgreementText(content)
        }else{
            tv_content?.text = String.format(viewLayout.context.getString(R.string.agreement_dialog_title2),viewLayout.context.getString(R.string.app_name))
        }
        // Black-title style enlarges the title, colors it black and hides ll_title.
        if (FeatureFlags.isBlackTitleStyle()) {
            tv_title.textSize = 20f
            tv_title.setTextColor(Color.parseColor("#000000"))
            ll_title.visibility = View.GONE
        }

        // Polls on the IO dispatcher because IpLocation may not have an address yet. The header
        // text is only touched after switching to Main.
        scope.launch(Dispatchers.IO) {
            var needWaitNetworkInfo = true
            while (needWaitNetworkInfo){
                //获取网络信息
                val address = if(IpLocation.address().isNotEmpty())IpLocation.address() else ""
                if(TextUtils.isEmpty(address)){
                    //未获取到网络信息，则进入循环
                    needWaitNetworkInfo = if(isDialogShowing() ) true else false
                    delay(1000)
                    continue
                }
                //在主线程更新UI
                withContext(Dispatchers.Main){
                    // The first matching flag wins, so pink takes precedence over black-title,
                    // cyan and red. For example, with an address "A" and no style flag set, the
                    // text becomes "亲爱的用户(A)：".
                    tv_desc.text  = when{
                        FeatureFlags.isPinkStyle() -> "亲爱的用户（${address}）！"
                        FeatureFlags.isBlackTitleStyle() -> String.format(viewLayout.context.getString(R.string.agreement_dialog_content),"（${address}）",viewLayout.context.getString(R.string.app_name))
                        FeatureFlags.isCyanStyle() -> getString(R.string.app_name)+"小伙伴(${address}) !"
                        FeatureFlags.isRedStyle() -> "欢迎来到${viewLayout.context.getString(R.string.app_name)}(${address})"
                        else -> {
                            "亲爱的用户(${address})："
                        }
                    }

                }
                // After one successful update the loop stops, so the greeting is written at most
                // once.
                break
            }

        }

        // One color, chosen by the first matching style, is shared by every link span in both stub
        // branches.
        val color  = when{
            FeatureFlags.isPinkStyle() -> "#FF3CB3"
            FeatureFlags.isBlueStyle() -> "#0FA7FF"
            FeatureFlags.isGreenStyle() -> "#FF1C9C14"
            FeatureFlags.isPurpleStyle() -> "#FF8657FF"
            FeatureFlags.isRedStyle() -> {
                "#FF5959"
            }
            FeatureFlags.isCyanStyle() -> {
                "#00D8FF"
            }
            else -> {
                "#FF1E00"
            }
        }
        // 根据标识加载对应的布局
        val stubOppo: ViewStub = viewLayout.findViewById(R.id.stub_oppo)
        val stubVivo : ViewStub = viewLayout.findViewById(R.id.stub_vivo)
        // The vivo stub is used only for the alternate dialog on channel "003"; every other case
        // inflates the oppo stub.
        if (isAlternate && AppConfigManager.config.channel=="003") {

            var llLayout = stubVivo.inflate()
            var tvContent:TextView = llLayout.findViewById(R.id.content_text)
            var buAgree:View = llLayout.findViewById(com.jallenia.tools.R.id.buAgree)
            var tvRefuseAgree:TextView = llLayout.findViewById(R.id.tv_refuse)
            var selectBox: SmoothCheckBox = llLayout.findViewById(R.id.check_agree)

            // Span offsets must match contentText below character for character. For pink,
            // "已阅读并同意" is 6 characters, so 《服务协议》 spans 6..12 and 《隐私政策》 spans 13..19. Black-title
            // adds one leading character (7..13, 14..20). The default "勾选并同意" gives 5..11 and
            // 12..18.
            var index1 = when{
                FeatureFlags.isPinkStyle() -> 6
                FeatureFlags.isCyanStyle() -> 6
                FeatureFlags.isBlackTitleStyle() -> 7
                else -> {
                    5
                }
            }

            var index2 = when{
                FeatureFlags.isPinkStyle() -> 12
                FeatureFlags.isCyanStyle() -> 12
                FeatureFlags.isBlackTitleStyle() -> 13
                else -> {
                    11
                }
            }
            var index3 = when{
                FeatureFlags.isPinkStyle() -> 13
                FeatureFlags.isCyanStyle() -> 13
                FeatureFlags.isBlackTitleStyle() -> 14
                else -> {
                    12
                }
            }

            var index4 = when{
                FeatureFlags.isPinkStyle() -> 19
                FeatureFlags.isCyanStyle() -> 19
                FeatureFlags.isBlackTitleStyle() -> 20
                else -> {
                    18
                }
            }

            // If any wording changes, the four index tables above must move with it, or the links
            // will cover the wrong characters.
            var contentText =  when{
                FeatureFlags.isPinkStyle() -> "已阅读并同意《服务协议》和《隐私政策》"
                FeatureFlags.isBlackTitleStyle() -> "我已阅读并知晓《用户协议》和《隐私政策》"
                FeatureFlags.isCyanStyle() -> "已阅读并同意《用户协议》和《隐私政策》"
                else -> {
                    "勾选并同意《用户条款》与《隐私协议》"
                }
            }
            var spannableString = SpannableStringBuilder(contentText)
            // The first bracketed title opens the service URI and the second opens the policy URI,
            // matching the order in contentText.
            val spanUserAgreement: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", WebUriConstant.URI_SERVICE )
                    context?.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color =  Color.parseColor(color)
                    ds.isUnderlineText = false
                }
            }
            val spanPrivacy: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", WebUriConstant.URI_POLICY )
                    context?.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color =  Color.parseColor(color)
                }
            }

            spannableString.setSpan(spanUserAgreement, index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            spannableString.setSpan(spanPrivacy, index3, index4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvContent.text = spannableString
            // In this branch, accepting needs the checkbox ticked first. On success it persists
            // the flag, fires and clears onGranted, then dismisses.
            buAgree.clickWithDebounce{
                if (selectBox.isChecked){
                   MMKVUtil.save("is_accept_agreement", true)
                    this.onGranted?.invoke()
                    this.onGranted = null
                    this.dismiss()
                }else{
                    // An unticked box only shows a toast with style-specific wording, and the
                    // dialog stays open.
                    val alertText =  when{
                        FeatureFlags.isPinkStyle() -> "请阅读并同意《服务协议》和《隐私政策》"
                        FeatureFlags.isBlackTitleStyle() -> "请阅读并同意《用户协议》与《隐私政策》"
                        else -> {
                            "请阅读并同意《用户条款》与《隐私协议》"
                        }
                    }
                    ToastUtils.showShort(alertText)
                }
            }
            // Refusing dismisses and also finishes the host activity. When canExit is false, the
            // first tap only re-arms it and shows the refuse label.
            tvRefuseAgree.setOnClickListener{
               if (canExit){
                   dismiss()
                   activity?.finish()
               }else{
                   canExit = true
                   tvRefuseAgree.text = activity?.getString(R.string.app_accept_agreement_refuse)
               }
            }
        }else {

            var llLayout = stubOppo.inflate()
            var tvContent: TextView = llLayout.findViewById(R.id.content_text)
            var tvRefuseAgree: TextView = llLayout.findViewById(R.id.tv_refuse)
            var buAgree: View = llLayout.findViewById(com.jallenia.tools.R.id.buAgree)
            var stcAgree: SmoothCheckBox = llLayout.findViewById(R.id.check_agree)
            // Pink and black-title use literal strings. Any other style reads
            // app_accept_agreement_content2_oppo, which must keep its titles at the same offsets.
            var contentText = when {
                FeatureFlags.isPinkStyle() -> {
                    "查看完整版《服务协议》和《隐私政策》"
                }

                FeatureFlags.isBlackTitleStyle() -> {
                    "查看完整版《用户协议》和《隐私政策》"
                }

                else -> {
                    activity?.getString(R.string.app_accept_agreement_content2_oppo)
                }
            }
            var spannableString = SpannableStringBuilder(contentText)

            val spanUserAgreement: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", WebUriConstant.URI_SERVICE)
                    context?.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor(color)
                    ds.isUnderlineText = false
                }
            }
            val spanPrivacy: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", WebUriConstant.URI_POLICY)
                    context?.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor(color)
                }
            }

            // Fixed offsets work for each literal here. In "查看完整版《服务协议》和《隐私政策》", "查看完整版" is 5
            // characters, so the first title covers 5..11, "和" sits at 11, and the second title
            // covers 12..18.
            spannableString.setSpan(spanUserAgreement, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            spannableString.setSpan(spanPrivacy, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvContent.text = spannableString


            // Black-title style restyles both buttons: the refuse button gets a white rounded
            // background and red 14sp text, and the agree button gets a blue rounded background.
            if (FeatureFlags.isBlackTitleStyle()) {
                tvRefuseAgree?.setBackgroundResource(R.drawable.shape_radius_white_09)
                tvRefuseAgree?.setTextColor(Color.parseColor("#FF5959"))
                tvRefuseAgree?.textSize = 14f
                buAgree?.setBackgroundResource(R.drawable.shape_radius_blue_09)
            }

            // In this branch, the checkbox's onChecked callback is the grant path: it persists the
            // flag, fires and clears onGranted, and dismisses.
            stcAgree.setOnCheckedChangeListener(object :
                SmoothCheckBox.OnCheckedChangeListener {
                override fun onChecked() {
                    MMKVUtil.save(
                        "is_accept_agreement",
                        true
                    )
                    this@AgreementDialog.onGranted?.invoke()
                    this@AgreementDialog.onGranted = null
                    this@AgreementDialog.dismiss()
                }

                override fun onCheckedChanged(
                    checkBox: SmoothCheckBox,
                    checked: Boolean
                ) {
                }
            })

            // The agree button saves the flag and then toggles the checkbox with animation. A
            // check reached this way grants access through onChecked above.
            buAgree?.clickWithDebounce {
                MMKVUtil.save("is_accept_agreement", true)
                stcAgree.setChecked(!stcAgree.isChecked, true)
            }


            // Same exit logic as the vivo branch: with canExit true, refusing dismisses the dialog
            // and finishes the host activity.
            tvRefuseAgree.setOnClickListener{
                if (canExit){
                    dismiss()
                    activity?.finish()
                }else{
                    canExit = true
                    tvRefuseAgree.text = activity?.getString(R.string.app_accept_agreement_refuse)
                }
            }
        }

    }
}
