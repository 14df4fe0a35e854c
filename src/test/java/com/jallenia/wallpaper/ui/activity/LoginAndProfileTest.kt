/*
 * Robolectric tests of tourist and WeChat login, nickname editing and avatar upload, all against
 * TestServer. user() returns the user cached by UserManagement. Tests detect a login or an update
 * by waiting until that reference is no longer the one read before. serverUser reads the server's
 * copy of the profile back through updateInfo, so local fields can be compared with what the
 * server stored. The last test calls AliyunOssUtils directly with a port where nothing listens.
 */
package com.jallenia.wallpaper.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.util.MMKVUtil
import com.jallenia.wallpaper.R
import com.jallenia.wallpaper.bean.AliyunOssBean
import com.jallenia.wallpaper.net.apiWallpaper
import com.jallenia.wallpaper.ui.fragment.UserFragment
import com.jallenia.wallpaper.util.AliyunOssUtils
import com.jallenia.wallpaper.util.UserManagement
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.TestServer
import server.waitFor

@RunWith(RobolectricTestRunner::class)
class LoginAndProfileTest {

    @Before
    fun server() {
        TestServer.instance
    }

    /**
     * The text of the latest toast, or null when there is no toast or it has no message view.
     */
    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun user() = UserManagement.instance.getUserInfo()

    /**
     * Binds with a random UUID, so no two calls send the same code, then waits until the cached
     * user object has been replaced.
     */
    private fun wechatUser() {
        val before = user()
        UserManagement.instance.doBindWechat(UUID.randomUUID().toString())
        waitFor { user() !== before }
    }

    /**
     * updateInfo is called with an empty map, and its data is read as a map so fields can be
     * looked up by name.
     */
    private fun serverUser() = runBlocking { apiWallpaper.updateInfo(hashMapOf()).data as Map<*, *> }

    @Test
    fun aTouristLogsInWithWechatFromTheMineTabOnceTheAgreementIsTicked() {
        // A fresh random appOaid for each run, so the tourist registration below is a new one.
        MMKVUtil.save("appOaid", UUID.randomUUID().toString())
        val before = user()
        UserManagement.instance.doRegisterTourist()
        waitFor { user() !== before }
        // getUserState is 1 after tourist registration and 2 after the WeChat login checked
        // further down.
        assertEquals(1, UserManagement.instance.getUserState())
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its views can be found on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, UserFragment.newInstance(3)).commitNow()
        // This view is kept so the end of the test can confirm the same Mine tab was redrawn.
        val name = host.findViewById<TextView>(R.id.tv_nickname)
        assertEquals("游客", name.text.toString())

        host.findViewById<View>(R.id.layout_login).performClick()
        // The LoginActivity is built from the intent the tab actually started.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val login = activity.findViewById<View>(R.id.tv_login)
        login.performClick()
        // Idling the main looper lets the posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The first tap comes before the agreement is ticked, so it must be refused.
        assertEquals("请同意隐私政策以及用户使用协议~", lastToast())

        val tourist = user()
        activity.findViewById<View>(R.id.tv_privacy).performClick()
        Thread.sleep(250)
        login.performClick()
        // LoginEvent closes the screen and redraws the Mine tab.
        waitFor { activity.isFinishing }
        assertTrue(user() !== tourist)
        assertEquals(2, UserManagement.instance.getUserState())
        val stored = serverUser()
        // The nickname and avatar url held locally must equal what the server stored.
        assertEquals(listOf(stored["nickname"], stored["headimgurl"]), listOf(user()!!.nickname, user()!!.headimgurl))
        assertTrue(user()!!.headimgurl.isNotEmpty())
        // The saved JSON under USER_INFO_KEY must contain the new nickname, so the login persists.
        assertTrue((MMKVUtil.get(UserManagement.USER_INFO_KEY, "") as String).contains(user()!!.nickname))
        assertEquals(user()!!.nickname, name.text.toString())
    }

    @Test
    fun aNicknameIsRefusedWhenEmptyAndOtherwiseStoredByTheServerAndShown() {
        wechatUser()
        val profile = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.type1_layout).performClick()
        val started = shadowOf(profile).nextStartedActivity
        val editor = Robolectric.buildActivity(UserEditThreeActivity::class.java, started).setup().get()
        val nickname = editor.findViewById<EditText>(R.id.et_nickname)
        assertEquals(user()!!.nickname, nickname.text.toString())

        // An empty nickname must be refused with a toast and must leave the server's nickname
        // unchanged.
        nickname.setText("")
        editor.findViewById<View>(R.id.rl_user_submit).performClick()
        assertEquals("请输入内容!", lastToast())
        assertEquals(user()!!.nickname, serverUser()["nickname"])

        nickname.setText("新的昵称")
        Thread.sleep(250)
        editor.findViewById<View>(R.id.rl_user_submit).performClick()
        waitFor { editor.isFinishing }
        // The server stores the new name, and the profile screen already open shows it too.
        assertEquals("新的昵称", serverUser()["nickname"])
        assertEquals("新的昵称", profile.findViewById<TextView>(R.id.nickname).text.toString())
    }

    @Test
    fun aPickedAvatarIsUploadedServedBackAndSaved() {
        wechatUser()
        // The storage permission is granted first, so tapping the avatar goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val profile = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.avatar_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.data) // the user's photos

        // toByte wraps, so index 200 becomes -56. This gives a varied pattern that a byte-for-byte
        // round trip can check.
        val bytes = ByteArray(2048) { it.toByte() }
        val picked = File.createTempFile("avatar", ".jpg").apply { writeBytes(bytes) }
        val old = user()!!.headimgurl
        // The result is delivered as if the picker returned the temp file's uri.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitFor { user()!!.headimgurl != old }
        val url = user()!!.headimgurl
        // The file is fetched from the new url and must match the picked bytes exactly.
        assertArrayEquals(bytes, URL(url).readBytes())
        assertEquals(url, serverUser()["headimgurl"])
    }

    @Test
    fun anUploadThatCannotReachTheStorageReportsTheFailure() {
        val picked = File.createTempFile("avatar", ".jpg").apply { writeBytes(ByteArray(16)) }
        // ServerSocket(0) takes a free port and use closes it again, so nothing listens there and
        // the upload cannot connect.
        val nobody = ServerSocket(0).use { it.localPort }
        // The fourth argument points at that closed port on 127.0.0.1.
        val bean = AliyunOssBean("STS.id", "secret", "token", "http://127.0.0.1:$nobody", "")
        // An AtomicReference is used because the callback may run on another thread than the test.
        val answer = AtomicReference<Pair<String, Boolean>>()
        AliyunOssUtils.uploadingImageFile(RuntimeEnvironment.getApplication(), picked, bean) { msg, ok -> answer.set(msg to ok) }
        waitFor("upload result") { answer.get() != null }
        assertEquals("上传文件失败" to false, answer.get())
    }
}
