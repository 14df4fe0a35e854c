package unnamed

import android.content.Context

import com.jallenia.ad.config.AdConfig

/** 应用配置 */
interface ConfigProvider {

    val appId: String

    val appKey :String

    val channel:String

    val version :String

    /**
     * Unlike the other members, this needs a Context to build its result.
     */
    fun getAdConfig(activity: Context): AdConfig

    val baseUrl: String

    // umeng key
    val umengKey: String

     val isDebug:Boolean

    /** Whether the user has agreed to the privacy policy. */
    fun privacyAccepted(): Boolean



}
