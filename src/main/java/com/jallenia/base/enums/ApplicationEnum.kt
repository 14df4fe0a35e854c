package com.jallenia.base.enums

/**
 * The apps built from this code, by application id: the server each one talks to and its Umeng
 * key. The system property [BASE_URL_PROPERTY] points every app at another server, e.g.
 * `-Dwallpaper.baseUrl=http://127.0.0.1:8080/` at the stand-in (see README).
 */
enum class ApplicationEnum(val packageName: String, val baseUrl: String, val umengKey: String) {
    WALLPAPER("com.jallenia.wallpaper", "https://service.example/", "");

    companion object {
        const val BASE_URL_PROPERTY = "wallpaper.baseUrl"

        @JvmStatic
        fun getBaseUrl(packageName: String): String =
            System.getProperty(BASE_URL_PROPERTY) ?: of(packageName)?.baseUrl ?: ""

        @JvmStatic
        fun getUmengKey(packageName: String): String = of(packageName)?.umengKey ?: ""

        private fun of(packageName: String) = values().firstOrNull { it.packageName == packageName }
    }
}
