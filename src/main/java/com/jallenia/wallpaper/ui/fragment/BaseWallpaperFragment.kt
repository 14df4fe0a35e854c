/*
 * Shows a grid of either video entries or wallpaper images, configured entirely by the arguments
 * Bundle that the two companion factories write and that onCreate reads back into fields and into
 * wallpaperList or videoList. setupAdapter chooses NewestVideoAdapter or the nested
 * BaseWallpaperAdapter by isVideoMode, sets a GridLayoutManager with spanCount columns and shows
 * or hides the empty view. Video taps open VideoBrowseActivity. Wallpaper taps open the search,
 * group preview or image preview screens through CommonUtil, and some of these wait until a
 * full-screen ad from SQAdBridge runs its postDelayedEvent. The grid is first built by reloadData,
 * and initData builds it again only after that has happened.
 */
package com.jallenia.wallpaper.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.NewestVideoAdapter
import com.jallenia.wallpaper.databinding.FragmentWallpaperBinding
import com.jallenia.wallpaper.model.BaseWallpaperModel
import com.jallenia.wallpaper.model.NewestVideoModel
import com.jallenia.wallpaper.model.PreviewImageModel
import com.jallenia.wallpaper.ui.activity.VideoBrowseActivity
import com.jallenia.wallpaper.util.CommonUtil
import com.didichuxing.doraemonkit.util.ScreenUtils
import unnamed.AppStatus
import unnamed.Logger

/**
 * 基础壁纸展示Fragment
 */
class BaseWallpaperFragment : BaseLazyFragment<BaseViewModel<*>, FragmentWallpaperBinding>() {
    /**
     * Set only by setupAdapter. Until then initData skips building the list, so the first build
     * has to come through reloadData.
     */
    private var isViewInitialized = false
    private var isVideoMode = false
    private var isSingleImageMode = false
    private var isGroupMode = false
    private var isSearchMode = false
    /**
     * Assigned only in the video branch of setupAdapter, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newestVideoAdapter: NewestVideoAdapter
    private var isAllowPreview = false
    /**
     * Stays -1 when the caller gives none. The value 3 together with isGroupMode selects the group
     * path in onWallpaperItemClick, and in the other image paths it is passed on to the preview
     * activity.
     */
    private var displayMode: Int = -1
    /**
     * Used both as the grid's column count and as the divisor for cell sizes in
     * BaseWallpaperAdapter. The -1 is only the Bundle fallback when no factory wrote a value.
     */
    private var spanCount: Int = -1

    /**
     * The factories keep the configuration in the arguments, which a fragment recreated by the
     * system gets back too.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment made with the plain constructor instead of a factory has no arguments, so
        // every field keeps its default and both lists stay empty.
        arguments?.run {
            spanCount = getInt("spanCount", -1)
            isSingleImageMode = getBoolean("isSingleImageMode")
            isVideoMode = getBoolean("isVideoMode")
            isGroupMode = getBoolean("isGroupMode")
            isSearchMode = getBoolean("isSearchMode")
            displayMode = getInt("displayMode", -1)
            isAllowPreview = getBoolean("isAllowPreview")
            // The lists are appended to, not replaced. A missing key or a value that is not a List
            // is skipped by the safe cast.
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            (getSerializable("videoList") as? List<NewestVideoModel>)?.let { videoList.addAll(it) }
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            (getSerializable("wallpaperList") as? List<BaseWallpaperModel>)?.let { wallpaperList.addAll(it) }
        }
    }

    /**
     * Built lazily by the first tap that shows an ad, and requireActivity throws if that tap
     * arrives while the fragment is detached.
     */
    private val adBridge by lazy {
        SQAdBridge(requireActivity())
    }


    companion object {

        // 影视模式
        fun newVideoInstance(
            list: List<NewestVideoModel>,
            spanCount: Int,
            isSingleImageMode: Boolean = true,
            isVideoMode: Boolean = true
        ): BaseWallpaperFragment {
            val fragment = BaseWallpaperFragment()
            fragment.arguments = Bundle().apply {
                putInt("spanCount", spanCount)
                putBoolean("isSingleImageMode", isSingleImageMode)
                putBoolean("isVideoMode", isVideoMode)
                // Copied into an ArrayList because putSerializable needs a Serializable value, and
                // the List interface is not one.
                putSerializable("videoList", ArrayList(list))
            }
            return fragment
        }

        // 图片模式
        fun newInstance(
            list: List<BaseWallpaperModel>,
            spanCount: Int,
            isSingleImageMode: Boolean = false,
            isGroupMode: Boolean = false,
            isSearchMode: Boolean = false,
            displayMode: Int = -1,
            isAllowPreview: Boolean = false
        ): BaseWallpaperFragment {
            val fragment = BaseWallpaperFragment()
            // Only this factory writes displayMode and isAllowPreview, and it never writes
            // isVideoMode, so onCreate reads isVideoMode back as false.
            fragment.arguments = Bundle().apply {
                putBoolean("isAllowPreview", isAllowPreview)
                putInt("displayMode", displayMode)
                putInt("spanCount", spanCount)
                putBoolean("isGroupMode", isGroupMode)
                putBoolean("isSearchMode", isSearchMode)
                putBoolean("isSingleImageMode", isSingleImageMode)
                putSerializable("wallpaperList", ArrayList(list))
            }
            return fragment
        }
    }

    // 壁纸列表适配器
    class BaseWallpaperAdapter(
        list: MutableList<BaseWallpaperModel>,
        private val spanCount: Int,
        private val isGroup: Boolean,
        private val isWallpaper: Boolean = true,
        private val isAd: Boolean = false,
        private val activity: FragmentActivity
    ) : BaseQuickAdapter<BaseWallpaperModel, BaseViewHolder>(
        R.layout.item_wallpaper, list
    ) {
        /**
         * A separate bridge from the fragment's, used only for feed ads inside cells.
         */
        private val adBridge by lazy { SQAdBridge(activity) }

        /**
         * Binds one cell and sizes it first with the default grid formula. The later checks for
         * group mode, isResetSize, non-wallpaper cells and classifyImage then overwrite that size
         * in this order, so the last one that matches decides the final size.
         */
        override fun convert(holder: BaseViewHolder, item: BaseWallpaperModel) {
            if(isAd && SQAdManager.isShowAd()){
                // With ads on, indices 3, 11, 19 and so on (index % 8 == 3, never 0) become
                // feed-ad slots: the item is marked with english = "ad" and the ad is drawn into
                // its view in place of the image. If the item three places back is already marked,
                // the cell returns without being bound. indexOf finds the first equal item, so
                // equal items share one index.
                if(data.indexOf(item) != 0 && data.indexOf(item) % 8 ==3){
                    if(data[data.indexOf(item) - 3].english == "ad")return
                    item.english = "ad"
                    adBridge.startFeed(activity, holder.itemView as ViewGroup)
                    return
                }
            }

            val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_background)
            val params = imageView.layoutParams
            // Default size. With a 1080 x 2340 screen and spanCount = 3, this gives width
            // 350 and height 2340 / 5 - 10 = 458.
            params.width = ScreenUtils.getScreenWidth() / spanCount - 10
            params.height = ScreenUtils.getScreenHeight() / (spanCount + 2) - 10
            imageView.layoutParams = params

            // With an empty url no request is made, and the image view keeps whatever drawable it
            // already has.
            if (item.url.isNotEmpty()) {
                Glide.with(imageView)
                    .asDrawable().apply(
                        RequestOptions().centerCrop().centerInside()
                            .transform(RoundedCorners(10))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transform(CenterCrop(), RoundedCorners(10))
                            .error(R.drawable.ic_image_default_gf)
                            .placeholder(R.drawable.ic_image_default_gf)
                    )
                    .load(item.url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            }

            // play_mark is only ever made visible here and is never hidden for non-video items.
            if (item.isVideo) {
                holder.setVisible(R.id.play_mark, true)
            }
            // tv_name starts hidden and is shown again only for items with a non-empty isGroup.
            holder.setGone(com.jallenia.ad.R.id.tv_name, true)

            if (item.isGroup.isNotEmpty()) {
                holder.setVisible(com.jallenia.ad.R.id.tv_size, true)
                holder.setText(com.jallenia.ad.R.id.tv_size, item.isGroup)
                holder.setVisible(com.jallenia.ad.R.id.tv_name, true)
                holder.setText(com.jallenia.ad.R.id.tv_name, item.name)
            }

            // Applies the same formula as the default size, and adds CENTER_CROP as the scale
            // type.
            if (isGroup) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                params.height = ScreenUtils.getScreenHeight() / (spanCount + 2) - 10
                params.width = ScreenUtils.getScreenWidth() / spanCount - 10
                imageView.layoutParams = params
            }

            if (item.isResetSize) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                params.height = ScreenUtils.getScreenHeight() / (spanCount + 2) - 10
                params.width = ScreenUtils.getScreenWidth() / spanCount - 10
                imageView.layoutParams = params
            }

            // Non-wallpaper cells keep the column width but use a fixed height of 220 pixels.
            if (!isWallpaper) {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                params.height = 220
                params.width = ScreenUtils.getScreenWidth() / spanCount - 10
                imageView.layoutParams = params
            }

            // A classifyImage other than -1 is loaded as a resource id, and it replaces the url
            // image in the same view. The cell gets a height of 250 pixels and a corner radius of
            // 25.
            if (item.classifyImage != -1) {
                val params = imageView.layoutParams
                imageView.scaleType = ImageView.ScaleType.MATRIX
                params.height = 250
                params.width = ScreenUtils.getScreenWidth() / spanCount - 10
                imageView.layoutParams = params
                Glide.with(imageView)
                    .asDrawable().apply(
                        RequestOptions().transform(RoundedCorners(25))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.ic_image_default_gf)
                            .placeholder(R.drawable.ic_image_default_gf)
                    )
                    .load(item.classifyImage)
                    .into(imageView)
            }
        }

        /**
         * Each position becomes its own view type, so the RecyclerView pool never gives the view
         * of one position to a different position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    /**
     * Although this list is declared after onCreate, it is still initialised when the fragment is
     * constructed, which is before onCreate appends to it.
     */
    private val wallpaperList = mutableListOf<BaseWallpaperModel>()
    private val videoList = mutableListOf<NewestVideoModel>()

    override fun getLayoutId(): Int = R.layout.fragment_wallpaper

    override fun initData() {
        if (isViewInitialized) setupAdapter()
    }

    /**
     * Unlike initData, this always rebuilds the grid, and the first call is what sets
     * isViewInitialized.
     */
    override fun reloadData() = setupAdapter()
    override fun initView() {}

    // 按影视/图片模式初始化列表
    private fun setupAdapter() {
        if (isVideoMode) {
            // 影视模式初始化
            binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
            // The adapter gets the fragment's own list, so it and onVideoItemClick index the same
            // data.
            newestVideoAdapter = NewestVideoAdapter(videoList)
            binding.recyclerView.adapter = newestVideoAdapter
            newestVideoAdapter.setOnItemClickListener { adapter, view, position->
                onVideoItemClick(adapter, view, position)
            }
            updateEmptyState(videoList.isEmpty())
        } else {
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            binding.recyclerView.layoutManager = layoutManager
            // isWallpaper and isAd keep their defaults, true and false.
            val wallpaperAdapter = BaseWallpaperAdapter(
                wallpaperList,
                spanCount,
                isGroupMode,
                activity = requireActivity()
            )
            binding.recyclerView.adapter = wallpaperAdapter
            updateEmptyState(wallpaperList.isEmpty())
            wallpaperAdapter.setOnItemClickListener { adapter, view, position->
                onWallpaperItemClick(adapter, view, position)
            }
        }

        isViewInitialized = true
    }

    // 视频点击处理
    private fun onVideoItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // All three arrays follow videoList order, so the adapter position picks the matching url,
        // cover and id in VideoBrowseActivity. Through the string template, a null cover or id
        // becomes the text "null".
        val videoListUrl = mutableListOf<String>()
        videoList.forEach {
            videoListUrl.add(it.url)
        }
        val coverUrls = videoList.map { "${it.cover}" }.toTypedArray()
        val ids = videoList.map { "${it.id}" }.toTypedArray()
        VideoBrowseActivity.start(
            activity = requireActivity() as AppCompatActivity,
            videoUrls = videoListUrl.toTypedArray(),
            imageUrls = coverUrls,
            id = ids,
            position = position
        )

    }

    // 壁纸点击处理
    private fun onWallpaperItemClick(adapter: BaseQuickAdapter<*, *>, view: View, adapterPosition: Int) {
        adapter.let {
            if (!CommonUtil.isFastClick()) return

            // In search mode the search screen opens with the tapped item's name and video flag.
            // This happens only inside postDelayedEvent, after SQAdBridge.startFull has run.
            if (isSearchMode) {
                adBridge.startFull(requireActivity(),postDelayedEvent = {
                    CommonUtil.toSearchActivityWithQueryText(
                        requireContext(),
                        wallpaperList[adapterPosition].name,
                        wallpaperList[adapterPosition].isVideo
                    )
                })
                return
            }

            if (isGroupMode && displayMode == 3) {
                Logger.log("点击了" + isGroupMode)
                // When preview is allowed, the whole list opens at the tapped position after the
                // ad, with every model carrying displayMode 3. Otherwise the tap goes to the group
                // preview screen, and only when the tapped item has a non-empty groupId.
                if (isAllowPreview) {
                    adBridge.startFull(requireActivity(),postDelayedEvent = {
                        val previewList = wallpaperList.mapTo(ArrayList()) {
                            // 空字符串或解析失败时取0
                            val idInt = if (TextUtils.isEmpty(it.id)) {
                                0 // 默认值
                            } else {
                                try {
                                    it.id.toInt()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0
                                }
                            }
                            PreviewImageModel(idInt, displayMode, it.url)
                        }
                        CommonUtil.toImageViewPreviewActivity(requireActivity(), previewList, true, adapterPosition ,3,true)
                    })

                } else {
                    val previewList = wallpaperList.map {
                        // 空字符串或解析失败时取0
                        val idInt = if (TextUtils.isEmpty(it.id)) {
                            0 // 默认值
                        } else {
                            try {
                                it.id.toInt()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0
                            }
                        }
                        PreviewImageModel(idInt, displayMode, it.url)
                    }
                    if (wallpaperList[adapterPosition].groupId.isNotEmpty()){
                        CommonUtil.toGroupsImageViewPreviewActivity(requireActivity(),wallpaperList[adapterPosition].name, wallpaperList[adapterPosition].groupId)
                    }
                }
            } else {
                // This covers every case other than group mode with displayMode 3, including group
                // mode with any other displayMode.
                val item = wallpaperList[adapterPosition]
                // 空字符串或解析失败时取0
                val itemIdInt = if (TextUtils.isEmpty(item.id)) {
                    0 // 默认值
                } else {
                    try {
                        item.id.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                }

                // Single image mode passes a one-element list holding only the tapped item, at
                // index 0 with mode 1. Otherwise the whole list opens at adapterPosition.
                if (isSingleImageMode) {
                    CommonUtil.toImageViewPreviewActivity(
                        requireActivity(),
                        arrayListOf(PreviewImageModel(itemIdInt, 1, item.url)),
                        true, 0, displayMode,false
                    )
                } else {
                    val previewList = wallpaperList.mapTo(ArrayList()) {
                        // toIntOrNull gives the same 0 fallback as the explicit parsing above, but
                        // without printing a stack trace.
                        PreviewImageModel(it.id.toIntOrNull() ?: 0, 1, it.url)
                    }
                    CommonUtil.toImageViewPreviewActivity(
                        requireActivity(),
                        previewList,
                        false, adapterPosition, displayMode,false
                    )
                }
            }
        }
    }

    // 空状态处理
    private fun updateEmptyState(isEmpty: Boolean) {
        // The visibility checks write the property only when it actually changes.
        if (isEmpty) {
            if (binding.emptyView.visibility != View.VISIBLE) {
                binding.emptyView.visibility = View.VISIBLE
            }
            // When the list is empty and AppStatus reports no network, the no-network image and
            // text are shown. Otherwise the generic no-data message is shown.
            if (!AppStatus.isNetworkAvailable(requireContext())) {
                binding.emptyView.apply {
                    findViewById<ImageView>(R.id.emptyImageView).setImageResource(R.drawable.ic_no_network)
                    findViewById<TextView>(R.id.emptyTextView).text =
                        this.context.getText(R.string.network_error)
                }
            } else {
                binding.emptyView.findViewById<TextView>(R.id.emptyTextView).text =
                    this.binding.emptyView.context.getText(R.string.data_empty)
                binding.emptyView.findViewById<ImageView>(R.id.emptyImageView)
                    .setImageResource(R.drawable.ic_no_data)
            }
        } else {
            if (binding.emptyView.visibility != View.GONE) {
                binding.emptyView.visibility = View.GONE
            }
        }
    }
}
