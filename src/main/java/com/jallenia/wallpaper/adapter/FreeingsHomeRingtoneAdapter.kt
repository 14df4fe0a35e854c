/*
 * Lists ringtones with feed-ad rows between them, using a multi-item adapter. Items of type 1 bind
 * a ringtone row, and items of type 2 load a feed ad through the hosting BaseActivity. Row taps go
 * to the listener set by setListener, while the more button goes to the moreListener passed to the
 * constructor.
 */
package com.jallenia.wallpaper.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.base.BaseActivity
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.bean.RingToneMultiItem
import com.jallenia.wallpaper.ui.viewmodel.RingtoneBean
import unnamed.onViewClick

class FreeingsHomeRingtoneAdapter(private val moreListener: (bean: RingtoneBean,position: Int) -> Unit) : BaseMultiItemQuickAdapter<RingToneMultiItem, BaseViewHolder>(null) {
    init {
        addItemType(1, R.layout.item_free_ringtone)
        addItemType(2, R.layout.item_wall_ad)
    }

    override fun convert(holder: BaseViewHolder, item: RingToneMultiItem) {
        when(holder.itemViewType){
            1 ->{
                holder.setIsRecyclable(false)//禁止RecyclerView自动缓存可以回收的viewHolder
                // When ringtoneBean is null, the row keeps whatever its layout shows and gets no
                // click handlers.
                item.ringtoneBean?.let { ringtoneBean ->
                    val ivRingToneIcon = holder.getView<ImageView>(R.id.ivCover)
                    Glide.with(ivRingToneIcon).load(ringtoneBean.iconUrl).centerCrop().into(ivRingToneIcon)
                    holder.setText(R.id.tvAuthor, ringtoneBean.musicName)
                    // The duration is shown as the number followed by 秒 (seconds).
                    holder.setText(R.id.tvDuration, "${ringtoneBean.duration}秒")
                    holder.setText(R.id.tvRingtoneName, "${ringtoneBean.singer}")
                    holder.setText(R.id.tvPlayCount, "${ringtoneBean.playCount}")

                    holder.getView<View>(com.jallenia.ad.R.id.iv_more).setOnClickListener {
                        // layoutPosition is read at click time, so it is the row's current place
                        // in the layout, while the row tap below uses getItemPosition(item), the
                        // item's index in the data.
                        moreListener.invoke(ringtoneBean, holder.layoutPosition)
                    }

                    holder.getView<View>(R.id.flContainer).onViewClick {
                        listener?.invoke(item.ringtoneBean, getItemPosition(item))
                    }
                }
            }
            2 ->{
                //广告位可见且尚未展示时加载广告
                val view = holder.getView<ViewGroup>(R.id.fl_ad_wrapper)
                // isShow is kept on the item, so the ad loads once per item and is tried again on
                // later binds if the callback never fired, or if the container is tagged with
                // another item.
                if (view.isVisible && (!item.isShow || view.tag !== item)) {
                    view.removeAllViews()
                    view.tag = item
                    (context as BaseActivity<*, *>).showFeedAd(
                        view,
                        "FreeingsHomeRingtoneAdapter",
                        callBack = { item.isShow = true }
                    )
                }
            }
        }

    }

    /**
     * Stays null until setListener is called, and row taps are ignored until then.
     */
    private var listener: ((bean: RingtoneBean, index: Int) -> Unit)? = null
    fun setListener(listener: (bean: RingtoneBean, index: Int) -> Unit) {
        this.listener = listener
    }

    companion object
}
