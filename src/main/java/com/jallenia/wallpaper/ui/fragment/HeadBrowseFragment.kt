/*
 * Shows one image whose path arrives as the "INDEX_PATH" fragment argument. newInstance packs the
 * path into the arguments, initView copies it into indexPath, and lazyLoadData later reads that
 * field to load the image with Glide into ivTopPhotoList. lazyLoadData therefore depends on
 * initView having run first, or it sees the empty default and only shows a toast.
 */
package com.jallenia.wallpaper.ui.fragment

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

/**
 *
 * @Description: 头像
 */

class HeadBrowseFragment: BaseLazyFragment<BaseViewModel<*>, FragmentHeadBrowseBinding>() {

    companion object {
        fun newInstance(param1: String) = HeadBrowseFragment().apply {
            arguments = Bundle().apply {
                putString("INDEX_PATH", param1)
            }
        }
    }

    private var indexPath:String = ""

    override fun initView() {
        arguments?.apply {
            // A missing key yields the empty string, which lazyLoadData treats as bad input.
            indexPath = requireArguments().getString("INDEX_PATH","")
        }
    }

    override fun lazyLoadData() {
        if (!TextUtils.isEmpty(indexPath)){
            // The image is cropped to fill the view with 10 px rounded corners. Both source and
            // transformed data are kept in the disk cache, and the image fades in.
            Glide.with(mDataBinding.ivTopPhotoList)
                .asDrawable().apply(
                    RequestOptions()
                        .centerCrop()
                        .centerInside()
                        .transform(RoundedCorners(10))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(CenterCrop(), RoundedCorners(10))
                )
                .load(indexPath)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mDataBinding.ivTopPhotoList)
        }else{
            // On an empty path only the toast appears and the image view is left as it was.
            ToastUtils.showShort("数据传入错误")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_head_browse
    }

    override fun initDataObserver() {
    }
}
