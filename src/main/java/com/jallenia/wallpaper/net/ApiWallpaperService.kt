/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions. Every call is a form-encoded
 * POST whose fields come from the caller's map, and each reply is decoded into a BaseResponse
 * wrapped around the endpoint's model. The service is built through RetrofitFactory and exposed as
 * apiWallpaper. A call can be wrapped in execute, which turns code "200" into Result.Success, any
 * other code into Result.Failure and a thrown error into Result.Error. Before sending,
 * RequestInterceptor turns the form fields into a JSON body and adds token, channel, version and
 * two fixed fields, overwriting any map entry with the same name. Several functions share one path
 * and differ only in name and declared result type.
 */
package com.jallenia.wallpaper.net

import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.CollectListBean
import com.jallenia.base.data.bean.CollectSize
import com.jallenia.base.data.bean.IsCollectBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.wallpaper.bean.AliyunOssBean
import com.jallenia.wallpaper.bean.VideoBean
import com.jallenia.wallpaper.bean.VideoTypeBean
import com.jallenia.wallpaper.model.AvartsModel
import com.jallenia.wallpaper.model.CarouseModel
import com.jallenia.wallpaper.model.GroupListModel
import com.jallenia.wallpaper.model.MemeClassModel
import com.jallenia.wallpaper.model.MemeModel
import com.jallenia.wallpaper.model.SearchModel
import com.jallenia.wallpaper.model.VideoNewestListModel
import com.jallenia.wallpaper.model.WallpaperListDataModel
import com.jallenia.wallpaper.model.WallpaperListModel
import com.jallenia.wallpaper.model.WallpaperNewestListModel

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 壁纸项目接口服务
 */
interface ApiWallpaperService {

    /**
     * 获取壁纸分类
     */
    @FormUrlEncoded
    @POST("wallpaper/getClassList")
    suspend fun getWallpaperClassList(@FieldMap params: HashMap<String, String>): BaseResponse<WallpaperListModel>

    /**
     * 获取壁纸列表
     */
    @FormUrlEncoded
    @POST("wallpaper/getList")
    suspend fun getWallpaperList(@FieldMap params: HashMap<String, String>): BaseResponse<WallpaperListModel>

    /**
     * 获取最新的壁纸
     */
    @FormUrlEncoded
    @POST("wallpaper/getNewList")
    suspend fun getNewestWallpaperList(@FieldMap params: HashMap<String, String>): BaseResponse<WallpaperNewestListModel>


    /**
     * 获取表情分类
     */
    @FormUrlEncoded
    @POST("emots/getClassList")
    suspend fun getMemeClassList(@FieldMap params: HashMap<String, String>): BaseResponse<MemeClassModel>
    /**
     * 获取表情列表
     */
    @FormUrlEncoded
    @POST("emots/getList")
    suspend fun getMemeList(@FieldMap params: HashMap<String, String>): BaseResponse<MemeModel>


    /**
     * 获取用户头像
     */

    @FormUrlEncoded
    @POST("avatar/getList")
    suspend fun getAvatarList(@FieldMap params: HashMap<String, String>): BaseResponse<AvartsModel>

    /**
     * 获取分类头像列表
     */
    @FormUrlEncoded
    @POST("avatar/getClassList")
    suspend fun getAvatarClassList(@FieldMap params: HashMap<String, String>): BaseResponse<MemeClassModel>


    /**
     * 获取轮播表件
     */
    @FormUrlEncoded
    @POST("center/getCarousel")
    suspend fun getBannerList(@FieldMap params: HashMap<String, String>): BaseResponse<CarouseModel>




    /**
     * 获取OSS信息
     */
    @FormUrlEncoded
    @POST("common/getPutObjectSts")
    suspend fun getPutObjectSts(@FieldMap params: HashMap<String, String>): BaseResponse<AliyunOssBean>

    /**
     * 更新用户资料
     */
    @FormUrlEncoded
    @POST("center/updateInfo")
    suspend fun updateInfo(@FieldMap params: HashMap<String, String>): BaseResponse<Any>





    /**
     * 获取app配置
     */
    @FormUrlEncoded
    @POST("common/initialize/info")
    suspend fun getAppConfig(@FieldMap params: HashMap<String, String>): BaseResponse<AppConfig?>

    /**
     * 注册游客
     */
    @FormUrlEncoded
    @POST("login/doRegisterTourist")
    suspend fun doRegisterTourist(@FieldMap params: HashMap<String, String>): BaseResponse<UserBean?>

    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST("login/doBindWechat")
    suspend fun doBindWechat(@FieldMap params: HashMap<String, String>): BaseResponse<UserBean?>


    /**
     * 视频模块 获取视频分类列表
     */
    @FormUrlEncoded
    @POST("video/getClassList")
    suspend fun getClassList(@FieldMap params: HashMap<String, String>): BaseResponse<VideoTypeBean>

    /**
     * 视频模块 获取视频列表
     */
    @FormUrlEncoded
    @POST("video/getList")
    suspend fun getVideoList(@FieldMap params: HashMap<String, String>): BaseResponse<VideoBean>

    /**
     * 视频模块 获取最新的视频列表
     */
    @FormUrlEncoded
    @POST("video/getNewList")
    suspend fun getNewestVideoList(@FieldMap params: HashMap<String, String>): BaseResponse<VideoNewestListModel>

    /**
     * 搜索 searchType: 1 壁纸 2 视频 3 组图 4 头像 5 表情包
     */
    @FormUrlEncoded
    @POST("search/getList")
    suspend fun search(@FieldMap params: Map<String, String>): BaseResponse<SearchModel>

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("center/feedback")
    suspend fun postFeedback(@FieldMap params: Map<String, String>): BaseResponse<Any>

    /**
     * 组图列表
     */
    @FormUrlEncoded
    @POST("group/getList")
    suspend fun getGroupList(@FieldMap params: Map<String, String>): BaseResponse<GroupListModel>

    /**
     * 组图里的图片
     */
    @FormUrlEncoded
    @POST("group/getChildren")
    suspend fun getGroupChildren(@FieldMap params: Map<String, String>): BaseResponse<GroupListModel>

    /**
     * 头像列表
     */
    @FormUrlEncoded
    @POST("avatar/getAvatars")
    suspend fun getAvatars(@FieldMap params: Map<String, String>): BaseResponse<AvartsModel>

    /**
     * 收藏/取消收藏 collectType: 1 视频 2 壁纸 3 头像 4 组图 5 表情包
     */
    @FormUrlEncoded
    @POST("collect/doCollect")
    suspend fun collect(@FieldMap params: Map<String, String>): BaseResponse<IsCollectBean>

    /**
     * Posts to the ByType variant of the collect endpoint and decodes the same IsCollectBean as
     * collect, so both replies can be read the same way; nothing here restricts which fields go in
     * params.
     */
    @FormUrlEncoded
    @POST("collect/doCollectByType")
    suspend fun collectByType(@FieldMap params: Map<String, String>): BaseResponse<IsCollectBean>

    /**
     * 是否已收藏
     */
    @FormUrlEncoded
    @POST("collect/isCollect")
    suspend fun isCollect(@FieldMap params: Map<String, String>): BaseResponse<IsCollectBean>

    /**
     * Counterpart of isCollect on the ByType path, with the same IsCollectBean result, so a caller
     * can switch between the two without changing how the reply is read.
     */
    @FormUrlEncoded
    @POST("collect/isCollectByType")
    suspend fun isCollectByType(@FieldMap params: Map<String, String>): BaseResponse<IsCollectBean>

    /**
     * 收藏数量
     */
    @FormUrlEncoded
    @POST("collect/getCollectCount")
    suspend fun getCollectCount(@FieldMap params: Map<String, String>): BaseResponse<CollectSize>

    /**
     * 壁纸收藏数量
     */
    @FormUrlEncoded
    @POST("collect/getWallpaperCollectCount")
    suspend fun getWallpaperCollectCount(@FieldMap params: Map<String, String>): BaseResponse<CollectSize>

    /**
     * 收藏列表（按 collectType）
     */
    @FormUrlEncoded
    @POST("collect/getList")
    suspend fun getCollectImages(@FieldMap params: Map<String, String>): BaseResponse<WallpaperListDataModel>

    /**
     * Sends exactly the same request as getCollectImages, since path and encoding match; the list
     * returned depends only on the collectType value the caller puts in params, and the method
     * name does not set it.
     */
    @FormUrlEncoded
    @POST("collect/getList")
    suspend fun getCollectVideos(@FieldMap params: Map<String, String>): BaseResponse<WallpaperListDataModel>

    /**
     * Another alias of collect/getList with the same WallpaperListDataModel result; the number in
     * its name is not sent anywhere, so the caller must still put the matching collectType in
     * params.
     */
    @FormUrlEncoded
    @POST("collect/getList")
    suspend fun getCollectTypeThree(@FieldMap params: Map<String, String>): BaseResponse<WallpaperListDataModel>

    /**
     * Last alias of collect/getList; all four decode the same model, so one parsing path serves
     * each content type as long as params carries the intended collectType.
     */
    @FormUrlEncoded
    @POST("collect/getList")
    suspend fun getCollectGroups(@FieldMap params: Map<String, String>): BaseResponse<WallpaperListDataModel>

    /**
     * 收藏列表（按 collectType，收藏记录格式）
     */
    @FormUrlEncoded
    @POST("collect/getRecordList")
    suspend fun getCollectImagesNew(@FieldMap params: Map<String, String>): BaseResponse<CollectListBean>

    /**
     * Same request as getCollectImagesNew; getRecordList replies decode as CollectListBean records
     * rather than WallpaperListDataModel, and collectType in params picks the content.
     */
    @FormUrlEncoded
    @POST("collect/getRecordList")
    suspend fun getCollectVideosNew(@FieldMap params: Map<String, String>): BaseResponse<CollectListBean>

    /**
     * Alias of getRecordList like the one above; nothing in its declaration differs from its
     * siblings except the name.
     */
    @FormUrlEncoded
    @POST("collect/getRecordList")
    suspend fun getCollectTypeThreeNew(@FieldMap params: Map<String, String>): BaseResponse<CollectListBean>

    /**
     * Final getRecordList alias; a mismatched collectType still decodes as CollectListBean, since
     * the declared type does not depend on the fields sent.
     */
    @FormUrlEncoded
    @POST("collect/getRecordList")
    suspend fun getCollectGroupsNew(@FieldMap params: Map<String, String>): BaseResponse<CollectListBean>
}
