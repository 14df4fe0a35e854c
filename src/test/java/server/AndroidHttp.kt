/*
 * Sends every http URL the JVM opens through OkHttp. The factory returns a Connection for http and
 * null for other protocols, which leaves those to the JVM's handlers. The factory is set inside a
 * lazy value, so repeated install() calls register it once; URL.setURLStreamHandlerFactory throws
 * an Error on a second call in one JVM. A Connection gathers request headers, runs its call on the
 * first connect or response read, and answers every later read from that one Response.
 */
package server

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Android's URL connections for http, as on a device: OkHttp underneath, headers found in any case.
 * The JVM's own keep the case the server sent ("Content-length" from the stand-in), which Aria's
 * download engine does not find.
 */
object AndroidHttp {
    private val installed by lazy {
        URL.setURLStreamHandlerFactory { protocol ->
            if (protocol != "http") null else object : URLStreamHandler() {
                override fun openConnection(u: URL) = Connection(u)
            }
        }
    }

    fun install() = installed

    private val client = OkHttpClient.Builder().build()

    class Connection(url: URL) : HttpURLConnection(url) {
        private var response: Response? = null
        private val headers = ArrayList<Pair<String, String>>()

        override fun setRequestProperty(key: String, value: String?) {
            // Drops every earlier value of this name, in any letter case, before adding, so this
            // replaces; addRequestProperty keeps earlier values as further headers.
            headers.removeAll { it.first.equals(key, true) }
            if (value != null) headers += key to value
        }

        override fun addRequestProperty(key: String, value: String?) {
            if (value != null) headers += key to value
        }

        // When two values were added under one name, the later one is returned.
        override fun getRequestProperty(key: String) = headers.lastOrNull { it.first.equals(key, true) }?.second

        override fun connect() {
            if (response != null) return
            val request = Request.Builder().url(url).method(method, null)
            headers.forEach { request.addHeader(it.first, it.second) }
            // Derived from the shared client for each connection, so this connection's connect and
            // read timeouts and redirect choice apply; for OkHttp, as for HttpURLConnection, 0
            // means no timeout.
            val timeout = client.newBuilder().connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS).followRedirects(instanceFollowRedirects).build()
            response = timeout.newCall(request.build()).execute()
            connected = true
        }

        // Reading any response member connects first if connect() was not called.
        private fun answer(): Response = response ?: run { connect(); response!! }

        override fun getResponseCode() = answer().code()

        override fun getResponseMessage(): String = answer().message()

        override fun getInputStream(): InputStream = answer().body()!!.byteStream()

        // For a code of 400 or more, the error stream is the same body stream that getInputStream
        // gives; below 400 it is null.
        override fun getErrorStream(): InputStream? = if (answer().code() >= 400) getInputStream() else null

        override fun getHeaderField(name: String?): String? = name?.let { answer().header(it) }

        // Case-insensitive keys, so a lookup of "content-length" finds the header however the
        // server spelled it.
        override fun getHeaderFields(): Map<String, List<String>> =
            TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER).apply { putAll(answer().headers().toMultimap()) }

        // An index at or past the header count gives null, which ends a loop that reads keys until
        // it gets null.
        override fun getHeaderFieldKey(n: Int): String? = answer().headers().run { if (n < size()) name(n) else null }

        override fun getHeaderField(n: Int): String? = answer().headers().run { if (n < size()) value(n) else null }

        override fun disconnect() {
            response?.close()
        }

        override fun usingProxy() = false
    }
}
