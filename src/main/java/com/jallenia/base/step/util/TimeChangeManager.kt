/*
 * Registers one broadcast receiver for date-change, minute-tick and time-set intents, and fans
 * date and tick callbacks out to a shared in-memory listener list; call init before expecting
 * events and onDestroy to unregister the receiver.
 */
package com.jallenia.base.step.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.jallenia.base.receiver.TimeChangeBroadcastReceiver

/**
 * 管理类，用于监听时间相关的事件：1.日期变化的事件；2.每分钟变化一次的事件；
 * 用法：
 * 1.调用init方法进行初始化
 * 2.使用 registTimeChangeListener(listener) 注册监听器，使用完之后记得
 * 3.使用 unRegistTimeChangeListener(listener) 注销监听器，否则会内存泄漏
 */

object TimeChangeManager {
    /**
     * Created once and reused: onDestroy does not reset it, so a later init registers the same
     * instance again.
     */
    private var mInfoReceiver: TimeChangeBroadcastReceiver? = null

    /**
     * 监听器
     */
    interface TimeChangeListener {
        fun onDateChange()

        fun onTimeTick()
    }

    //监听器列表
    private val listenerList = ArrayList<TimeChangeListener>()

    /**
     * 初始化方法，初始化之后，才能进行相关的监听
     */
    fun init(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        if (mInfoReceiver == null) {
            mInfoReceiver = TimeChangeBroadcastReceiver()
        }
        // Each init call registers the receiver again with the given context.
        context.registerReceiver(mInfoReceiver, intentFilter)

    }

    /**
     * 日期变化事件
     * 1.由系统广播接收器调用
     */
    fun onDateChange() {
        // Listeners must not register or unregister inside the callback, or ArrayList iteration
        // throws ConcurrentModificationException.
        for (listener in listenerList) {
            listener.onDateChange()
        }
    }

    /**
     * 释放，如果不再需要使用了，记得释放，防止内存泄漏
     */
    fun onDestroy(context: Context) {
        if (null != mInfoReceiver) {
            try {
                // Unregistering a receiver not registered with this context throws; the exception
                // is swallowed.
                context.unregisterReceiver(mInfoReceiver)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 时钟变化事件
     * 1.由系统广播接收器调用
     */
    fun onTimeTick() {

        for (listener in listenerList) {
            listener.onTimeTick()
        }
    }


    /**
     * 添加监听器
     */
    fun registTimeChangeListener(listener: TimeChangeListener) {
        // Duplicates are allowed, so a listener added twice is called twice per event.
        listenerList.add(listener)
    }


    /**
     * 取消注册监听器
     */
    fun unRegistTimeChangeListener(listener: TimeChangeListener) {
        // Removes only the first matching entry.
        listenerList.remove(listener)
    }
}
