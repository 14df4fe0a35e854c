/*
 * Holds a fragment whose only state is an integer type, which newInstance stores in its arguments
 * and initView reads back; its lazy load and data observer do nothing, and regEvent returns false.
 */
package com.jallenia.wallpaper.dialog.fragment

import android.os.Bundle

import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.FragmentHeadlineBinding

class BookFragment : BaseLazyFragment<BaseViewModel<*>, FragmentHeadlineBinding>() {

    private var type = -1

    override fun getLayoutId() = R.layout.fragment_headline

    override fun initView() {
        if (arguments != null) {
            // type stays -1 when the arguments are missing or lack the key.
            type = requireArguments().getInt(TYPE_KEY, -1)
        }

    }

    /**
     *  懒加载
     */
    override fun lazyLoadData() {
    }

    override fun regEvent() = false

    override fun initDataObserver() {

    }

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"

        /**
         * @param type 请求的类型
         */
        fun newInstance(type: Int): BookFragment {
            val fragment = BookFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE_KEY, type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
