/*
 * Shows a grid of wallpaper items handed over in the launching intent, and opens a preview or
 * browse screen for the tapped item. The companion start method puts a
 * FreewallpaperDiscoverTabBean under the key "data", and initView reads it back. initView then
 * sets the title, builds a three-column grid, and sets up taps that branch on the bean's tab type.
 * Finally it loads the adapter and chooses between the list and the empty layout. initDataObserver
 * is empty, so nothing changes the list after setup.
 */
package com.jallenia.wallpaper.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityGuessLikeBinding
import com.jallenia.wallpaper.model.FreewallpaperDiscoverTabBean
import com.jallenia.wallpaper.model.FreewallpaperDiscoverTabType
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.ui.adapter.GuessLikeAdAdapter
import com.jallenia.wallpaper.util.CommonUtil
import unnamed.AppStatus
import unnamed.setOnDebounceClickListener

/**
 * 猜你喜欢页面
 */

class GuessLikeActivity : BaseActivity<BaseViewModel<*>, ActivityGuessLikeBinding>() {
    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int = R.layout.activity_guess_like

    override fun initView() {
        // The unchecked cast throws if the extra is missing or of another type, so the activity
        // must be opened through start or with the same key and type.
        val guessLikeData = intent.getSerializableExtra("data") as FreewallpaperDiscoverTabBean
        // 如果传入的分类title为空，则使用默认的title
        val title = guessLikeData.type.title
        mDataBinding.tvTitle.text = if (title.isEmpty()) "猜你喜欢" else title

        mDataBinding.ivBack.setOnDebounceClickListener {
            finish()
        }

        val guessLikeAdAdapter = GuessLikeAdAdapter(this)
        // With three spans, six items of view type 0 fill two rows of three, while an item of any
        // other view type takes a whole row by itself.
        val gridLayoutManager = GridLayoutManager(this, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // 普通条目占一格，其余条目占满一行
            override fun getSpanSize(position: Int): Int =
                if (guessLikeAdAdapter.getItemViewType(position) == 0) 1 else 3
        }
        // The lists are built from the adapter's current data rather than the bean's, so the
        // tapped position indexes the same list that is passed on as the starting item.
        guessLikeAdAdapter.setOnItemClick { _, position ->
            val itemListData = guessLikeAdAdapter.data
            // Any tab type not matched below falls to the empty else branch, and the tap does
            // nothing.
            when (guessLikeData.type) {
                // GUESS_LIKE and DAILY_SELECTED take identical steps: each item becomes a
                // PreviewImageModel with the fixed value 2, and the same trailing arguments are
                // passed.
                FreewallpaperDiscoverTabType.GUESS_LIKE -> {
                    CommonUtil.toImageViewPreviewActivity(this, itemListData.map { pictureBean ->
                        PreviewImageModel(pictureBean.id, 2, pictureBean.url)
                    }, false, position, 2, false)
                }

                FreewallpaperDiscoverTabType.DAILY_SELECTED -> {
                    CommonUtil.toImageViewPreviewActivity(this, itemListData.map { pictureBean ->
                        PreviewImageModel(pictureBean.id, 2, pictureBean.url)
                    }, false, position, 2, false)
                }

                FreewallpaperDiscoverTabType.HOT_VIDEO -> {
                    // Three parallel arrays are passed (video URLs, cover URLs and ids as
                    // strings), all indexed by the same position.
                    VideoBrowseActivity.launch(
                        this,
                        itemListData.map { pictureBean ->
                            pictureBean.videoUrl
                        }.toTypedArray(),
                        itemListData.map { pictureBean ->
                            pictureBean.coverUrl
                        }.toTypedArray(),
                        itemListData.map { pictureBean -> pictureBean.id.toString() }
                            .toTypedArray(),
                        position
                    )
                }

                FreewallpaperDiscoverTabType.HOT_AVATAR -> {
                    // HOT_AVATAR and HOT_EMOTICON build the same URL and id arrays and differ only
                    // in the integer argument, 4 here and 5 below.
                    HeadImageBrowseActivity.launch(
                        this,
                        itemListData.map { pictureBean ->
                            pictureBean.url
                        }.toTypedArray(),
                        itemListData.map { pictureBean -> pictureBean.id.toString() }
                            .toTypedArray(),
                        position, 4, false
                    )
                }
                FreewallpaperDiscoverTabType.HOT_EMOTICON -> {
                    HeadImageBrowseActivity.launch(
                        this,
                        itemListData.map { pictureBean ->
                            pictureBean.url
                        }.toTypedArray(),
                        itemListData.map { pictureBean -> pictureBean.id.toString() }
                            .toTypedArray(),
                        position, 5, false
                    )
                }
                else -> {}
            }

        }

        mDataBinding.recyclerView.apply {
            layoutManager = gridLayoutManager
            adapter = guessLikeAdAdapter
        }
        // The tab type is passed along with the list, so the adapter receives both together.
        guessLikeAdAdapter.setListData(guessLikeData.data,guessLikeData.type)

        // An empty list shows the empty layout instead of the grid.
        if (guessLikeData.data.isEmpty()) {
            showEmptyState(true)
        } else {
            showEmptyState(false)
        }
    }

    /**
     * 显示或隐藏空布局
     */
    private fun showEmptyState(isShow: Boolean) {
        // The lookups are nullable, so if either view is missing from the empty layout, its update
        // below is skipped.
        val emptyImg: ImageView? = mDataBinding.emptyLayout.findViewById(R.id.empty_img)
        val emptyTv: TextView? = mDataBinding.emptyLayout.findViewById(R.id.tv_empty)
        if (!isShow) {
            // The two views are swapped only when the empty layout's visibility differs from the
            // target state, so repeated calls make no further change.
            if (mDataBinding.emptyLayout.visibility != View.GONE) {
                mDataBinding.recyclerView.visibility = View.VISIBLE
                mDataBinding.emptyLayout.visibility = View.GONE
            }
        } else {
            if (mDataBinding.emptyLayout.visibility != View.VISIBLE) {
                mDataBinding.recyclerView.visibility = View.GONE
                mDataBinding.emptyLayout.visibility = View.VISIBLE
            }
            // While the empty layout is shown, its icon and text are set again on every call,
            // chosen by network availability at that moment.
            if (AppStatus.isNetworkUnavailable(this)) {
                emptyImg?.setImageResource(R.mipmap.empty_no_network_icon)
                emptyTv?.text = getText(R.string.text_no_network)
            } else {
                emptyImg?.setImageResource(R.mipmap.empty_icon)
                emptyTv?.text = getText(R.string.text_no_data)
            }
        }
    }

    companion object {
        /**
         * 启动猜你喜欢页面
         */
        fun start(context: Context, data: FreewallpaperDiscoverTabBean) {
            // The extra key must stay "data" to match the lookup in initView.
            val intent = Intent(context, GuessLikeActivity::class.java).apply {
                putExtra("data", data)
            }
            context.startActivity(intent)
        }
    }
}
