/*
 * Shows one image whose path arrives in the fragment arguments. newInstance stores the path under
 * "INDEX_PATH", initView copies it into indexPath, and lazyLoadData, which relies on initView
 * having run first, hands it to Glide or shows a short toast when it is empty.
 */
package com.jallenia.wallpaper.dialog.fragment

import android.os.Bundle
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.FragmentHeadBrowseBinding
import com.didichuxing.doraemonkit.util.ToastUtils

class HeadBrowseFragment : BaseLazyFragment<BaseViewModel<*>, FragmentHeadBrowseBinding>() {
    /**
     * Empty until initView reads the argument, and getString's "" default keeps it empty when the
     * key is absent; an empty value is what sends lazyLoadData to the toast branch.
     */
    private var indexPath: String = ""

    companion object {

        fun newInstance(path: String) = HeadBrowseFragment().apply {
            arguments = Bundle().apply {
                putString("INDEX_PATH", path)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_head_browse
    }

    override fun initView() {
        arguments?.let {
            indexPath = requireArguments().getString("INDEX_PATH", "")
        }
    }

    override fun initDataObserver() {

    }

    override fun lazyLoadData() {
        if (!TextUtils.isEmpty(indexPath)) {
            // Of the transforms set here, Glide keeps the final transform call, so the image ends
            // up center-cropped and then rounded with a 10-pixel corner radius.
            Glide.with(binding.imageView)
                .asDrawable().apply(RequestOptions()
                    .centerCrop()
                    .centerInside()
                    .transform(RoundedCorners(10))
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //图片缓存到本地
                    .transform(CenterCrop(), RoundedCorners(10))
                )
                .load(indexPath)
                .transition(DrawableTransitionOptions.withCrossFade()) //淡入显示
                .into(binding.imageView)
        } else {
            ToastUtils.showShort("数据传入错误")
        }
    }

}
