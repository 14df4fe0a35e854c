/*
 * Drives a red-packet icon. bindRedPacket shows and pulses the icon, or hides it, from the channel
 * and today's sign-in. It also wires a click that opens RedPacketActivity, either directly or
 * after a reward video. showRedPacketAnim flies a dialog's layout onto the icon, then dismisses
 * the dialog and restarts the icon's pulse. The pulse AnimatorSet is stored in the view's tag,
 * which this helper treats as its own. Channel checks read AppConfigManager.config, so
 * AppConfigManager.init must run first.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jallenia.ad.SQAdBridge
import com.jallenia.startover_lib.R
import com.jallenia.sign_utils.activity.RedPacketActivity
import com.jallenia.sign_utils.utli.SignUtils

/**
 * @Description 红包动画
 */
object RedPacketAnimHelper {
    /**
     * Returns the object itself; same as naming RedPacketAnimHelper directly.
     */
    val instance: RedPacketAnimHelper
        get() = this

    fun bindRedPacket(ivRd: View, forceHide: Boolean, activity: FragmentActivity) {
        // Built from this activity for its own icon, so the helper keeps no activity once it is gone.
        val bridge = SQAdBridge(activity)
        // The icon shows only when today has its sign-in, the channel is not 004, and
        // forceHide is false.
        val shouldShow = shouldShowAd() && !forceHide
        if (shouldShow) {
            if (ivRd.visibility != View.VISIBLE) {
                ivRd.visibility = View.VISIBLE
            }
            startScaleAnimation(ivRd)
        } else {
            if (ivRd.visibility != View.INVISIBLE) {
                ivRd.visibility = View.INVISIBLE
            }
            // Cancels both a view Animation, if any, and the endless pulse set from the tag;
            // making the view invisible alone would leave the set running.
            ivRd.animation?.cancel()
            (ivRd.tag as? AnimatorSet)?.cancel()
        }

        // Sign data is read on each click, not at bind time, so a sign-in made after binding
        // changes which path runs.
        ivRd.setOnClickListener {
            // 判断是否满10次签到，满足直接跳转红包页面列表
            val signList = SignUtils.getSignDate()
            val shouldWatchAd =  if (signList.isNullOrEmpty()) {
                true
            } else {
                val currentSign = SignUtils.getTodaySign(signList)
                if (currentSign == null) {
                    true
                } else {
                    // Clamped so counts over the maximum still count as full: with a maximum of
                    // 10, a count of 12 becomes 10, 10 < 10 is false, and the video is skipped.
                    val currentSignCount = minOf(currentSign.signCount, SignUtils.MAX_SIGN_COUNT)
                    currentSignCount < SignUtils.MAX_SIGN_COUNT
                }
            }

            if (shouldWatchAd) {
                // RedPacketActivity opens only from finishCallback, after the reward video.
                bridge.startRewardVideo(adActivity = activity, finishCallback = {
                    activity.startActivity(Intent(activity, RedPacketActivity::class.java))
                }, isJump = true)
            } else {
                activity.startActivity(Intent(activity, RedPacketActivity::class.java))
            }
        }
    }

    /**
     * Uses the opposite sign-in test from shouldShowAd: true before today's sign-in, while the
     * icon shows only after it.
     */
    fun shouldShowRedPacket(): Boolean {
        // True while today has no sign-in yet, on any channel except 004.
        return isNotChannel004() && !SignUtils.isSignedToday()
    }

    private fun isNotChannel004(): Boolean {
        // Throws if AppConfigManager.init has not run, because config is lateinit.
        return AppConfigManager.config.channel != "004"
    }

    private fun shouldShowAd(): Boolean {
        return isNotChannel004() && SignUtils.isSignedToday()
    }

    // 红包飞到现金按钮动画
    fun showRedPacketAnim(viewLayout: View, dialog: DialogFragment, ivRd: View) {
        // Both ids are optional: without the animation view the whole viewLayout flies, and the
        // close button is hidden only if present.
        val animationLayout = viewLayout.findViewById<View?>(R.id.animation_must_any)
        val close = viewLayout.findViewById<View?>(R.id.bt_close_must_any)
        close?.visibility = View.GONE
        val redLayout = animationLayout ?: viewLayout
        // Posted so layout has run and left, top, width and height hold measured values rather
        // than zeros.
        redLayout.post {
            val ax = redLayout.left
            val ay = redLayout.top
            val aw = redLayout.width
            val ah = redLayout.height
            AppLogger.debugWithTag("dev", "ax："+ax)
            AppLogger.debugWithTag("dev", "ay："+ay)
            AppLogger.debugWithTag("dev", "aw："+aw)
            AppLogger.debugWithTag("dev", "ah："+ah)

            val bx = ivRd.left
            val by = ivRd.top
            val bw = ivRd.width
            val bh = ivRd.height
            AppLogger.debugWithTag("dev", "bx："+bx)
            AppLogger.debugWithTag("dev", "by："+by)
            AppLogger.debugWithTag("dev", "bw："+bw)
            AppLogger.debugWithTag("dev", "bh："+bh)

            // Offset from the layout's left/top to the icon's, each taken relative to its own
            // parent, so the end point is the icon's left/top.
            val deltaX = bx - ax
            val deltaY = by - ay
            AppLogger.debugWithTag("dev", "deltaX："+deltaX)
            AppLogger.debugWithTag("dev", "deltaY："+deltaY)
            // Top-left pivot makes the scaled box start at the moved corner and match the icon: a
            // 600x400 layout flying to a 120x120 icon ends at scale 0.2 by 0.3.
            redLayout.pivotX = 0f
            redLayout.pivotY = 0f
            val holderX = PropertyValuesHolder
                .ofFloat("x", ax.toFloat(), (ax + deltaX).toFloat())
            val holderY = PropertyValuesHolder
                .ofFloat("y", ay.toFloat(), (ay + deltaY).toFloat())
            val holderW = PropertyValuesHolder
                .ofFloat("scaleX", 1f, bw.toFloat() / aw)
            val holderH = PropertyValuesHolder
                .ofFloat("scaleY", 1f, bh.toFloat() / ah)
            val animator =
                ObjectAnimator.ofPropertyValuesHolder(
                    redLayout,
                    holderX,holderY,holderW,holderH
                )
            animator.setDuration(1000)
            animator.start()
            // The delay equals the 1000 ms duration, so the dialog closes as the flight ends; the
            // animated layout is left scaled and moved.
            viewLayout.postDelayed({ dismissAndShowRedPacket(dialog, ivRd) }, 1000)
        }
    }

    private fun dismissAndShowRedPacket(dialog: DialogFragment, ivRd: View) {
        dialog.dismiss()
        // Shows the icon and restarts the pulse even if bindRedPacket had hidden it.
        showView(ivRd)
    }

    private fun showView(view: View) {
        view.visibility = View.VISIBLE
        startScaleAnimation(view)
    }

    // 放大缩小动画
    private fun startScaleAnimation(view: View) {
        // Each call starts a new endless set: one 1.0 to 1.2 to 1.0 pulse per second. The set is
        // kept in the view's tag, so the next call or a hide cancels it.
        (view.tag as? AnimatorSet)?.cancel()
        val animatorSet = AnimatorSet()
        //声明 ObjectAnimator 对象
        val objectAnimator1 =
            ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f)
        val objectAnimator2 =
            ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f)
        objectAnimator1.duration = 1000 //动画时长 单位：毫秒
        objectAnimator2.duration = 1000
        objectAnimator1.repeatCount = ValueAnimator.INFINITE //无限重复
        objectAnimator2.repeatCount = ValueAnimator.INFINITE
        animatorSet.playTogether(objectAnimator1, objectAnimator2)
        animatorSet.start() //播放动画
        // Stored after start so the next call or bindRedPacket's hide branch can cancel it; this
        // replaces any other tag the view held.
        view.tag = animatorSet
    }
}
