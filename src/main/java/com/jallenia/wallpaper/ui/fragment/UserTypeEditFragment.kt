/*
 * Lets the user edit either their nickname or their description, chosen by an integer type passed
 * in the fragment arguments. newInstance stores the type, onCreate reads it back before any view
 * work, and lazyLoadData shows the matching field filled from the cached user info and wires the
 * submit button. postSubmit sends the one changed field from an IO coroutine and reports back
 * through a main-looper Handler: message what 1 on success, 2 on any error, each carrying the text
 * to toast. handleMessage dismisses the loading dialog and leaves the screen on success.
 */
package com.jallenia.wallpaper.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.databinding.FragmentUserTypeEditBinding
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.util.UserManagement
import com.jallenia.wallpaper.view.weight.LoadingDialog
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ViewClickHelper

class UserTypeEditFragment : BaseLazyFragment<BaseViewModel<*>, FragmentUserTypeEditBinding>() {
    /**
     * 1 edits the nickname and 2 the description; any other value shows neither field's text and
     * submit only toasts an error.
     */
    private var type = 0
    private var loadingDialog: LoadingDialog? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_user_type_edit
    }

    override fun regEventBus(): Boolean {
        return false
    }


    override fun initView() {
        loadingDialog = LoadingDialog(requireContext())
        // A main-looper Handler lets postSubmit, which runs on an IO dispatcher, hand results back
        // so the dialog, toasts and navigation run on the UI thread.
        handler = Handler(requireContext().mainLooper, Handler.Callback { msg ->
            return@Callback handleMessage(msg) // true 表示截断事件，不再往下传递
        })
    }

    override fun initDataObserver() {
    }


    override fun lazyLoadData() {
        val user = UserManagement.instance.getUserInfo()
        //判断是昵称编辑还是简介编辑
        if (type == 1) {
            // 昵称编辑
            mDataBinding.etDescr.visibility = View.GONE
            mDataBinding.etNickname.visibility = View.VISIBLE
            if (user != null && !TextUtils.isEmpty(user.nickname)) {
                mDataBinding.etNickname.text.append(user.nickname)
            }

        } else if (type == 2) {
            // 简介编辑
            mDataBinding.etDescr.visibility = View.VISIBLE
            mDataBinding.etNickname.visibility = View.GONE
            if (user != null && !TextUtils.isEmpty(user.descr)) {
                mDataBinding.etDescr.text.append(user.descr)
            }
        }

        // The branch is chosen at click time and reads the field's current text, not the value
        // prefilled above.
        ViewClickHelper.setClickListener(mDataBinding.rlUserSubmit, delay = 200, block = {
            if (type == 1) {
                postSubmit(mDataBinding.etNickname.text.toString())
            } else if (type == 2) {
                postSubmit(mDataBinding.etDescr.text.toString())
            } else {
                ToastUtils.showShort("传值异常")
            }
        })
    }

    private var handler: Handler? = null

    // 定义消息处理逻辑
    private fun handleMessage(msg: Message): Boolean {
        // Every sender in postSubmit passes a text message as obj, so an empty string only skips
        // the toast.
        val msgStr = msg.obj as String
        loadingDialog?.dismiss()
        if (!TextUtils.isEmpty(msgStr)) {
            ToastUtils.showShort(msgStr)
        }
        // what 1 is only sent after the server answers code "200", so failures keep the user on
        // the edit screen.
        if (msg.what == 1) {
            // 提交成功
            requireActivity().onBackPressed()
        }
        return false
    }

    private fun postSubmit(content: String) {
        // Empty input is rejected before the dialog is shown, so nothing needs dismissing on this
        // path.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容!")
            return
        }
        loadingDialog?.show()
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                // The map carries exactly one key matching the type; for example type 2 with "hi"
                // sends {descr=hi}.
                val hashMap = HashMap<String, String>()
                if (type == 1) {
                    hashMap["nickname"] = content
                } else if (type == 2) {
                    hashMap["descr"] = content
                }
                apiWallpaper.updateInfo(hashMap)
            }.onSuccess { result ->
                if (result.code == "200") {
                    if (type == 1) {
                        // The cached user info is updated only after the server accepts the
                        // change, so the prefill above matches what was saved.
                        UserManagement.instance.setUserInfo(2, content)
                    } else if (type == 2) {
                        UserManagement.instance.setUserInfo(3, content)
                    }
                    handler?.let {
                        it.sendMessage(it.obtainMessage(1, "提交成功！"))
                    }
                } else {
                    if (!TextUtils.isEmpty(result.msg)) {
                        handler?.let {
                            it.sendMessage(it.obtainMessage(2, result.msg))
                        }
                    } else {
                        handler?.let {
                            it.sendMessage(it.obtainMessage(2, "网络请求失败！"))
                        }
                    }
                }
            }.onFailure {
                // Any exception thrown by the request ends here and is reported like a failed
                // response.
                handler?.let {
                    it.sendMessage(it.obtainMessage(2, "网络请求失败！"))
                }
            }
        }
    }


    companion object Factory {
        /**
         * The type goes into the arguments bundle so it is read back in onCreate, also after the
         * system recreates the fragment.
         */
        fun newInstance(type: Int): UserTypeEditFragment {
            UserTypeEditFragment().apply {
                val args = Bundle()
                args.putInt("MY_TYPE_KEY", type)
                arguments = args
                return this
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 when the key is absent, which falls into the "other value" case.
            type = it.getInt("MY_TYPE_KEY")
        }
    }
}
