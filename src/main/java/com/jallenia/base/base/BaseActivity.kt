/*
 * Base screen that builds its data-binding layout and view model in onCreate, then runs the
 * subclass hooks in a fixed order: init (initVar then initView), initDataObserver, loadData. Ad
 * calls go through one lazily made SQAdBridge, and reward callbacks are moved onto the UI thread.
 * It also caps font scale, can register with EventRegistry, dedupes quick repeat starts of the
 * same screen, and asks for storage permission with callbacks held until the result arrives. A
 * main-looper Handler and a MainScope coroutine scope belong to the activity and are cleared in
 * onDestroy.
 */
package com.jallenia.base.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.listener.FeedAdListener
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.wallpaper.adapter.AdLoadCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.ClassUtil
import unnamed.EventRegistry
import unnamed.RewardShowHooks
import unnamed.SessionIds
import unnamed.ToastHelper

/**
 * VM is the view model type and DB the binding type; both come from setContentView and
 * ViewModelProvider in onCreate.
 */
@SuppressLint("Registered")
abstract class BaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity(),
    CoroutineScope {
    /**
     * Set in onCreate before init runs, so reading it (or the viewModel getter) earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mViewModel: VM
    protected lateinit var mDataBinding: DB
    val dataBinding: DB
        get() = mDataBinding
    val binding: DB
        get() = mDataBinding
    val viewModel: VM
        get() = mViewModel
    /**
     * When true, onResume calls onRefresh on every resume, the first one included.
     */
    private var refreshOnResume = false
    /**
     * Target and uptime of the last start attempt, written on every check whether or not it was
     * blocked.
     */
    private var lastStartTarget: String? = null
    private var lastStartTime: Long = 0

    /**
     * Backs coroutineContext, so coroutines launched on this activity run on the main dispatcher
     * until onDestroy cancels them.
     */
    private val scope: CoroutineScope = MainScope()

    val tag: String = "tag"
    /**
     * Cleared on the first onResume so onFirstResume runs once per instance.
     */
    private var firstResume = true

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Messages posted to this handler run on the main thread and are passed to onMessage;
     * onDestroy drops anything still pending.
     */
    protected val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper(), Handler.Callback { msg -> onMessage(msg) })
    }

    /**
     * Created on first ad call and reused by every ad method of this activity.
     */
    private val adBridge: SQAdBridge by lazy {
        SQAdBridge(this)
    }

    // 会话标识
    private val sessionKey: String = SessionIds.next()

    fun startInterstitial(
        consumeFreq: Boolean = true,
        onShow: () -> Unit = {},
        onClose: () -> Unit = {}
    ) {
        adBridge.startInterstitial(this, onShow = { onShow.invoke() }, onClose = { onClose.invoke() })
    }

    fun startFull(
        onShow: () -> Unit = {},
        onClose: () -> Unit = {}
    ) {
        adBridge.startFull(this, onShow = { onShow.invoke() }, onClose = { onClose.invoke() })
    }

    /**
     * Feed 广告
     */
    fun loadFeedAd(
        container: ViewGroup?,
        from: String,
        consumeFreq: Boolean = true,
        listener: FeedAdListener? = null,
    ) {
        // With no listener given, an empty FeedAdListener is used so the bridge always gets one.
        val renderListener = listener ?: object : FeedAdListener {}

        adBridge.startFeed(
            this,
            container,
            renderListener,
            consumeFreq = consumeFreq
        )
    }

    /**
     * 激励视频
     */
    fun loadRewardAd(
        consumeFreq: Boolean = false,
        onShow: () -> Unit = {},
        onReward: () -> Unit = {},
        inValid: () -> Unit = {},
        away: () -> Unit = {}
    ){
        // Each callback is moved to the UI thread. Both an invalid result and a reward are
        // followed by away, so away runs once on either outcome.
        adBridge.startRewardVideo(
            this,
            onShow = {
                runOnUiThread {
                    // The shared hook returned by RewardShowHooks.showAction gets this activity
                    // before the caller's onShow runs.
                    RewardShowHooks.showAction().invoke(this@BaseActivity)
                    onShow.invoke()
                }
            },
            onInValid = {
                    runOnUiThread {
                        inValid.invoke()
                        away.invoke()
                    }
            },
            onReward = {
                runOnUiThread {
                    onReward.invoke()
                    away.invoke()
                }
            },
            consumeFreq = consumeFreq
        )
    }

    /**
     * 热启动开屏广告
     */
    fun startHotLaunchSplash(
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onClose: (() -> Unit)?,
    ) {
        adBridge.startHotLaunchSplash(this, adContainer, onShow,onClose)
    }

    /** The page ad: an interstitial. */
    fun loadAd() = startInterstitial()

    /** A feed ad in [container] for [from]; [callback] hears that it loaded. */
    fun loadAd(container: ViewGroup, from: String, callback: AdLoadCallback) =
        loadFeedAd(container, from, listener = object : FeedAdListener {
            // Only the show event is forwarded; the caller's onAdLoadSuccess counts as loaded once
            // the feed ad shows.
            override fun onAdShow() = callback.onAdLoadSuccess()
        })

    fun showAd() = startInterstitial()

    /** A feed ad in [adIdeaFl]; [listener] runs once it shows. */
    fun showAd(adIdeaFl: ViewGroup, listener: () -> Unit = {}, debugTag: String = "") =
        loadFeedAd(adIdeaFl, debugTag, listener = object : FeedAdListener {
            // The listener runs once the feed ad shows, and debugTag is passed as the feed's from
            // value.
            override fun onAdShow() = listener()
        })

    fun showInsertAd() = startInterstitial()

    /**
     * Called with no argument it turns refresh on; pass false to turn it off.
     */
    open fun setRefreshOnResume(refreshOnResume: Boolean = true) {
        this.refreshOnResume = refreshOnResume
    }

    protected open fun onFirstResume() {

    }

    /** The screen's ad is ready to show. */
    protected open fun onAdReady() {}

    protected abstract fun getLayoutId(): Int

    protected open fun initVar() {
    }

    protected abstract fun initView()

    /**
     * initVar always runs before initView, so views can rely on fields set up there.
     */
    protected open fun init() {
        initVar()
        initView()
    }

    protected abstract fun initDataObserver()

    protected open fun loadData() {
    }

    open fun onRefresh() {}

    open fun regEvent(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置沉浸式状态栏
        when (packageName) {
            "com.bjsk.beautifulwallpaper" -> {
                // Five listed package names get dark status-bar text; any other package gets only
                // a transparent bar.
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
            }

            "com.csxc.mobilewallpaper" -> {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
            }

            "com.cssh.selectedwallpaper" -> {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
            }

            "com.cssg.phonewallpaper" -> {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
            }

            "com.csxx.freewallpaper" -> {
                ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
            }

            else -> {
                ImmersionBar.with(this).transparentStatusBar().init()
            }
        }

        // The layout from getLayoutId is inflated and bound here; the binding uses this activity
        // as lifecycle owner so LiveData bindings update.
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.setLifecycleOwner(this)
        // The view model class comes from ClassUtil for this activity and is scoped to it, so it
        // survives configuration changes.
        mViewModel = ViewModelProvider(this).get(ClassUtil.getViewModelClass(this))
        init()
        initDataObserver()
        loadData()
        // The isRegistered check stops a second registration of the same instance.
        if (regEvent() && !EventRegistry.getInstance().isRegistered(this)) {
            EventRegistry.getInstance().register(this)
        }
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        val configuration = res.configuration
        // A scale larger than 1, for example 1.3, is reset to 1.0 and written back; a smaller
        // scale is left as is.
        if (configuration.fontScale - 1.0f > 0.00001) {
            // 非默认值
            configuration.fontScale = 1.0f
            res.updateConfiguration(configuration, res.displayMetrics)
        }
        return res
    }

    override fun onDestroy() {
        // Unregisters only when regEvent is true, matching the registration done in onCreate.
        if (regEvent() && EventRegistry.getInstance().isRegistered(this)) {
            EventRegistry.getInstance().unregister(this)
        }
        // Cancels the MainScope job, stopping coroutines launched from this activity.
        cancel()
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    
    override fun onResume() {
        super.onResume()
        // The refresh runs before onFirstResume on the first resume.
        if (refreshOnResume) onRefresh()
        if (firstResume) {
            firstResume = false
            onFirstResume()
        }
    }


    fun showToast(text: String) {
        // Posting through the main-looper handler lets callers show a toast from any thread.
        mHandler.post {
            ToastHelper.show(text)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // startActivity calls also arrive here, so a blocked repeat start does nothing.
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    private val REQUEST_STORAGE = 1201
    private var onStorageGranted: (() -> Unit)? = null
    private var onStorageDenied: (() -> Unit)? = null

    /** Runs [onGranted] once storage may be written (asking the user first), else [onDenied]. */
    fun checkStoragePermission(onDenied: () -> Unit, onGranted: () -> Unit) {
        // From Android 10 the app's own folders and its downloads need no storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
            return
        }
        // The callbacks are held until onRequestPermissionsResult; a second request before then
        // replaces them.
        onStorageGranted = onGranted
        onStorageDenied = onDenied
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_STORAGE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes are left to the base class.
        if (requestCode != REQUEST_STORAGE) return
        // An empty result array, as when the request is interrupted, counts as denied.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onStorageGranted?.invoke()
        } else {
            onStorageDenied?.invoke()
        }
        // Clearing here makes each stored callback run at most once.
        onStorageGranted = null
        onStorageDenied = null
    }

    /**
     * Subclasses return true for messages they handle; the base handles none.
     */
    protected open fun onMessage(msg: Message): Boolean {
        //TODO 子类处理自己的handler
        return false
    }

    // 500ms 内重复启动同一目标时拦截
    protected fun startActivitySelfCheck(intent: Intent): Boolean {
        // The target is the component class name, or else the action; an intent with neither is
        // always allowed.
        var target = ""
        if (intent.component != null) {
            target = intent.component!!.className
        } else if (intent.action != null) {
            target = intent.action!!
        } else {
            return true
        }
        // Example: a start of one target at uptime 1000 passes, a repeat at 1300 is blocked
        // because 1000 is at least 800, and one at 1900 passes because the stored time is then
        // 1300.
        val shouldStartActivity = if (target == lastStartTarget && lastStartTime >= SystemClock.uptimeMillis() - 500) {
            false
        } else {
            true
        }
        // Updated even when blocked, so taps spaced under 500 ms apart keep being refused.
        lastStartTarget = target
        lastStartTime = SystemClock.uptimeMillis()
        return shouldStartActivity
    }
}
