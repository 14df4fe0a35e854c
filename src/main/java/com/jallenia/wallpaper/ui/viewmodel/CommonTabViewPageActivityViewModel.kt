package com.jallenia.wallpaper.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.wallpaper.model.BaseWallpaperListModel
import com.jallenia.wallpaper.network.ApiClient
import com.jallenia.wallpaper.ui.activity.CommonTabVPEnum
import kotlinx.coroutines.launch

/**
 * Loads the tabs of the emoticon or avatar page: the server's classes of that kind.
 */
class CommonTabViewPageActivityViewModel : BaseViewModel<BaseRepository<*>>() {

    val listLiveData = MutableLiveData<MutableList<BaseWallpaperListModel>>()

    /** A failed request gives an empty list, which the page shows as one tab of [classId]. */
    fun loadList(type: CommonTabVPEnum, classId: Int) {
        viewModelScope.launch {
            val tabs = mutableListOf<BaseWallpaperListModel>()
            runCatching {
                val params = HashMap<String, String>()
                if (type == CommonTabVPEnum.TOUXIANG) ApiClient.apiService().getAvatarClassList(params)
                else ApiClient.apiService().getMemeClassList(params)
            }.onSuccess { body ->
                if (body.code == "200") {
                    body.data.records.forEach { tabs.add(BaseWallpaperListModel(it.id.toString(), it.name)) }
                }
            }
            listLiveData.value = tabs
        }
    }
}
