/*
 * Shows a user profile screen whose header follows the login state from UserManagement and whose
 * tiles open liked, history, collection, per-type "my" pages, settings and sticker tabs. Counts
 * are refreshed by a main-thread Handler, which onResume and a LoginEvent both trigger by posting
 * a message delayed by 500 ms after removing any pending one. Each refresh reads the download,
 * history and collect totals through callbacks into countMap and the count labels, and then adds
 * the wallpaper collect total. The first collect result stores per-type baselines, and later
 * results badge each type by how far it has risen above its baseline.
 */
package com.jallenia.wallpaper.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.CollectSize
import com.jallenia.base.util.MMKVUtil
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.FragmentUserBinding
import com.jallenia.wallpaper.event.LoginEvent
import com.jallenia.wallpaper.ui.activity.CommonTabVPEnum
import com.jallenia.wallpaper.ui.activity.CommonTabViewPageActivity
import com.jallenia.wallpaper.ui.activity.EditUserInfoActivity
import com.jallenia.wallpaper.ui.activity.LoginActivity
import com.jallenia.wallpaper.ui.activity.MyTypeActivity
import com.jallenia.wallpaper.ui.activity.SettingsActivity
import com.jallenia.wallpaper.util.UserManagement
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CollectUtils
import unnamed.DateUtils
import unnamed.DownloadLogRepository
import unnamed.FeatureFlags
import unnamed.HistoryDbFacade

/**
 * initView builds the refresh handler and lazyLoadData fills the header, so counts and header are
 * updated separately and on different triggers.
 */
class UserFragment : BaseLazyFragment<BaseViewModel<*>, FragmentUserBinding>() {

    /**
     * Set by a tile click in refreshUserView and cleared by the next non-first collect result,
     * which at the same moment copies a current count into countMap as the new baseline.
     */
    private var videoFlag = false
    private var imageFlag = false
    private var groupImageFlag = false
    private var headFlag = false
    /**
     * Null until the first non-null collect result arrives, and that null check decides whether a
     * result becomes the baseline or is compared for badges; it is never reset, so every later
     * result takes the badge path.
     */
    private var collectSize: CollectSize? = null
    /**
     * Value shown in tvCollectCount: reset to collectNum on each collect result, then raised in
     * fetchCollectSize by the wallpaper collect count, e.g. 3 plus 2 shows 5.
     */
    private var collectCount = 0
    /**
     * Created in initView and null before then, which is why each use goes through a null-safe
     * call.
     */
    private var handler: Handler? = null
    private var fragmentType = -1

    /**
     * Holds the latest totals and the per-type badge baselines; the four "my" keys exist from the
     * start, so the !! reads below always find an entry.
     */
    private val countMap = hashMapOf(
        "like" to 0,
        "collect" to 0,
        "download" to 0,
        "history" to 0,
        "myVideo" to 0,
        "myImage" to 0,
        "myHead" to 0,
        "myGroupImage" to 0
    )

    override fun getLayoutId(): Int = R.layout.fragment_user

    override fun initView() {
        arguments?.let {
            // Reads the type that newInstance stored, keeping -1 when the key is absent.
            fragmentType = requireArguments().getInt("TYPE_KEY", -1)
        }
        // The feed ad is loaded only when the host is a BaseActivity; for any other host the as?
        // cast yields null and the call is skipped.
        val activity = getActivity() as? BaseActivity<*, *>
        activity?.loadFeedAd(binding.adContainer, "UserFragment")
        // The callback ignores the message content, so any message causes a full count refresh;
        // posting always removes pending what=1 messages first, so rapid triggers collapse into
        // one refresh.
        handler = Handler(requireContext().mainLooper) { message ->
            DownloadLogRepository.instance.getDownloadCountDb { count ->
                countMap["download"] = count
                binding.tvDownloadCount.text = count.toString()
            }
            HistoryDbFacade.instance.getHistoryCountDb { count ->
                countMap["history"] = count
                binding.tvHistoryCount.text = count.toString()
            }
            // A null result leaves the collect label and all badges unchanged and skips
            // fetchCollectSize.
            CollectUtils.getCollectCount { collectSize ->
                if (collectSize != null) {
                    countMap["collect"] = collectSize.collectNum
                    // Restarts the collect total from this result, so fetchCollectSize adds the
                    // wallpaper count to a fresh value instead of to the previous sum.
                    collectCount = collectSize.collectNum
                    // The first result only records the baseline counts; later results badge the difference
                    if (this.collectSize == null) {
                        this.collectSize = collectSize
                        countMap["myVideo"] = collectSize.videoCollectNum
                        countMap["myImage"] = collectSize.wallpaperCollectNum
                        countMap["myHead"] = collectSize.avatarCollectNum
                        countMap["myGroupImage"] = collectSize.groupsCollectNum
                        // No badge is shown on the first result, because the counts were just
                        // taken as the baseline.
                        val invisible = View.INVISIBLE
                        if (binding.badgeMyVideo.visibility != invisible) {
                            binding.badgeMyVideo.visibility = invisible
                        }
                        if (binding.badgeMyImage.visibility != invisible) {
                            binding.badgeMyImage.visibility = invisible
                        }
                        if (binding.badgeMyHead.visibility != invisible) {
                            binding.badgeMyHead.visibility = invisible
                        }
                        if (binding.badgeMyGroup.visibility != invisible) {
                            binding.badgeMyGroup.visibility = invisible
                        }
                    } else {
                        // The badge value is the rise over the baseline, floored at 0: a baseline
                        // of 4 and 7 now gives "3", while a drop to 2 gives max(0, -2) = 0 and
                        // hides the badge.
                        val myVideo = Math.max(
                            0,
                            collectSize.videoCollectNum - countMap["myVideo"]!!
                        )
                        if (myVideo > 0) {
                            if (binding.badgeMyVideo.visibility != View.VISIBLE) {
                                binding.badgeMyVideo.visibility = View.VISIBLE
                            }
                            binding.badgeMyVideo.text = myVideo.toString()
                        } else {
                            // INVISIBLE, unlike GONE, keeps the badge's space in the layout, so
                            // hiding it does not shift neighbouring views.
                            val invisible = View.INVISIBLE
                            if (binding.badgeMyVideo.visibility != invisible) {
                                binding.badgeMyVideo.visibility = invisible
                            }
                        }
                        val myImage = Math.max(
                            0,
                            collectSize.wallpaperCollectNum - countMap["myImage"]!!
                        )
                        if (myImage > 0) {
                            if (binding.badgeMyImage.visibility != View.VISIBLE) {
                                binding.badgeMyImage.visibility = View.VISIBLE
                            }
                            binding.badgeMyImage.text = myImage.toString()
                        } else {
                            val invisible = View.INVISIBLE
                            if (binding.badgeMyImage.visibility != invisible) {
                                binding.badgeMyImage.visibility = invisible
                            }
                        }
                        val myHead = Math.max(
                            0,
                            collectSize.avatarCollectNum - countMap["myHead"]!!
                        )
                        if (myHead > 0) {
                            if (binding.badgeMyHead.visibility != View.VISIBLE) {
                                binding.badgeMyHead.visibility = View.VISIBLE
                            }
                            binding.badgeMyHead.text = myHead.toString()
                        } else {
                            val invisible = View.INVISIBLE
                            if (binding.badgeMyHead.visibility != invisible) {
                                binding.badgeMyHead.visibility = invisible
                            }
                        }
                        val myGroupImage = Math.max(
                            0,
                            collectSize.groupsCollectNum - countMap["myGroupImage"]!!
                        )
                        if (myGroupImage > 0) {
                            if (binding.badgeMyGroup.visibility != View.VISIBLE) {
                                binding.badgeMyGroup.visibility = View.VISIBLE
                            }
                            binding.badgeMyGroup.text = myGroupImage.toString()
                        } else {
                            val invisible = View.INVISIBLE
                            if (binding.badgeMyGroup.visibility != invisible) {
                                binding.badgeMyGroup.visibility = invisible
                            }
                        }
                        // Pages opened since the last refresh take the current counts as their new baseline
                        if (videoFlag) {
                            // The baselines move only after the badges were computed, so this
                            // refresh still shows the old difference and the next refresh compares
                            // against the current counts.
                            videoFlag = false
                            countMap["myVideo"] = collectSize.videoCollectNum
                        }
                        if (headFlag) {
                            headFlag = false
                            countMap["myImage"] = collectSize.wallpaperCollectNum
                        }
                        if (imageFlag) {
                            imageFlag = false
                            countMap["myHead"] = collectSize.avatarCollectNum
                        }
                        if (groupImageFlag) {
                            groupImageFlag = false
                            countMap["myGroupImage"] = collectSize.groupsCollectNum
                        }
                    }
                    // Called after collectCount was reset above, so the wallpaper count is added
                    // exactly once per collect result.
                    fetchCollectSize()
                }
            }
            // Returning false marks the message as not handled by the callback, so the Handler's
            // own handleMessage also runs.
            false
        }
    }

    /**
     * Adds the wallpaper collect count to collectCount and shows the sum; with the feature flag
     * off, tvCollectCount is not written here and keeps its previous text.
     */
    private fun fetchCollectSize() {
        if (FeatureFlags.instance.isCollectEnabled()) {
            CollectUtils.getWallpaperCollectCount { baseBean ->
                if (baseBean != null) {
                    collectCount += baseBean.collectNum
                    binding.tvCollectCount.text = collectCount.toString()
                }
            }
        }
    }

    override fun initDataObserver() {

    }

    /**
     * Sets up the header and the click listeners; the counts arrive separately through the
     * handler.
     */
    override fun lazyLoadData() {
        refreshUserView()
    }

    /**
     * Each resume, such as returning from a "my" page, schedules a count refresh in 500 ms and
     * cancels any refresh still pending, so only one of them runs.
     */
    override fun onResume() {
        super.onResume()
        handler?.removeMessages(1)
        handler?.sendEmptyMessageDelayed(1, 500L)
    }

    /**
     * Redraws the header for the new login state at once on the main thread, then schedules the
     * same delayed count refresh as onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanned(loginEvent: LoginEvent) {
        refreshUserView()
        handler?.removeMessages(1)
        handler?.sendEmptyMessageDelayed(1, 500L)
    }

    override fun regEvent(): Boolean {
        return true
    }

    companion object Factory {
        /**
         * Stores the type under TYPE_KEY, which initView reads back.
         */
        fun newInstance(type: Int): UserFragment {
            val fragment = UserFragment()
            val args = Bundle()
            args.putInt("TYPE_KEY", type)
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserView() {
        // Branches on the user state; a value other than 0, 1 or 2 leaves the header untouched but
        // still gets the tile listeners set after this block.
        when (UserManagement.instance.getUserState()) {
            0 -> {
                binding.ivAvatar.setImageResource(R.drawable.icon_default_avatar)
                // A stored value of -1, the default, means that no date is saved.
                val userDate = MMKVUtil.get(
                    "USER_DATE_KEY",
                    -1L
                ) as Long
                // The day count is DateUtils.daysBetween(now, stored date) plus one, or 1 when no
                // date is stored; for example, a result of 4 shows 5.
                binding.tvSubtitle.setText(
                    (getString(R.string.app_name) + "已陪伴您" +
                            (if (userDate != -1L) DateUtils.daysBetween(
                                System.currentTimeMillis(),
                                userDate
                            ) + 1 else 1) + "天")
                )
                binding.tvNickname.setText("点击登录")
                // In state 0, both the profile area and the login area open LoginActivity.
                binding.layoutProfile.setOnClickListener(View.OnClickListener { v ->
                    startActivity(
                        Intent(
                            requireContext(), LoginActivity::class.java
                        )
                    )
                })
                binding.layoutLogin.setOnClickListener(View.OnClickListener { v ->
                    startActivity(
                        Intent(
                            requireContext(),
                            LoginActivity::class.java
                        )
                    )
                })
            }

            1 -> {
                val userInfo = UserManagement.instance.getUserInfo()
                val userDate = MMKVUtil.get(
                    "USER_DATE_KEY",
                    -1L
                ) as Long
                // State 1 also routes both areas to LoginActivity, but shows the stored avatar and
                // a fixed nickname instead of the login prompt.
                binding.layoutProfile.setOnClickListener(View.OnClickListener { v ->
                    startActivity(
                        Intent(
                            requireContext(), LoginActivity::class.java
                        )
                    )
                })
                binding.layoutLogin.setOnClickListener(View.OnClickListener { v ->
                    startActivity(
                        Intent(
                            requireContext(), LoginActivity::class.java
                        )
                    )
                })
                // Glide loads headimgurl with a circle crop, caches it on disk in every form and
                // shows the default avatar if loading fails.
                Glide.with(binding.ivAvatar).asDrawable().apply(
                    RequestOptions().error(R.drawable.icon_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop()
                ).load(
                    userInfo?.headimgurl
                ).into(
                    binding.ivAvatar
                )
                binding.tvSubtitle.setText(
                    getString(R.string.app_name) + "已陪伴您" +
                            (if (userDate != -1L) DateUtils.daysBetween(
                                System.currentTimeMillis(),
                                userDate
                            ) + 1 else 1) + "天"
                )
                binding.tvNickname.setText("游客")
            }

            2 -> {
                val userInfo = UserManagement.instance.getUserInfo()
                // In state 2, the profile area opens EditUserInfoActivity.
                binding.layoutProfile.setOnClickListener(View.OnClickListener { v ->
                    startActivity(
                        Intent(
                            requireContext(), EditUserInfoActivity::class.java
                        )
                    )
                })
                // Clears the login area's listener so that a LoginActivity listener set in an
                // earlier state does not stay attached.
                binding.layoutLogin.setOnClickListener(null)
                Glide.with(binding.ivAvatar).asDrawable().apply(
                    RequestOptions().error(R.drawable.icon_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop()
                ).load(
                    userInfo?.headimgurl
                ).into(
                    binding.ivAvatar
                )
                // When userInfo is null, the subtitle and nickname keep whatever text they showed
                // before.
                if (userInfo != null) {
                    // An empty description falls back to the days caption; otherwise the trimmed
                    // description is shown.
                    if (TextUtils.isEmpty(userInfo.descr)) {
                        val userDate = MMKVUtil.get(
                            "USER_DATE_KEY",
                            -1L
                        ) as Long
                        binding.tvSubtitle.setText(
                            (getString(R.string.app_name) + "已陪伴您" +
                                    (if (userDate != -1L) DateUtils.daysBetween(
                                        System.currentTimeMillis(),
                                        userDate
                                    ) + 1 else 1) + "天")
                        )
                    } else {
                        binding.tvSubtitle.setText(userInfo.descr.trim())
                    }
                    // An empty nickname is replaced by a fixed placeholder text.
                    if (TextUtils.isEmpty(userInfo.nickname)) {
                        binding.tvNickname.setText("微信用户-_-")
                    } else {
                        binding.tvNickname.setText(userInfo.nickname.trim())
                    }
                }
            }
        }
        // The tile listeners are set for every state; the int passed to MyTypeActivity.start
        // selects which page it opens.
        binding.layoutLike.setOnClickListener(View.OnClickListener { v: View? ->
            MyTypeActivity.start(
                requireActivity() as AppCompatActivity, 2
            )
        })
        binding.layoutHistory.setOnClickListener(View.OnClickListener { v: View? ->
            MyTypeActivity.start(
                requireActivity() as AppCompatActivity, 3
            )
        })
        binding.layoutCollect.setOnClickListener(View.OnClickListener { v: View? ->
            MyTypeActivity.start(
                requireActivity() as AppCompatActivity, 4
            )
        })
        // Opening a per-type page sets its flag, so the refresh after returning moves a baseline
        // to the current counts, and later refreshes badge only what was added after that.
        binding.layoutMyVideo.setOnClickListener(View.OnClickListener { v: View? ->
            videoFlag = true
            MyTypeActivity.start(
                requireActivity() as AppCompatActivity, 5
            )
        })
        binding.layoutMyHead.setOnClickListener(View.OnClickListener { v: View? ->
            headFlag = true
            MyTypeActivity.start(
                requireActivity() as AppCompatActivity, 6
            )
        })
        binding.layoutMyImage.setOnClickListener(View.OnClickListener { v: View? ->
            imageFlag = true
            MyTypeActivity.start(
                requireActivity() as AppCompatActivity, 7
            )
        })
        binding.layoutMyGroup.setOnClickListener(View.OnClickListener { v: View? ->
            groupImageFlag = true
            MyTypeActivity.start(
                requireActivity() as AppCompatActivity, 8
            )
        })
        binding.layoutSettings.setOnClickListener(View.OnClickListener { v ->
            startActivity(
                Intent(
                    requireContext(), SettingsActivity::class.java
                )
            )
        })
        // The morning, night and funny tiles open the same tab page and differ only in the static
        // title they assign.
        binding.layoutMorning.setOnClickListener(View.OnClickListener { v ->
            CommonTabViewPageActivity.startActivity(
                requireContext(), CommonTabVPEnum.BIAOQINGBAO
            )
            // The title is assigned after the start call; the new activity is created only after
            // this listener returns on the main thread, so it still finds this value.
            CommonTabViewPageActivity.title = "早安"
        })
        binding.layoutNight.setOnClickListener(View.OnClickListener { v ->
            CommonTabViewPageActivity.startActivity(
                requireContext(), CommonTabVPEnum.BIAOQINGBAO
            )
            CommonTabViewPageActivity.title = "晚安"
        })
        binding.layoutFunny.setOnClickListener(View.OnClickListener { v ->
            CommonTabViewPageActivity.startActivity(
                requireContext(), CommonTabVPEnum.BIAOQINGBAO
            )
            CommonTabViewPageActivity.title = "搞笑"
        })
    }
}
