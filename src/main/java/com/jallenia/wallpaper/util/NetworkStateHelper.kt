package com.jallenia.wallpaper.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.jallenia.base.util.Utils
import java.util.concurrent.CopyOnWriteArrayList

// 说明: 监听网络变换
object NetworkStateHelper : ConnectivityManager.NetworkCallback() {

    // Callbacks iterate a snapshot, so screens may register and unregister from any thread.
    private var listenerList = CopyOnWriteArrayList<NetworkStateListener>()

    /**
     * Registers on first access of this object, so Utils.getApp() must already be set. Either
     * transport matches the request.
     */
    init {
        // 设置监听的网络类型
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        // 获取系统服务
        val connectivityManager =
            Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 注册网络状态监听
        connectivityManager.registerNetworkCallback(networkRequest, this)
    }

    // 网络变换监听
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Runs on a system callback thread, not the main thread. Listeners must post UI work
        // themselves.
        for (mListener: NetworkStateListener in listenerList) {
            // Fires once per matching network, so with Wi-Fi and cellular both up, onConnected can
            // come twice. onDisconnected for one network does not mean no connectivity.
            mListener.onConnected()
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        for (mListener: NetworkStateListener in listenerList) {
            mListener.onDisconnected()
        }
    }

    fun registNetworkStateListener(listener: NetworkStateListener) {
        // Duplicates are kept. A listener added twice gets each event twice, and remove drops one
        // copy.
        listenerList.add(listener)
    }

    fun unregistNetworkStateListener(listener: NetworkStateListener) {
        listenerList.remove(listener)
    }

    interface NetworkStateListener {

        /**
         * Empty defaults let listeners override only what they need.
         */
        fun onConnected() {}

        fun onDisconnected() {}

    }
}
