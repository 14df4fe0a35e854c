/*
 * Loads paged avatar or meme lists for one tab and class id and publishes them through
 * listLiveData. refresh resets the page counter to 1 and loadMore reuses it; both go through
 * fetchPage, which calls the service chosen by the tab type inside viewModelScope. On a response
 * with code "200" the counter advances, and the records are mapped to BaseWallpaperModel items
 * that replace the list for page 1 or are appended for later pages. Other codes show the response
 * message as a toast, and a thrown request error shows a fixed toast.
 */
package com.jallenia.wallpaper.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.model.AvartsModel
import com.jallenia.wallpaper.model.BaseWallpaperModel
import com.jallenia.wallpaper.model.MemeModel
import com.jallenia.wallpaper.model.WallpaperListDataModel
import com.jallenia.wallpaper.network.ApiClient
import com.jallenia.wallpaper.ui.activity.CommonTabVPEnum
import com.jallenia.wallpaper.util.AppConfig
import com.didichuxing.doraemonkit.util.ToastUtils
import kotlinx.coroutines.launch

class CommonTabViewPageFragmentViewModel : BaseViewModel<BaseRepository<*>>() {
    /**
     * Holds every item shown so far; later pages are added into this same list instance, which is
     * then reassigned so observers are notified again.
     */
    val listLiveData = MutableLiveData<MutableList<BaseWallpaperModel>>()

    /**
     * Number of records asked for per request, sent as the pageSize parameter.
     */
    private val pageSize = 20
    // Next page to request
    private var pageNo = 1

    fun refresh(tabVPEnum: CommonTabVPEnum, classId: Int) {
        // Resetting before the fetch makes the request ask for page 1, so its result replaces the
        // list instead of being appended.
        pageNo = 1
        fetchPage(pageNo, tabVPEnum, classId)
    }

    fun loadMore(tabVPEnum: CommonTabVPEnum, classId: Int) {
        // Requests whatever page the counter holds; the counter only moves on a "200" response, so
        // after a failure the same page is asked for again.
        fetchPage(pageNo, tabVPEnum, classId)
    }

    /**
     * The pageNo parameter shadows the field; the pageNo == 1 checks below use the page that was
     * requested, because the field has already been advanced by then.
     */
    private fun fetchPage(pageNo: Int, type: CommonTabVPEnum, classId: Int) {
        viewModelScope.launch {
            // Only the request is wrapped, so network or service errors become a failed Result
            // instead of ending the coroutine with an exception.
            val runCatching = kotlin.runCatching {
                val params = HashMap<String, String>()
                params["classId"] = "$classId"
                params["pageNo"] = "$pageNo"
                params["pageSize"] = "$pageSize"

                return@runCatching when (type) {
                    CommonTabVPEnum.TOUXIANG -> when {
                        // The config flag picks both the endpoint and, later in onSuccess, the
                        // response type, so the result is cast to the model matching the endpoint
                        // called.
                        AppConfig.isAvatarEnabled() -> {
                            params["appClient"] = "100001"
                            ApiClient.apiService().getAvatarList(params)
                        }

                        else -> ApiClient.apiService().getAvatars(params)
                    }

                    CommonTabVPEnum.BIAOQINGBAO -> ApiClient.apiService().getMemeList(params)
                    else -> ApiClient.apiService().getMemeList(params)
                }


            }
            runCatching.onSuccess { body ->
                if (body.code == "200") {
                    // Advanced before mapping, e.g. a refresh sends page 1 and leaves the counter
                    // at 2 for the next loadMore.
                    this@CommonTabViewPageFragmentViewModel.pageNo = this@CommonTabViewPageFragmentViewModel.pageNo + 1
                    when (type) {
                        CommonTabVPEnum.TOUXIANG -> {
                            val dataList = ArrayList<BaseWallpaperModel>()
                            if (AppConfig.isAvatarEnabled()) {
                                val data = body.data as WallpaperListDataModel
                                val records = data.records

                                // For page 1 every record is mapped and the result replaces the
                                // list, even when the page is empty.
                                if (pageNo == 1) {
                                    if (records.isNotEmpty()) {
                                        records.forEach {
                                            val model = BaseWallpaperModel(it.urls, id = it.id.toString())
                                            dataList.add(model)
                                        }
                                    }
                                    listLiveData.value = dataList
                                }else{
                                    records.forEach {
                                        // Later pages skip null records and those whose urls is
                                        // empty.
                                        if (it != null && !TextUtils.isEmpty(it.urls)){
                                            val model = BaseWallpaperModel(it.urls, id = it.id.toString())
                                            dataList.add(model)
                                        }
                                    }
                                    // Appended to the pages shown, as the other lists do.
                                    val value = listLiveData.value
                                    // If no list has been published yet, value is null and this
                                    // page's records are not shown.
                                    value?.addAll(dataList)
                                    value?.let { listLiveData.value = it }
                                }
                            } else {
                                // Records of this model carry url rather than urls.
                                val data = body.data as AvartsModel
                                val records = data.records

                                    if (pageNo == 1) {
                                        if (records.isNotEmpty()) {
                                            records.forEach {
                                                if (it != null && !TextUtils.isEmpty(it.url)){
                                                    val model =
                                                        BaseWallpaperModel(it.url, id = it.id.toString())
                                                    dataList.add(model)
                                                }
                                            }
                                        }
                                        // An empty first page still publishes an empty list,
                                        // clearing what was shown before.
                                        listLiveData.value = dataList
                                    }else{
                                        records.forEach {
                                            if (it != null && !TextUtils.isEmpty(it.url)){
                                                val model =
                                                    BaseWallpaperModel(it.url, id = it.id.toString())
                                                dataList.add(model)
                                            }
                                        }

                                        val value = listLiveData.value
                                        value?.addAll(dataList)
                                        value?.let { listLiveData.value = it }
                                    }

                            }
                        }

                        CommonTabVPEnum.BIAOQINGBAO -> {
                            val data = body.data as MemeModel
                            val records = data.records
                            val dataList = ArrayList<BaseWallpaperModel>()
                            if (pageNo == 1) {
                                if (records.isNotEmpty()) {
                                    records.forEach {
                                        if (it != null && !TextUtils.isEmpty(it.url)){
                                            // The id is turned into a string by the template, the
                                            // same result as toString in the avatar branches.
                                            val model = BaseWallpaperModel(it.url, id =  "${it.id}")
                                            dataList.add(model)
                                        }
                                    }
                                }
                                listLiveData.value = dataList
                            }else{
                                records.forEach {
                                    if (it != null && !TextUtils.isEmpty(it.url)){
                                        val model = BaseWallpaperModel(it.url, id =  "${it.id}")
                                        dataList.add(model)
                                    }
                                }

                                val value = listLiveData.value
                                value?.addAll(dataList)
                                // Reassigning the same mutated instance makes observers receive
                                // the longer list.
                                value?.let { listLiveData.value = it }
                            }
                        }

                        else -> {}
                    }
                }else {
                    // A non-"200" code leaves the page counter unchanged and shows the service
                    // message.
                    ToastUtils.showShort("${body.msg}")
                }
            }
            // Reached only when the request itself threw inside runCatching; the counter is left
            // as it was.
            if (runCatching.exceptionOrNull() != null){

                ToastUtils.showShort("网络请求失败，请重试")
            }


        }
    }
}
