package com.jallenia.clear.novel

import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment

/**
 * 小说服务接口
 */
interface INovelService {
    
    /**
     * 初始化小说SDK
     */
    
    fun init(application: Application, callback: () -> Unit)
    
    /**
     * 打开小说Activity
     */
    fun openNovelActivity(context: Context)
    
    /**
     * 获取小说Fragment
     */
    fun getNovelFragment(): Fragment?
    
}
