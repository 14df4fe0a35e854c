/*
 * Holds the process-wide ConfigProvider. init must run before any read of config, since config is
 * lateinit and throws until set. init also starts AppInitializer and MMKV.
 */
package unnamed

import android.app.Application
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

/**
 * @Description モジュレの全体設定
 */
object AppConfigManager{
    lateinit var config: ConfigProvider
        private set

    /**
     * モジュレの全体設定
     */
    fun init(app: Application, config: ConfigProvider){
        AppInitializer.initialize(app)
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        this.config = config
    }
}
