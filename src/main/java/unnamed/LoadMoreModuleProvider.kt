package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.O8u3007oO8u300788

/**
 * Builds the load-more module for the adapter it is given.
 */
interface LoadMoreModuleProvider {
    fun getLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): O8u3007oO8u300788
}
