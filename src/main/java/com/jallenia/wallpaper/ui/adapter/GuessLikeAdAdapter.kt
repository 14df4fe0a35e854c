package com.jallenia.wallpaper.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.wallpaper.model.FreewallpaperDiscoverTabRecord
import com.jallenia.wallpaper.model.FreewallpaperDiscoverTabType

/**
 * The grid of one discover row's records (type 0 cells; the ad SDK stand-in adds no ad rows). A
 * cell shows the record's url, else its cover.
 */
class GuessLikeAdAdapter(private val activity: Activity) :
    BaseQuickAdapter<FreewallpaperDiscoverTabRecord, BaseViewHolder>(R.layout.freewallpaper_item_discover_tab_content) {

    fun setOnItemClick(onItemClick: (view: View?, position: Int) -> Unit) {
        setOnItemClickListener { _, view, position -> onItemClick(view, position) }
    }

    /** Every type shows its records alike. */
    fun setListData(data: List<FreewallpaperDiscoverTabRecord>, type: FreewallpaperDiscoverTabType) {
        setList(data)
    }

    override fun convert(holder: BaseViewHolder, item: FreewallpaperDiscoverTabRecord) {
        val coverUrl = if (TextUtils.isEmpty(item.url)) item.coverUrl else item.url
        Glide.with(activity).load(coverUrl).error(R.mipmap.freewallpaper_ic_app_bg)
            .into(holder.getView<ImageView>(R.id.iv_cover))
    }
}
