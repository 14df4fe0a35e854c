/*
 * Starts property animations on views: looping rotation, bobbing, fading, pulsing, rocking and
 * sliding, plus a short shake and an XML rotation. Sets stored in aniMaps by view can later be
 * stopped by removeAnimation or removeAllAnimation; the other methods keep no reference, so
 * nothing here stops them. Infinite animators use the default RESTART mode, so each cycle starts
 * again at its first keyframe.
 */
package com.jallenia.base.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnEnd
import com.jallenia.base.R

object MyAnimationUtils {
    /**
     * Filled by rotate, alphaAnimation, scaleAnimation, scaleAnimationLuck and scaleAnimationMain;
     * one entry per view, so a later start replaces the stored set.
     */
    private val aniMaps = HashMap<View, AnimatorSet>()

    /**
     *   翻转动画
     */
    fun rotate(view: View, duration: Long = 3000) {
        val animatorSet = AnimatorSet()
        val mAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        mAnimator.duration = duration
        mAnimator.repeatCount = ObjectAnimator.INFINITE
        mAnimator.interpolator = LinearInterpolator()//匀速
        //反正前后切换
        mAnimator.doOnEnd {
            // With infinite repeat this runs only when the animator is ended or cancelled, as
            // removeAnimation does; it returns the view toward rotation 0, and the zero-duration
            // check keeps the reverse() started here from re-running it.
            if (mAnimator.duration != 0L) {
                mAnimator.duration = 0L
                mAnimator.reverse()
            }
        }
        animatorSet.play(mAnimator)
        animatorSet.start()
        aniMaps[view] = animatorSet
    }


    fun translationY(view: View, from: Float = -10f, to: Float = 10f) {
        val set = AnimatorSet()
        // Keyframes rest, from, rest, to, rest share 3000 ms; with defaults -10 and 10 the view
        // rises 10 px, then sinks 10 px below rest. Not stored.
        val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, from, 0f, to, 0f)
        animator.duration = 3000
        animator.repeatCount = ObjectAnimator.INFINITE
        set.play(animator)
        set.start();
    }



    fun alphaAnimation(view: View) {
        val animatorSet = AnimatorSet()
        // Each 500 ms cycle fades from invisible to opaque, then jumps back to invisible.
        val mAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
        mAnimator.duration = 500
        mAnimator.repeatCount = ObjectAnimator.INFINITE
        animatorSet.play(mAnimator)
        animatorSet.start()
        aniMaps[view] = animatorSet
    }

    /**
     * 左右晃動
     */
    fun jitter(view: View) {
        // repeatCount 2 gives three runs, 600 ms in all, each swinging 50 px either side of rest;
        // it ends by itself and is not stored.
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            0f,
            -50f,
            0f,
            50f,
            0f
        )
        animator.duration = 200 // 每次动画持续 0.2 秒
        animator.repeatCount = 2 // 设置动画重复两次
        animator.interpolator = LinearInterpolator() // 使用线性插值器
        animator.repeatMode = ObjectAnimator.RESTART // 设置动画模式为从头重复
        animator.start()
    }


    /**
     * 原生旋转动画
     */
    fun remote(view: View) {
        // 加载动画XML文件
        try {
            // A failed load is caught and the view stays still; removeAnimation clears this only
            // if the view also has a stored set.
            val rotateAnimation = AnimationUtils.loadAnimation(view.context, R.anim.rotate_anim)
            rotateAnimation.interpolator = LinearInterpolator() //匀速
            view.startAnimation(rotateAnimation)
        } catch (e: Exception) {

        }


    }


    /**
     * 清除所有动画
     */
    fun removeAllAnimation() {
        // The map is cleared after the loop because removing inside forEach would throw
        // ConcurrentModificationException; clearAnimation also stops any remote animation.
        aniMaps.forEach { entry ->
            entry.value.cancel()
            entry.key.clearAnimation()
        }
        aniMaps.clear()

    }

    /**
     * 清除某个动画
     */
    fun removeAnimation(view: View) {
        if (aniMaps[view] != null) {
            aniMaps[view]?.cancel()
            view.clearAnimation()
            aniMaps.remove(view)
        }
    }


    fun scaleAnimation(view: View) {
        val set = AnimatorSet()
        // Each axis goes 1, 1.1, 1 over 2000 ms, so the view grows 10% and back per cycle.
        val smallAnimatorx = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val smallAnimatory = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        smallAnimatorx.duration = 2000
        smallAnimatory.duration = 2000
        smallAnimatorx.repeatCount = ObjectAnimator.INFINITE
        smallAnimatory.repeatCount = ObjectAnimator.INFINITE
        set.playTogether(smallAnimatorx, smallAnimatory);
        set.start();
        aniMaps[view] = set
    }

    //添加自動縮放動畫
    fun scaleAnimation1(view: View?) {
        // Same pulse as scaleAnimation, but not stored, so it cannot be removed here.
        val set = AnimatorSet()
        val smallAnimatorx = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val smallAnimatory = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        smallAnimatorx.duration = 2000
        smallAnimatory.duration = 2000
        smallAnimatorx.repeatCount = ObjectAnimator.INFINITE
        smallAnimatory.repeatCount = ObjectAnimator.INFINITE
        set.playTogether(smallAnimatorx, smallAnimatory);
        set.start();
    }

    //添加自動縮放動畫
    fun scaleAnimationLuck(view: View) {
        // Same pulse and storage as scaleAnimation.
        val set = AnimatorSet()
        val smallAnimatorx = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val smallAnimatory = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        smallAnimatorx.duration = 2000
        smallAnimatory.duration = 2000
        smallAnimatorx.repeatCount = ObjectAnimator.INFINITE
        smallAnimatory.repeatCount = ObjectAnimator.INFINITE
        set.playTogether(smallAnimatorx, smallAnimatory);
        set.start();
        aniMaps[view] = set
    }

    /**
     *
     * 添加自动缩放动画
     */
    fun scaleAnimationMain(view: View) {
        val set = AnimatorSet()
        val smallAnimatorx = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val smallAnimatory = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        smallAnimatorx.duration = 2000
        smallAnimatory.duration = 2000
        smallAnimatorx.repeatCount = ObjectAnimator.INFINITE
        smallAnimatory.repeatCount = ObjectAnimator.INFINITE
        set.playTogether(smallAnimatorx, smallAnimatory);
        set.start();
        aniMaps[view] = set
    }


    fun smartLot(view: View, startDelay: Int) {
        val set = AnimatorSet()
        // startDelay applies only before the first 1000 ms cycle, so views given different delays
        // stay out of phase.
        val rockAnimator = ObjectAnimator.ofFloat(view, "rotation", -15f, 0f, 15f,0f,-15f)
        rockAnimator.duration = 1000
        rockAnimator.startDelay = startDelay.toLong()
        rockAnimator.repeatCount = ObjectAnimator.INFINITE
        set.play(rockAnimator);
        set.start();
    }

    //添加自動水平平移動畫
    fun translationXDownload(view: View?, distance: Float?) {
        val set = AnimatorSet()
        // A null distance throws NullPointerException at the !! operator; otherwise each 2000 ms
        // cycle slides from rest to distance, then jumps back.
        val smallAnimatorx =
            ObjectAnimator.ofFloat(view, "translationX", 0f, distance!!)
        smallAnimatorx.duration = 2000
        smallAnimatorx.repeatCount = ObjectAnimator.INFINITE
        set.play(smallAnimatorx);
        set.start();
    }

    //添加自動上下浮動動畫
    fun translationYsuspension(view: View?) {
        // Floats 2 px up and down around rest every 2000 ms, not stored.
        val set = AnimatorSet()
        val smallAnimatorx =
            ObjectAnimator.ofFloat(view, "translationY", 0f, -2f, 0f, 2f, 0f)
        smallAnimatorx.duration = 2000
        smallAnimatorx.repeatCount = ObjectAnimator.INFINITE
        set.play(smallAnimatorx);
        set.start();
    }
}
