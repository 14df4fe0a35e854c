/*
 * Builds one sign-in and reward dialog whose content and behaviour depend on the layout resource
 * it was constructed with, and setViewData branches on that layout. The new-user layout plays a
 * reward video and then opens the new-user packet dialog. The packet layout credits today's award
 * into the sign data kept by SignUtils and records a reward-history entry. The award layout shows
 * figures handed in through setSignAwardData and, after another video, credits again and chains a
 * fresh award dialog; the leave and reminder layouts show the amount still remaining. Award
 * figures must be set before setViewData runs, because that is when they are read.
 */
package com.jallenia.sign_utils.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.jallenia.ad.SQAdBridge
import com.jallenia.sign_utils.R
import com.jallenia.sign_utils.activity.RedPacketActivity
import com.jallenia.sign_utils.bean.RewardHistoryModel
import com.jallenia.sign_utils.utli.SignUtils
import com.didichuxing.doraemonkit.util.TimeUtils
import com.didichuxing.doraemonkit.util.ToastUtils

import com.jallenia.base.util.MMKVUtil
import unnamed.ViewClickHelper

class SignViewDialog:QQClearDialog {
    /**
     * With this constructor mActivity stays null, so setViewData returns straight after the base
     * call and no listeners are attached.
     */
    constructor():super()
    /**
     * Keeps the activity and creates the ad bridge from it; every branch of setViewData needs
     * both.
     */
    constructor(mActivity:AppCompatActivity, dialogLayout:Int):super(dialogLayout){
        this.mActivity = mActivity
        adBridge = SQAdBridge(mActivity)
        this.dialogLayout = dialogLayout
    }

    private val TAG = "tag"
    private var dialogLayout = -1
    var mActivity: AppCompatActivity? = null
    private var adBridge: SQAdBridge? = null

    private var isSignOK = false
    /**
     * Set inside the reward-video callback before anything else, so a second run of that callback
     * on the same dialog does not open a second packet dialog.
     */
    var isSignNew = false
    var isSignAward = false
    private var isSignUserNew = false

    private var mNeedShowAgreement:(()->Unit)? = null
    var  mOnExit :((View?,SignViewDialog) -> Unit)? = null
    var  mOnRefresh :((award:Double,total:Double,differVal:Double) -> Unit)? = null
    /**
     * These three figures are only read when setViewData runs: the award layout shows all of them,
     * and the leave layout shows only atAwardDiffer.
     */
    private var atAwardSize:Double = 0.0
    var atAwardCount:Double = 0.0
    private var atAwardDiffer:Double = 0.0

    fun setNeedShowAgreement(mNeedShowAgreement: () -> Unit){
        this.mNeedShowAgreement = mNeedShowAgreement
    }
    fun setOnExit(onExit:(View?,SignViewDialog) -> Unit){
        mOnExit = onExit
    }

    /**
     * The refresh callback given here is passed on to each award dialog chained from this one.
     */
    fun setSignAwardData(atAwardSize:Double,atAwardCount:Double,atAwardDiffer:Double,mOnRefresh:((award:Double,total:Double,differVal:Double) -> Unit)?){
        this.atAwardSize = atAwardSize
        this.atAwardCount = atAwardCount
        this.atAwardDiffer = atAwardDiffer
        this.mOnRefresh = mOnRefresh
    }

    override fun setViewData(viewLayout: View) {
        super.setViewData(viewLayout)
        if (mActivity == null) return
        if (dialogLayout == R.layout.dialog_sign_new_user_layout) {
            //新人签到
            setWindowAnimations(false)
            viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                mOnExit?.invoke(viewLayout,this@SignViewDialog)
            }
            // Waits 500 ms after the view is laid out and then starts the endless pulse on the
            // sign button.
            viewLayout.findViewById<ImageView>(R.id.but_sign_new_user).postDelayed({
                scaleAnimationMain(viewLayout.findViewById<View>(R.id.but_sign_new_user))

            }, 500)
            viewLayout.findViewById<View>(R.id.but_sign_new_user).let {
                ViewClickHelper.click(it,2000) {
                    adBridge?.startRewardVideo(mActivity!!){
                        // Saved before the isSignNew check, so the flag is stored on every
                        // completed video, even a repeated one.
                        MMKVUtil.save("isOneSign_KEY", true)
                        if (!isSignNew){
                            isSignNew = true
                            dismiss()
                            // The follow-up dialog only inherits mOnExit; it gets no award data
                            // because the packet branch reads everything from SignUtils.
                            val dialog =
                                SignViewDialog(mActivity!!, R.layout.dialog_sign_new_user_packet_layout)
                            if (mOnExit != null)dialog.setOnExit(mOnExit!!)
                            dialog.show(mActivity!!.supportFragmentManager, "newUser")
                        }
                    }
                }
            }

        } else if (dialogLayout == R.layout.dialog_sign_new_user_packet_layout) {
            //新人红包
            setWindowAnimations(false)
            viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener { mOnExit?.invoke(viewLayout,this@SignViewDialog) }
            val textView = viewLayout.findViewById<TextView>(R.id.tv_dialog_sign_packet)
            // The gradient runs vertically from y 0 to the text size in pixels; with CLAMP, glyph
            // parts beyond that range keep the end colours.
            val height = textView.paint.textSize
            val mShader = LinearGradient(
                0F, 0F, 0F, height,
                Color.parseColor("#FFAA2A"), Color.parseColor("#FF5601"),
                Shader.TileMode.CLAMP
            ) //线性渐变
            textView.paint.shader = mShader
            textView.invalidate()
            val tvMoney = viewLayout.findViewById<TextView>(R.id.tv_dialog_sign_val_packet)
            val atDatas = SignUtils.getSignDate()
            atDatas?.let {
                val at = SignUtils.getTodaySign(atDatas)
                at?.let {
                    // When getAwardAt gives 0.0, nothing is saved or recorded and tvMoney keeps
                    // the text from the layout.
                    val award = SignUtils.getAwardAt(atDatas)
                    if (award != 0.0) {
                        it.sign = true
                        // Changes today's entry inside the loaded list, then saves the whole list
                        // back.
                        it.signCount++
                        it.awardSize += award
                        SignUtils.saveSignDate(atDatas)
                        tvMoney.text = SignUtils.getTwoDecimal(award)
                        val rewardHistory = listOf(
                            RewardHistoryModel(R.mipmap.ic_reward_first,mActivity!!.getString(R.string.app_name)+"送现金", TimeUtils.getNowString(),SignUtils.getTwoDecimalDouble(award))
                        )
                        SignUtils.saveRewardHistory(rewardHistory)
                    }
                }
            }

            // The exit callback runs first, then the dialog closes, then RedPacketActivity is
            // started for a result with request code 241.
            viewLayout.findViewById<View>(R.id.but_dialog_sign_val_packet).setOnClickListener {
                mOnExit?.invoke(viewLayout,this@SignViewDialog)
                dismiss()
                mActivity!!.startActivityForResult(Intent(mActivity,RedPacketActivity::class.java),241)
            }

        } else if (dialogLayout == R.layout.dialog_sign_award_layout) {
            //签到后获取
            viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener { this.dismiss() }
            val tvVal = viewLayout.findViewById<TextView>(R.id.tv_sign_award_size)
            val tvCount = viewLayout.findViewById<TextView>(R.id.tv_dialog_sign_val_packet)
            val tvDiffer = viewLayout.findViewById<TextView>(R.id.tv_sign_award_difference_size)
            tvVal.text = SignUtils.getTwoDecimal(atAwardSize)
            tvCount.text = SignUtils.getTwoDecimal(atAwardCount)
            tvDiffer.text = SignUtils.getTwoDecimal(atAwardDiffer)
            // Setting a listener on the same view again replaces the one set a few lines above, so
            // this one (dismiss plus reloading history) is what runs.
            viewLayout.findViewById<ImageView>(R.id.but_close_dialog).setOnClickListener {
                dismiss()
                val activity = mActivity
                if (activity is RedPacketActivity) {
                    activity.loadHistory()
                }
            }
            viewLayout.findViewById<View>(R.id.but_dialog_sign_val_packet).apply {
                ViewClickHelper.click(this,2000) {
                    val atDatas = SignUtils.getSignDate()
                    val at = SignUtils.getTodaySign(atDatas)
                    // The daily limit is checked before the video, so no video is played once
                    // today's count has reached MAX_SIGN_COUNT.
                    if (at?.signCount!! >= SignUtils.MAX_SIGN_COUNT){
                        ToastUtils.showShort("当天赚钱次数已经用光了，请明天再来~")
                        return@click
                    }
                    adBridge?.startRewardVideo(mActivity!!){
                        if (!isSignAward) {
                            isSignAward = true
                            dismiss()
                            var award = 0.0
                            var differVal = 0.0
                            var total = 0.0
                            // The data is read again after the video instead of reusing the copy
                            // read before it, so any changes saved in the meantime are included.
                            val atDatas = SignUtils.getSignDate()
                            atDatas?.let {
                                val at = SignUtils.getTodaySign(atDatas)
                                at?.let {
                                    award = SignUtils.getAwardAt(atDatas)
                                    if (award != 0.0) {
                                        it.sign = true
                                        it.signCount++
                                        it.awardSize += award
                                        SignUtils.saveSignDate(atDatas)
                                        // The total adds awardSize over every stored day, e.g.
                                        // 10.0, 12.5 and 4.6 give 27.1.
                                        atDatas.forEach {
                                            total += it.awardSize
                                        }
                                        // What is still missing to 100 after this award, e.g. 27.1 gives 72.9.
                                        differVal = SignUtils.WITHDRAWAL_SIZE - total
                                    }
                                }
                            }
                            // If the award came out as 0.0, all three values stay 0.0, and the
                            // next dialog shows zeros.
                            mOnRefresh?.invoke(award, total, differVal)
                            // The chained dialog is a new instance whose isSignAward starts false,
                            // so the user can keep going one dialog after another until the daily
                            // limit stops it.
                            val dialog = SignViewDialog(mActivity!!, R.layout.dialog_sign_award_layout)
                            dialog.setSignAwardData(award, total, differVal, mOnRefresh)
                            dialog.show(mActivity!!.supportFragmentManager, "newAwards")

                            if (mActivity is RedPacketActivity) {
                                (mActivity as RedPacketActivity).loadHistory()
                            }
                        }
                    }
                }
            }
        } else if (dialogLayout == R.layout.dialog_sign_leave_layout) {
            //离开红包页
            viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener { this.dismiss() }
            val atVal = viewLayout.findViewById<TextView>(R.id.tv_sign_leave_val)
            // Shows whatever atAwardDiffer was set through setSignAwardData; it stays 0.0 if that
            // was never called.
            atVal.text = SignUtils.getTwoDecimal(atAwardDiffer)
            viewLayout.findViewById<View>(R.id.but_sign_leave_back).setOnClickListener {
                dismiss()
                // Dismisses first, then finishes the host activity.
                mActivity!!.finish()
            }
            // This button only closes the dialog and leaves the activity open.
            viewLayout.findViewById<View>(R.id.but_sign_leave_behind).setOnClickListener { dismiss() }

        } else if (dialogLayout == R.layout.dialog_sign_delay_layout) {
            //每日提醒
            viewLayout.findViewById<View>(R.id.but_close_dialog).setOnClickListener { this.dismiss() }
            val atVal = viewLayout.findViewById<TextView>(R.id.progress_delay_val)
            val progressBar = viewLayout.findViewById<CircularProgressBar>(R.id.progress_delay)
            // The remaining amount is WITHDRAWAL_SIZE minus SignUtils.awardSize, formatted to two
            // decimals and placed in the string resource.
            atVal.text = String.format(mActivity!!.getString(R.string.sign_dialog_txt_20),SignUtils.getTwoDecimal(SignUtils.WITHDRAWAL_SIZE - SignUtils.awardSize))
            // toInt drops the fraction, so an awardSize of 27.9 shows as progress 27.
            progressBar.progress = SignUtils.awardSize.toInt()
            viewLayout.findViewById<View>(R.id.but_dialog_sign_val_packet).apply {
                ViewClickHelper.click(this,2000) {
                    var award = 0.0
                    var differVal = 0.0
                    var total = 0.0
                    val atDatas = SignUtils.getSignDate()
                    val at = SignUtils.getTodaySign(atDatas)
                    // Same daily-limit check as in the award branch, made before any video is
                    // played.
                    if (at?.signCount!! >= SignUtils.MAX_SIGN_COUNT){
                        ToastUtils.showShort("当天赚钱次数已经用光了，请明天再来~")
                        return@click
                    }else{
                        adBridge?.startRewardVideo(mActivity!!){
                            dismiss()
                            // On this path award, total and differVal are still 0.0 when they
                            // are passed on.
                            mOnRefresh?.invoke(award, total, differVal)
                            if (mActivity is RedPacketActivity) {
                                (mActivity as RedPacketActivity).loadHistory()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pulses the view's scale from 1 to 1.2 and back over 1000 ms; a repeat count of -1 means the
     * animation repeats without end, and nothing here cancels it.
     */
    private fun scaleAnimationMain(target: View) {
        val set = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.2f, 1f)
        scaleX.duration = 1000
        scaleY.duration = 1000
        scaleX.repeatCount = -1
        scaleY.repeatCount = -1
        set.playTogether(scaleX, scaleY)
        set.start()
    }
}
