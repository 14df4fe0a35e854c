/*
 * Hosts the app's four main pages in a ViewPager2 and coordinates startup tasks, per-page ads, the
 * red-packet icon and the top and bottom layouts. On creation it builds an ordered task list from
 * feature flags, red-packet state and privacy acceptance and hands it to TaskChainManager; the
 * PRIVACY task is answered by showing AgreementDialog. Page changes run through one callback that
 * posts RefreshAdInfoEvent, checks pageAdStates for an ad load, adjusts views for the active
 * feature mode and syncs the bottom navigation. Swiping is disabled, so pages change only through
 * the navigation bar, EventBus events or code. Sign-dialog layout queries are forwarded to a
 * SignDialogConfig delegate.
 */
package com.jallenia.wallpaper.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.MMKVUtil
import com.jallenia.startover_lib.taskchain.TaskType
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.adapter.FragmentAdapter
import com.jallenia.wallpaper.bean.RefreshAdInfoEvent
import com.jallenia.wallpaper.databinding.ActivityMainBinding
import com.jallenia.wallpaper.dialog.AgreementDialog
import com.jallenia.wallpaper.event.DesktopClassEvent
import com.jallenia.wallpaper.event.FreewallpaperClassifyEvent
import com.jallenia.wallpaper.event.FreewallpaperMainEvent
import com.jallenia.wallpaper.ui.activity.SearchActivity
import com.jallenia.wallpaper.ui.fragment.ClassifyLiveWallpaperFragment
import com.jallenia.wallpaper.ui.fragment.DesktopWallpaperFragment
import com.jallenia.wallpaper.ui.fragment.FreewallpaperClassifyTabFragment
import com.jallenia.wallpaper.ui.fragment.FreewallpaperDiscoverTabFragment
import com.jallenia.wallpaper.ui.fragment.InterestWallpaperFragment
import com.jallenia.wallpaper.ui.fragment.LiveWallpaperFragment
import com.jallenia.wallpaper.ui.fragment.MainFragment
import com.jallenia.wallpaper.ui.fragment.RingWallpaperFragment
import com.jallenia.wallpaper.ui.fragment.UserFragment
import com.jallenia.wallpaper.ui.fragment.VideoWallpaperFragment
import com.jallenia.wallpaper.ui.fragment.WallpaperFragment
import com.jallenia.wallpaper.util.AriaDownloadManagement
import com.jallenia.wallpaper.util.ClassifyUtils
import com.jallenia.wallpaper.util.UserManagement
import com.google.android.material.navigation.NavigationBarView
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import unnamed.AppConfigManager
import unnamed.AppNotice
import unnamed.DimenUtils
import unnamed.FeatureFlags
import unnamed.RedPacketAnimHelper
import unnamed.ScreenAdapter
import unnamed.SignDialogConfig
import unnamed.SignDialogLayoutProvider
import unnamed.SignDialogProvider
import unnamed.TaskChainManager
import unnamed.clickWithTrigger

/**
 * Acts as both SignDialogLayoutProvider and SignDialogProvider; nearly every layout and reward
 * callback is forwarded to configDelegate, while the red-packet, download and task callbacks are
 * handled here.
 */
class MainActivity : BaseActivity<BaseViewModel<*>, ActivityMainBinding>(),
    SignDialogLayoutProvider, SignDialogProvider {

    /**
     * Assigned only in free-wallpaper mode; in other modes it stays null and the ?. calls in the
     * event handlers do nothing.
     */
    private var classifyTabFragment: FreewallpaperClassifyTabFragment? = null
    private var discoverTabFragment: FreewallpaperDiscoverTabFragment? = null

    /**
     * Assigned only in live-classify mode, which is the only mode in which
     * onDesktopWallpaperClassifyEvent dereferences it with !!.
     */
    private var liveClassifyFragment: ClassifyLiveWallpaperFragment? = null
    /**
     * elapsedRealtime of the last back press that showed the exit toast; starting at 0 makes a
     * first press show the toast unless the device booted under two seconds ago.
     */
    private var lastBackPressTime = 0L
    private var pagerAdapter: FragmentAdapter? = null
    /**
     * Last selected page, written by onPageSelected, saved by onSaveInstanceState and read back in
     * onCreate.
     */
    private var bottomPosition = 0
    private var agreementDialog: AgreementDialog? = null
    /**
     * Page last passed to showPageAd; onResume reuses it to reload the ad for the page on screen.
     */
    private var currentPageIndex = 0

    private val configDelegate = SignDialogConfig()

    // 每个页签的广告状态，0 表示切换到该页时需要加载广告
    private val pageAdStates = arrayListOf(1, 0, 0, 0)

    /**
     * Builds the ordered startup task list and starts the chain. INTERSTITIAL_1 always comes
     * first. Checked case by case, INTERSTITIAL_3 is queued exactly when PRIVACY is queued and
     * RED_PACKET is not, so the two red-packet tasks and INTERSTITIAL_3 never appear together.
     * Example: privacy not accepted, red packet due, not free-wallpaper mode gives
     * [INTERSTITIAL_1, RED_PACKET, INTERSTITIAL_2, PRIVACY].
     */
    private fun runStartupTasks() {

        val shouldShowRed = RedPacketAnimHelper.instance.shouldShowRedPacket()

        val hadReadPrivacy = AppConfigManager.config.privacyAccepted()

        val taskList = ArrayList<TaskType>().apply {

            add(TaskType.INTERSTITIAL_1)

            // In free-wallpaper mode the red packet is skipped when the channel equals "002"; the
            // same gate appears in showRedPacket, initView, onPageSelected and refreshRedPacket.
            if (shouldShowRed) {
                if (FeatureFlags.instance.isFreeWallpaperMode()) {
                    if (AppConfigManager.config.channel != "002") {
                        add(TaskType.RED_PACKET)
                        add(TaskType.INTERSTITIAL_2)
                    }
                } else {
                    add(TaskType.RED_PACKET)
                    add(TaskType.INTERSTITIAL_2)
                }
            }

            if(!hadReadPrivacy){
                add(TaskType.PRIVACY)

                if (FeatureFlags.instance.isFreeWallpaperMode()) {
                    if (AppConfigManager.config.channel != "002") {
                        if (!shouldShowRed) add(TaskType.INTERSTITIAL_3)
                    }else{
                        add(TaskType.INTERSTITIAL_3)
                    }
                } else {
                    if (!shouldShowRed) add(TaskType.INTERSTITIAL_3)
                }
            }
        }

        // The activity is passed twice: as the host and as the provider of sign-dialog layouts and
        // callbacks.
        TaskChainManager.instance.execute(this, taskList, this)

        TaskChainManager.instance.register(this)
    }

    /**
     * Records pageIndex as current even when no ad loads, then calls loadAd() only after agreement
     * and only if the page's state is 0, setting it to 1 first. Example: states [1,0,0,0] and page
     * 2 selected after agreement gives one loadAd and [1,0,1,0]; a second visit to page 2 loads
     * nothing until onResume resets the states.
     */
    private fun showPageAd(pageIndex: Int) {
        currentPageIndex = pageIndex

        // 判断是否已经同意用户隐私政策
        val isAcceptAgreement = MMKVUtil.get("is_accept_agreement", false) as Boolean

        // Before agreement states stay 0, so the ad waits for a later selection after the grant
        // handler saves the flag.
        if (isAcceptAgreement) {
            // pageIndex must be 0..3, the size of pageAdStates; any other index throws.
            val currentPageState = pageAdStates[pageIndex]
            if (currentPageState == 0) {
                pageAdStates[pageIndex] = 1
                loadAd()
            }
        }
    }

    /**
     * Maps the menu id to page 0..3, adjusts layouts for the active mode, then moves the pager
     * without animation. Returns true so the item shows as selected, or false for an unknown id.
     * onPageSelected sets selectedItemId, which can lead back here; the currentItem check then
     * skips setCurrentItem because the pager is already on that page.
     */
    private fun onNavItemSelected(activity: MainActivity, item: MenuItem): Boolean
    {
        val itemId = item.itemId
        val targetPosition = when (itemId) {
            R.id.menu_home -> {
                activity.dataBinding.bottomLayout.visibility = View.VISIBLE
                val featureFlags = FeatureFlags.instance
                if (featureFlags.isLiveClassifyMode()) {
                    val layoutParams =  activity.dataBinding.bottomLayout.layoutParams
                    // In live-classify mode the home tab narrows the bottom layout to 131 dp; the
                    // classify and search tabs restore MATCH_PARENT.
                    layoutParams.width = DimenUtils.dp2px(131)
                    activity.dataBinding.bottomLayout.layoutParams = layoutParams
                } else if (featureFlags.isDefaultMode()) {
                    // In default mode home shows the iv_main_top image and hides topLayout; the
                    // classify and search tabs do the reverse.
                    activity.findViewById<ImageView>(com.jallenia.tools.R.id.iv_main_top).visibility =
                        View.VISIBLE
                    activity.dataBinding.topLayout.visibility = View.GONE
                }
                0
            }

            R.id.menu_classify -> {
                activity.dataBinding.bottomLayout.visibility = View.VISIBLE
                val featureFlags = FeatureFlags.instance
                if (featureFlags.isLiveClassifyMode()) {
                    val layoutParams =  activity.dataBinding.bottomLayout.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    activity.dataBinding.bottomLayout.layoutParams = layoutParams
                } else if (featureFlags.isDefaultMode()) {
                    activity.findViewById<ImageView>(com.jallenia.tools.R.id.iv_main_top).visibility =
                        View.GONE
                    activity.dataBinding.topLayout.visibility = View.VISIBLE
                }
                1
            }

            R.id.menu_search -> {
                activity.dataBinding.bottomLayout.visibility = View.VISIBLE
                val featureFlags = FeatureFlags.instance
                if (featureFlags.isLiveClassifyMode()) {
                    val layoutParams =  activity.dataBinding.bottomLayout.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    activity.dataBinding.bottomLayout.layoutParams = layoutParams
                } else if (featureFlags.isDefaultMode()) {
                    activity.findViewById<ImageView>(com.jallenia.tools.R.id.iv_main_top).visibility =
                        View.GONE
                    activity.dataBinding.topLayout.visibility = View.VISIBLE
                } else if (featureFlags.isWallpaperMode()) {
                    activity.findViewById<ImageView>(com.jallenia.tools.R.id.iv_main_top).visibility =
                        View.VISIBLE
                    activity.dataBinding.topLayout.visibility = View.GONE
                }
                2
            }

            R.id.menu_my -> {
                // The my tab hides the bottom layout in every mode, before the mode-specific top
                // changes.
                activity.dataBinding.bottomLayout.visibility = View.GONE
                val featureFlags = FeatureFlags.instance
                if (featureFlags.isDefaultMode()) {
                    activity.findViewById<ImageView>(com.jallenia.tools.R.id.iv_main_top).visibility =
                        View.VISIBLE
                    activity.dataBinding.topLayout.visibility = View.GONE
                } else if (featureFlags.isWallpaperMode()) {
                    activity.findViewById<ImageView>(com.jallenia.tools.R.id.iv_main_top).visibility =
                        View.VISIBLE
                    activity.dataBinding.topLayout.visibility = View.GONE
                }

                3
            }

            else -> -1
        }

        if (targetPosition != -1) {
            if (activity.dataBinding.viewPager.currentItem != targetPosition)
                activity.dataBinding.viewPager.setCurrentItem(targetPosition, false)
            return true
        }
        return false
    }

    override fun onRewardShown(itemView: View, rewardDate: Date, days: Double) =
        configDelegate.onRewardShown(itemView, rewardDate, days)

    /**
     * Shows the red-packet animation on ivRed behind the same free-wallpaper "002" channel gate
     * used when queuing RED_PACKET.
     */
    override fun showRedPacket(viewLayout: View, dialogFragment: DialogFragment) {

        if (FeatureFlags.instance.isFreeWallpaperMode()) {
            if (AppConfigManager.config.channel != "002") {
                RedPacketAnimHelper.instance.showRedPacketAnim(
                    viewLayout,
                    dialogFragment,
                    dataBinding.ivRed
                )
            }
        } else {
            RedPacketAnimHelper.instance.showRedPacketAnim(
                viewLayout,
                dialogFragment,
                dataBinding.ivRed
            )
        }
    }

    override fun getNewUserLayout(): Int? = configDelegate.getNewUserLayout()

    override fun onDayItemBound(itemView: View, dayIndex: Int, checked: Boolean, continuous: Boolean) =
        configDelegate.onDayItemBound(itemView, dayIndex, checked, continuous)

    /**
     * Starts Aria download management with this activity as context.
     */
    override fun initDownload() {
        AriaDownloadManagement.getInstance().initDownload(this)
    }

    override fun isSignEnabled(): Boolean? =
        configDelegate.isSignEnabled()

    override fun getAppName(): String =
        configDelegate.getAppName()

    /**
     * The layout id comes from the sign_utils module's R, not the app's R.
     */
    override fun getLayoutId(): Int = com.jallenia.sign_utils.R.layout.activity_main

    override fun initDataObserver() {
    }

    /**
     * Sets up the status bar, notice observer and screen adaptation, starts the startup task
     * chain, binds the red packet, then builds the pager and navigation. The page callback is
     * registered before the menu is inflated and before the initial setCurrentItem.
     */
    override fun initView() {

        val featureFlags = FeatureFlags.instance

        // Wallpaper mode uses dark status-bar text; live-wallpaper mode passes top_layout to
        // ImmersionBar as the title bar so it is offset below the status bar.
        if (featureFlags.isWallpaperMode()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true, 1f)
                .init()
        } else if (featureFlags.isLiveWallpaperMode()) {
            ImmersionBar.with(this)
                .titleBar(findViewById<View>(R.id.top_layout))
                .init()
        }

        // 检查是否已经有通知内容
        val currentNotice = AppNotice.instance.text
        // An observer is registered only when no notice text is present yet.
        if (currentNotice.isNullOrEmpty()) {
            AppNotice.instance.observe { _ ->
            }
        }

        ScreenAdapter.instance.adapt(this)

        runStartupTasks()

        // Binds the red packet to ivRed under the same "002" channel gate used in free-wallpaper
        // mode.
        if (featureFlags.isFreeWallpaperMode()) {
            if (AppConfigManager.config.channel != "002") {
                RedPacketAnimHelper.instance.bindRedPacket(dataBinding.ivRed, false, this)
            }
        } else {
            RedPacketAnimHelper.instance.bindRedPacket(dataBinding.ivRed, false, this)
        }

        ClassifyUtils.initData()

        // 创建Fragment适配器
        pagerAdapter = FragmentAdapter(this)
        // Every mode supplies four fragments at positions 0..3 with fixed ids 111 to 444;
        // MainFragment is always at 0 and UserFragment at 3. Positions must match the menu mapping
        // in onNavItemSelected and the indices of pageAdStates.
        if (featureFlags.isDesktopMode()) {
            pagerAdapter?.addFragment(MainFragment.newInstance(0), 0, 111L)
            pagerAdapter?.addFragment(DesktopWallpaperFragment.newInstance(1), 1, 222L)
            pagerAdapter?.addFragment(RingWallpaperFragment.newInstance(2), 2, 333L)
            pagerAdapter?.addFragment(UserFragment.newInstance(3), 3, 444L)
        } else if (featureFlags.isLiveWallpaperMode()) {
            pagerAdapter?.addFragment(MainFragment.newInstance(0), 0, 111L)
            pagerAdapter?.addFragment(LiveWallpaperFragment.newInstance(), 1, 222L)
            pagerAdapter?.addFragment(InterestWallpaperFragment.newInstance(), 2, 333L)
            pagerAdapter?.addFragment(UserFragment.newInstance(3), 3, 444L)
        } else if (featureFlags.isFreeWallpaperMode()) {
            // These references are kept so the free-wallpaper events can call setClassify and
            // scrollToGuessLike on the live fragments.
            classifyTabFragment = FreewallpaperClassifyTabFragment.newInstance()
            discoverTabFragment = FreewallpaperDiscoverTabFragment.newInstance()

            pagerAdapter?.addFragment(MainFragment.newInstance(0), 0, 111L)
            pagerAdapter?.addFragment(classifyTabFragment!!, 1, 222L)
            pagerAdapter?.addFragment(discoverTabFragment!!, 2, 333L)
            pagerAdapter?.addFragment(UserFragment.newInstance(3), 3, 444L)
        } else if (featureFlags.isLiveClassifyMode()) {
            liveClassifyFragment = ClassifyLiveWallpaperFragment.newInstance()
            pagerAdapter?.addFragment(MainFragment.newInstance(0), 0, 111L)
            pagerAdapter?.addFragment(liveClassifyFragment!!, 1, 222L)
            pagerAdapter?.addFragment(VideoWallpaperFragment.newInstance(2), 2, 333L)
            pagerAdapter?.addFragment(UserFragment.newInstance(3), 3, 444L)
        } else {
            pagerAdapter?.addFragment(MainFragment.newInstance(0), 0, 111L)
            pagerAdapter?.addFragment(WallpaperFragment.newInstance(1), 1, 222L)
            pagerAdapter?.addFragment(VideoWallpaperFragment.newInstance(2), 2, 333L)
            pagerAdapter?.addFragment(UserFragment.newInstance(3), 3, 444L)
        }

        // Swiping is turned off, so pages change only through navigation, events or code.
        dataBinding.viewPager.isUserInputEnabled = false
        // The offscreen limit equals the page count, so the pager keeps every page's fragment
        // alive next to the current one.
        dataBinding.viewPager.offscreenPageLimit = pagerAdapter!!.itemCount
        dataBinding.viewPager.adapter = pagerAdapter
        dataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Posted on every selection; this activity also subscribes to RefreshAdInfoEvent
                // in onSignBackEvent.
                EventBus.getDefault().post(RefreshAdInfoEvent(position))

                showPageAd(position)
                when (position) {
                    // Home brings the red-packet icon back under the channel gate; pages 1 to 3
                    // hide it and cancel any running animation.
                    0 -> {
                        if (FeatureFlags.instance.isFreeWallpaperMode()) {
                            if (AppConfigManager.config.channel != "002") {
                                dataBinding.ivRed.visibility = View.VISIBLE
                            }
                        } else {
                            dataBinding.ivRed.visibility = View.VISIBLE
                        }
                        // Keeps the bottom bar in step when the page changes from code or an
                        // event; the listener finds the pager already there and does not move it
                        // again.
                        dataBinding.bottomNav.selectedItemId = R.id.menu_home

                        val featureFlags = FeatureFlags.instance
                        if (featureFlags.isLiveWallpaperMode()) {
                            dataBinding.bottomLayout.visibility = View.VISIBLE
                        } else if (featureFlags.isDesktopMode()) {
                            findViewById<View>(com.jallenia.tools.R.id.but_goto_search2).visibility = View.GONE
                        } else if (featureFlags.isLiveClassifyMode()) {
                            dataBinding.topLayout.visibility = View.VISIBLE
                        }else if (featureFlags.isWallpaperMode() || featureFlags.isWallpaperMode() ||  featureFlags.isInterestMode()) {
                            dataBinding.bottomLayout.visibility = View.GONE
                        }

                    }

                    1 -> {
                        dataBinding.ivRed.visibility = View.GONE
                        dataBinding.ivRed.animation?.cancel()
                        dataBinding.bottomNav.selectedItemId = R.id.menu_classify

                        val featureFlags = FeatureFlags.instance
                        if (featureFlags.isLiveWallpaperMode()) {
                            dataBinding.bottomLayout.visibility = View.VISIBLE
                        } else if (featureFlags.isLiveClassifyMode()) {
                            dataBinding.topLayout.visibility = View.VISIBLE
                        } else if (featureFlags.isDesktopMode()) {
                            findViewById<View>(com.jallenia.tools.R.id.but_goto_search2).visibility = View.GONE
                        } else if (featureFlags.isWallpaperMode()) {
                            dataBinding.bottomLayout.visibility = View.VISIBLE
                            // In wallpaper mode pages 1 and 2 set different search hint texts; the
                            // ?. skips the update if the view is absent.
                            findViewById<TextView>(com.jallenia.tools.R.id.tv_search_tips)?.text = "壁纸"
                        }
                    }

                    2 -> {
                        dataBinding.ivRed.visibility = View.GONE
                        dataBinding.ivRed.animation?.cancel()
                        dataBinding.bottomNav.selectedItemId = R.id.menu_search

                        val featureFlags = FeatureFlags.instance
                        if (featureFlags.isLiveWallpaperMode()) {
                            dataBinding.bottomLayout.visibility = View.VISIBLE
                        } else if (featureFlags.isDesktopMode()) {
                            findViewById<View>(com.jallenia.tools.R.id.but_goto_search2).visibility = View.GONE
                        } else if (featureFlags.isLiveClassifyMode()) {
                            dataBinding.topLayout.visibility = View.VISIBLE
                        } else if (featureFlags.isWallpaperMode()) {
                            dataBinding.bottomLayout.visibility = View.VISIBLE
                            findViewById<TextView>(com.jallenia.tools.R.id.tv_search_tips)?.text = "动态壁纸"
                        }

                    }

                    3 -> {
                        dataBinding.ivRed.visibility = View.GONE
                        dataBinding.ivRed.animation?.cancel()
                        dataBinding.bottomNav.selectedItemId = R.id.menu_my

                        val featureFlags = FeatureFlags.instance
                        if (featureFlags.isLiveWallpaperMode()) {
                            dataBinding.bottomLayout.visibility = View.GONE
                        } else if (featureFlags.isLiveClassifyMode()) {
                            dataBinding.topLayout.visibility = View.GONE
                        } else if (featureFlags.isWallpaperMode()) {
                            dataBinding.bottomLayout.visibility = View.GONE
                        }
                    }
                }

                // 页面切换时保存底部导航位置，便于重建后恢复
                bottomPosition = position

            }

        })

        dataBinding.bottomNav.inflateMenu(R.menu.bottom_nav_menu)
        // A null tint list leaves the menu icons in their own colors; labels are always shown.
        dataBinding.bottomNav.itemIconTintList = null
        dataBinding.bottomNav.labelVisibilityMode =
            NavigationBarView.LABEL_VISIBILITY_LABELED
        // Selecting an item moves the pager, and onPageSelected then applies the per-page changes.
        dataBinding.bottomNav.setOnItemSelectedListener { item ->
            onNavItemSelected(this,  item)
        }

        dataBinding.search.clickWithTrigger(2000) {
            startActivity(Intent(this, SearchActivity::class.java))
        }

        // 恢复当前页签位置
        dataBinding.viewPager.setCurrentItem(currentPageIndex)
    }

    /**
     * Only PRIVACY is handled here; any other task type does nothing in this method.
     */
    override fun onTask(type: TaskType) {
        when (type) {
            TaskType.PRIVACY -> {
                agreementDialog = AgreementDialog(this).apply {

                    // On grant: saves the flag that showPageAd checks, registers a tourist user,
                    // completes the PRIVACY task so the chain can go on, then dismisses the
                    // dialog.
                    setOnGrantedListener {
                        MMKVUtil.save("is_accept_agreement", true)
                        UserManagement.instance.doRegisterTourist()
                        TaskChainManager.instance.complete(this@MainActivity, type)
                        this@MainActivity.agreementDialog?.dismiss()
                    }

                }

                agreementDialog?.show(supportFragmentManager, "agreement")
            }

            else -> {
            }
        }
    }

    /**
     * Rebinds the red packet to ivRed under the same free-wallpaper "002" channel gate.
     */
    override fun refreshRedPacket() {
        if(FeatureFlags.instance.isFreeWallpaperMode()){
            if (AppConfigManager.config.channel != "002")
                RedPacketAnimHelper.instance.bindRedPacket(dataBinding.ivRed, false, this)
        }else{
            RedPacketAnimHelper.instance.bindRedPacket(dataBinding.ivRed, false, this)
        }
    }

    /**
     * Exits only on a second press within 2000 ms. Example: a press at 10000 ms shows the toast; a
     * press at 11500 ms (gap 1500) finishes; a press at 12500 ms instead (gap 2500) shows the
     * toast again and resets the time. The activity closes through finish(), not
     * super.onBackPressed().
     */
    override fun onBackPressed() {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.showShort("再按一次退出应用")
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 恢复底部导航位置
        savedInstanceState?.let { state ->
            if (state.containsKey("bottom_position")) {
                // In interest mode a restored position of 1 or 2 makes the bottom layout visible
                // again.
                bottomPosition = state.getInt("bottom_position")
                if(FeatureFlags.instance.isInterestMode()){
                    if(bottomPosition == 2||bottomPosition == 1){
                        dataBinding.bottomLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the last selected page under the key onCreate reads back.
        outState.putInt("bottom_position", bottomPosition)
    }

    override fun regEvent(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignBackEvent(event: RefreshAdInfoEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDesktopWallpaperClassifyEvent(event: DesktopClassEvent) {
        // event.type is used directly as the page index, so it must be 0..3; in live-classify mode
        // page 1 also refreshes the classify fragment.
        dataBinding.viewPager.currentItem = event.type
        if (FeatureFlags.instance.isLiveClassifyMode()) {
            if (event.type == 1)
                liveClassifyFragment!!.refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreewallpaperClassifyEvent(event: FreewallpaperClassifyEvent) {
        // Always switches to page 1 first, then passes the category and tab position to the
        // classify tab.
        dataBinding.viewPager.currentItem = 1
        classifyTabFragment?.setClassify(event.type, event.tabPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFreewallpaperMainEvent(event: FreewallpaperMainEvent) {
        if (event.toGuessLike) {
            discoverTabFragment?.scrollToGuessLike()
        }
    }

    override fun onResume() {
        super.onResume()

        // Coming back from the background resets all four ad states to 0 and reloads the ad for
        // the current page; every other page then loads one ad on its next selection.
        if (SQAdManager.isFromBack()) {
            pageAdStates[0] = 0
            pageAdStates[1] = 0
            pageAdStates[2] = 0
            pageAdStates[3] = 0

            showPageAd(currentPageIndex)
        }
    }

    override fun getLeaveLayout(): Int? = configDelegate.getLeaveLayout()

    override fun getAwardLayout(): Int? = configDelegate.getAwardLayout()

    override fun getPrimaryDialogLayout(): Int? = configDelegate.getPrimaryDialogLayout()

    override fun getSecondaryDialogLayout(): Int? = configDelegate.getSecondaryDialogLayout()

    override fun getRewardHistoryLayout(): Int? = configDelegate.getRewardHistoryLayout()

    override fun getIconResId(): Int = configDelegate.getIconResId()

    override fun getWithdrawalLayout(): Int? = configDelegate.getWithdrawalLayout()

    override fun getRedPacketMarqueeLayout(): Int? = configDelegate.getRedPacketMarqueeLayout()

    override fun getRewardVideoIcon(): Int = configDelegate.getRewardVideoIcon()

    override fun getNewUserPacketLayout(): Int? = configDelegate.getNewUserPacketLayout()
}
