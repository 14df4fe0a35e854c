/*
 * Fetches one 20-item page of collected items of one collect type from the wallpaper API and hands
 * them to a callback as CollectBean objects. The collect type and the BuildConfig flags choose the
 * endpoint, and the same flags decide how the body is read. WallpaperListDataModel records are
 * mapped one by one; CollectListBean records are passed through with their type overwritten. The
 * callback runs on the main dispatcher and gets an empty list when the request throws or the code
 * is not "200".
 */
package unnamed

import com.jallenia.base.data.bean.CollectBean
import com.jallenia.base.data.bean.CollectGroupBean
import com.jallenia.base.data.bean.CollectListBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.wallpaper.model.WallpaperListDataModel
import com.jallenia.wallpaper.net.apiWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun collectDbFetch(pageNo: String, collectType: Int, callback: (List<CollectBean>) -> Unit) {
    // runCatching wraps only the request, so a thrown network error ends in onFailure with an
    // empty list rather than propagating.
    runCatching {
        val url = hashMapOf<String, String>().apply {
            put("pageNo", pageNo)
            put("pageSize", "20")
            put("collectType", collectType.toString())
        }
        // Types other than 1 to 4 send no request and get a locally built BaseResponse with "999"
        // and an empty CollectListBean.
        when (collectType) {
            1 -> {
                // Types 1 and 2 use the endpoints without the New suffix when either flag is set,
                // while types 3 and 4 use them only under isNewVersion.
                if (BuildConfig.isNewVersion || BuildConfig.isLegacyVersion) apiWallpaper.getCollectImages(url) else apiWallpaper.getCollectImagesNew(url)
            }
            2 -> {
                if (BuildConfig.isNewVersion || BuildConfig.isLegacyVersion) apiWallpaper.getCollectVideos(url) else apiWallpaper.getCollectVideosNew(url)
            }
            3 -> {
                if (BuildConfig.isNewVersion) apiWallpaper.getCollectTypeThree(url) else apiWallpaper.getCollectTypeThreeNew(url)
            }
            4 -> {
                if (BuildConfig.isNewVersion) apiWallpaper.getCollectGroups(url) else apiWallpaper.getCollectGroupsNew(url)
            }
            else -> BaseResponse("999", "", CollectListBean(mutableListOf()))
        }
    }.onSuccess { response ->
        if (response.code == "200"){
            val dbList = mutableListOf<CollectBean>()
            if (BuildConfig.isNewVersion){
                // Under isNewVersion every type is read as WallpaperListDataModel; type 3 has no
                // branch, so it delivers an empty list.
                val data = response.data as WallpaperListDataModel
                when(collectType){
                    1 ->{
                        // Takes whichever of urls or url first contains "mp4" anywhere, e.g. urls
                        // "a.jpg" and url "b.mp4" give "b.mp4"; if neither does, the url is empty
                        // but videoCoverImageUrl still fills both cover fields.
                        data.records.forEach { result ->
                            //三目运算符
                            val url = if (result.urls.isNotEmpty() && result.urls.contains("mp4")) {
                                result.urls
                            } else if (result.url.isNotEmpty() && result.url.contains("mp4")) {
                                result.url
                            } else {
                                ""
                            }
                            dbList.add(CollectBean(result.type, result.id, result.name, url, result.videoCoverImageUrl, result.videoCoverImageUrl, mutableListOf(), 0))
                        }
                    }
                    2 ->{
                        data.records.forEach { result ->
                            dbList.add(CollectBean(result.type, result.id, result.name, result.urls, result.urls, result.urls, mutableListOf(), 0))
                        }
                    }
                    // Each group record becomes a CollectBean of type 3 holding one
                    // CollectGroupBean per urlList entry, with the id as a string; a null or empty
                    // urlList gives an empty list.
                    4 ->{
                        data.records.forEach { result ->
                            val urlList: MutableList<CollectGroupBean> = ArrayList()
                            // If building the group list throws, the trace is printed and the
                            // entries added so far are kept.
                            try {
                                if (result.urlList?.isNotEmpty() == true) {
                                    result.urlList.forEach { url ->
                                        urlList.add(CollectGroupBean(result.id.toString(), result.name, url))
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            dbList.add(CollectBean(3, result.id, result.name, "", "", "", urlList, 0))
                        }
                    }
                }

                withContext(Dispatchers.Main) { callback(dbList) }
            }else if (BuildConfig.isLegacyVersion){
                // Legacy builds map types 1 and 2 like the branch above but call back inside each
                // branch; other types are read as CollectListBean.
                when(collectType) {
                    1->{
                        val responseListDataModel =  response.data as WallpaperListDataModel
                        responseListDataModel.records.forEach { result ->
                            //三目运算符
                            val url = if (result.urls.isNotEmpty() && result.urls.contains("mp4")) {
                                result.urls
                            } else if (result.url.isNotEmpty() && result.url.contains("mp4")) {
                                result.url
                            } else {
                                ""
                            }
                            dbList.add(CollectBean(result.type, result.id, result.name, url, result.videoCoverImageUrl, result.videoCoverImageUrl, mutableListOf(), 0))
                        }
                        withContext(Dispatchers.Main) { callback(dbList) }
                    }
                    2->{
                        val responseListDataModel = response.data as WallpaperListDataModel
                        responseListDataModel.records.forEach { result ->
                            dbList.add(CollectBean(result.type, result.id, result.name, result.urls, result.urls, result.urls, mutableListOf(), 0))
                        }
                        withContext(Dispatchers.Main) { callback(dbList) }
                    }
                    else ->{
                        val responseListDataModel = response.data as CollectListBean
                        // The server records are handed over as they are, except that each one's
                        // type is set to the requested collectType.
                        responseListDataModel.records.forEach { it.type = collectType }
                        withContext(Dispatchers.Main) { callback(responseListDataModel.records) }
                    }
                }
            }else {
                when(collectType) {
                    1, 2, 3, 4 -> {
                        val responseListDataModel = response.data as CollectListBean
                        responseListDataModel.records.forEach { it.type = collectType }
                        withContext(Dispatchers.Main) { callback(responseListDataModel.records) }
                    }
                }
            }
        }else withContext(Dispatchers.Main) { callback(emptyList()) }
    }.onFailure {
        // Reached when the request throws; the caller still gets an empty list on the main
        // dispatcher.
        AppLogger.e("请求是否已收藏失败")
        withContext(Dispatchers.Main) {callback.invoke(emptyList())}
    }
}
