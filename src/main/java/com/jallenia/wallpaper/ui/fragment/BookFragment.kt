/*
 * Stores a type number that is passed through its arguments. With lazy loading turned off,
 * initData reads the number back, while initView and reloadData do nothing.
 */
package com.jallenia.wallpaper.ui.fragment

import android.os.Bundle
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.FragmentHeadlineBinding

class BookFragment : BaseLazyFragment<BaseViewModel<*>, FragmentHeadlineBinding>() {

    private var type = -1

    override fun isLazyLoadEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_headline

    override fun initView() {
    }

    override fun initData() {
        // Stays -1 when the fragment was built without newInstance.
        arguments?.let { type = it.getInt(TYPE_KEY, -1) }
    }

    override fun reloadData() {
    }

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"
        fun newInstance(type: Int): BookFragment =
            BookFragment().apply {
                arguments = Bundle().apply {
                    putInt(TYPE_KEY, type)   // 写到 Bundle
                }
            }
    }
}
