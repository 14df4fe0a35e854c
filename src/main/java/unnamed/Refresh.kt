package unnamed

/**
 * The pull-to-refresh types of SmartRefreshLayout under the names the lists use.
 */
typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout

typealias OnRefreshListener = com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

typealias OnLoadMoreListener = com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
