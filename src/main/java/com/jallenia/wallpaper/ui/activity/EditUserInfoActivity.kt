/*
 * Lets the signed-in user view their profile and replace their avatar with a gallery image.
 * Picking an image starts a chain: the result callback checks the file and shows loadingDialog, an
 * IO coroutine fetches a response whose data goes to AliyunOssUtils for the upload, and each
 * outcome comes back as a Handler message to onMessage. Code 1 runs postImage to save the new URL
 * on the server, code 2 shows an error toast, and code 3 redraws the avatar. The loading dialog
 * stays up from the upload start until a code 2 or 3 message dismisses it.
 */
package com.jallenia.wallpaper.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.ActivityEditUserInfo2Binding
import com.jallenia.wallpaper.event.LoginEvent
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.util.AliyunOssUtils
import com.jallenia.wallpaper.util.UserManagement
import com.jallenia.wallpaper.view.weight.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppDialogs
import unnamed.AppUtils
import unnamed.FeatureFlags

class EditUserInfoActivity : BaseAdActivity<BaseViewModel<*>, ActivityEditUserInfo2Binding>() {

    /**
     * Created in initView and shared by the upload chain: shown once a picked file passes the
     * checks, dismissed only by message codes 2 and 3.
     */
    private var loadingDialog: LoadingDialog? = null

    // 保存 Activity Result Launcher
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult

        // A cancelled pick, or a result with no URI, ends here with no toast.
        val data = result.data?.data ?: return@registerForActivityResult
        val filePath = AppUtils.getFilePath(this, data)
        if (filePath.isNullOrEmpty()) {
            showToast("获取相册图片失败")
            return@registerForActivityResult
        }
        val file = File(filePath)
        // The resolved path may point at a missing or unreadable file, so it is checked before any
        // network call.
        if (!file.exists() || !file.isFile || !file.canRead()) {
            showToast("获取相册图片失败")
            return@registerForActivityResult
        }
        loadingDialog?.show()

        // Both network steps run off the main thread and report only through mHandler messages
        // instead of touching views here.
        launch(Dispatchers.IO) {
            runCatching {
                val params = HashMap<String, String>()
                apiWallpaper.getPutObjectSts(params)
            }.onSuccess {

                // Only the string code "200" counts as success; any other code goes to the error
                // branch.
                if ("200" == it.code) {
                    // The callback text becomes the message object: with code 1 postImage sends it
                    // as the new head image URL, with code 2 it is shown as the toast.
                    AliyunOssUtils.uploadingImageFile(this@EditUserInfoActivity, file, it.data) { msg, isSuccess ->
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                if (isSuccess) {
                                    1
                                } else {
                                    2
                                }, msg
                            )
                        )
                    }
                } else {
                    // Server error text is preferred; an empty message falls back to the generic
                    // network failure text.
                    if (!TextUtils.isEmpty(it.msg)) {
                        mHandler.sendMessage(mHandler.obtainMessage(2, it.msg))
                    } else {
                        mHandler.sendMessage(mHandler.obtainMessage(2, "网络请求失败！"))
                    }
                }
            }.onFailure {
                mHandler.sendMessage(mHandler.obtainMessage(2, "网络请求失败！"))
            }
        }
    }

    override fun regEvent(): Boolean = true

    /**
     * Each handled code casts msg.obj to String, so every sender must attach a String; the base
     * result is returned for all codes.
     */
    override fun onMessage(msg: Message): Boolean {
        when (msg.what) {
            // Upload finished; the dialog stays up while the profile update runs.
            1 -> {
                postImage(msg.obj as String)
            }

            2 -> {
                val tips = msg.obj as String
                loadingDialog?.dismiss()
                showToast(tips)
            }

            // Profile saved: reloads the avatar from the new URL with the same circular crop and
            // error image used in refreshUserInfo.
            3 -> {
                val imgUrl = msg.obj as String
                Glide.with(dataBinding.ivAvatar).asDrawable().apply(
                    RequestOptions()
                        .error(R.mipmap.bg_kwai_plaque)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop()
                ).load(imgUrl)
                    .into(dataBinding.ivAvatar)
                loadingDialog?.dismiss()
            }
        }
        return super.onMessage(msg)
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_user_info2

    override fun initView() {
        if (FeatureFlags.isImmersiveEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true, 1.0f).init() // 基本设置
        }

        loadingDialog = LoadingDialog(this)

        dataBinding.titleBar.findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClicked(it) }
        dataBinding.titleBar.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = "编辑资料"

        refreshUserInfo()
    }


    override fun initDataObserver() {}

    /**
     * Runs on the main thread because regEvent returns true, and redraws the fields from the
     * stored user info after a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanned(event: LoginEvent) {
        refreshUserInfo()
    }

    /**
     * Does nothing when no user info is stored, which also leaves the avatar and edit rows without
     * click listeners.
     */
    private fun refreshUserInfo() {
        UserManagement.instance.getUserInfo()?.let {
            // Blank text clears the field, while a blank head image URL leaves whatever avatar is
            // already shown.
            if (!TextUtils.isEmpty(it.descr)) {
                dataBinding.descr.text = it.descr!!.trim()
            } else {
                dataBinding.descr.text = ""
            }
            if (!TextUtils.isEmpty(it.nickname)) {
                dataBinding.nickname.text = it.nickname!!.trim()
            } else {
                dataBinding.nickname.text = ""
            }
            if (!TextUtils.isEmpty(it.headimgurl)) {
                Glide.with(dataBinding.ivAvatar)
                    .asDrawable().apply(
                        RequestOptions()
                            .error(R.mipmap.bg_kwai_plaque)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .circleCrop()
                    )
                    .load(it.headimgurl)
                    .into(dataBinding.ivAvatar)
            }
            // The edit entry points are wired only when this flag is off; each login event sets
            // the same listeners again.
            if (!FeatureFlags.isHideAdEntry()) {
                dataBinding.avatarLayout.setOnClickListener { onAvatarClicked(it) }
                dataBinding.type1Layout.setOnClickListener { openUserEditThreeForType1(it) }
                dataBinding.type2Layout.setOnClickListener { openUserEditThreeForType2(it) }
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onAvatarClicked(view: View) {
        val alertDialog = AppDialogs.createTopDialog(this)
        // Only status code 1 opens the picker; any status closes the dialog.
        AppUtils.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { statusCode ->
            alertDialog.dismiss()
            if (statusCode == 1) {
                val intent = Intent(Intent.ACTION_PICK).apply {
                    setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                }
                photoPickerLauncher.launch(intent)
            }
        }
    }

    private fun openUserEditThreeForType1(view: View) {
        UserEditThreeActivity.start(this, 1)
    }

    private fun openUserEditThreeForType2(view: View) {
        UserEditThreeActivity.start(this, 2)
    }


    /**
     * On success the URL is stored locally before code 3 redraws the avatar; server errors and
     * exceptions reuse code 2.
     */
    private fun postImage(url: String) {
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                val params = HashMap<String, String>()
                params["headImgUrl"] = url
                apiWallpaper.updateInfo(params)
            }.onSuccess {
                if ("200" == it.code) {
                    UserManagement.instance.setUserInfo(1, url)
                    mHandler.sendMessage(mHandler.obtainMessage(3, url))
                } else {
                    if (!TextUtils.isEmpty(it.msg)) {
                        mHandler.sendMessage(mHandler.obtainMessage(2, it.msg))
                    } else {
                        mHandler.sendMessage(mHandler.obtainMessage(2, "网络请求失败！"))
                    }
                }
            }.onFailure {
                mHandler.sendMessage(mHandler.obtainMessage(2, "网络请求失败！"))
            }
        }
    }
}
