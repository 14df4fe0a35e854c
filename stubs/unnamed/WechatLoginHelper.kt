// Stand-in for the WeChat sign-in (WeChat OpenSDK authorization and the entry activity it answers, not
// rebuilt): no WeChat app is asked; the authorization answers at once with a code standing for this
// device's WeChat account (the one bound before, else a new one), and the code goes on to the app's
// own bind call as the WeChat answer would.
package unnamed

import com.jallenia.base.util.MMKVUtil
import com.jallenia.wallpaper.util.UserManagement
import java.util.UUID

class WechatLoginHelper {
    fun login(state: String) {
        val code = (MMKVUtil.get(UserManagement.USER_WX_CODE_KEY, "") as String).ifEmpty { UUID.randomUUID().toString() }
        UserManagement.instance.doBindWechat(code)
    }
}
