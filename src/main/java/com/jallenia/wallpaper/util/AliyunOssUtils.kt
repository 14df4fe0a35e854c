package com.jallenia.wallpaper.util

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.a_2
import com.alibaba.sdk.android.oss.c
import com.alibaba.sdk.android.oss.model.d
import com.alibaba.sdk.android.oss.model.e
import com.jallenia.base.util.LogUtil
import com.jallenia.wallpaper.bean.AliyunOssBean
import java.io.File
import java.util.UUID
import unnamed.d3
import unnamed.m3

/**
 * Reports the result only through backResult, never through a return value.
 */
object AliyunOssUtils {
    fun uploadingImageFile(context: Context, file: File, bean: AliyunOssBean, backResult: (String, isSuccess: Boolean) -> Unit) {
        // 使用OSSStsTokenCredentialProvider
        val provider = m3(bean.accessKeyId, bean.accessKeySecret, bean.securityToken)
        // 新建OSS实例
        val conf = a_2()
        conf.n(1000 * 15)//连接超时15秒
        conf.q(1000 * 15)//Socket超时15秒
        conf.o(5)//最大并发请求数5个
        conf.p(2)//失败后最大重试次数2次
        val oss = c(
            context,
            bean.endpoint,//数据获取和图片存储的地域
            provider
        )

        // The object key is a 36-character UUID followed directly by the millisecond time, with no
        // separator. It always ends in ".jpg" whatever the file holds.
        val requestName = UUID.randomUUID().toString()+System.currentTimeMillis()+".jpg"
        oss.a(
            d(
                "sqkj-money",//OSS的Bucket名称
                requestName,//上传到OSS文件名称
                file.absolutePath//本地目录
            ),object :d3<d, e>{
                override fun onFailure(request: d?, clientExcepion: ClientException, serviceException: ServiceException) {
                    clientExcepion.printStackTrace()
                    LogUtil.e("上传失败")
                    // On failure the caller gets a fixed message in place of a URL.
                    backResult.invoke("上传文件失败", false)
                }

                override fun onSuccess(request: d?, result: e) {
                    // The public URL joins bean.cname and the object key, not the endpoint. A
                    // trailing slash in cname would give "//".
                    val resultUrl = "${bean.cname}/$requestName"
                    backResult.invoke(resultUrl, true)
                    LogUtil.e("上传成功$resultUrl")
                }
            }
        )
    }
}
