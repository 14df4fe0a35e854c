/*
 * Uploads one local image file to OSS using temporary STS credentials taken from the bean. The
 * result comes back through a single callback: the public URL on success, or a fixed message on
 * failure. A new client with its own timeouts, concurrency and retry limits is built on every
 * call.
 */
package com.jallenia.wallpaper.util

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.jallenia.base.util.LogUtil
import com.jallenia.wallpaper.bean.AliyunOssBean
import java.io.File
import java.util.UUID

object AliyunOssUtils {
    fun uploadingImageFile(context: Context, file: File, bean: AliyunOssBean, backResult: (String, isSuccess: Boolean) -> Unit) {
        // 使用OSSStsTokenCredentialProvider
        val provider = OSSStsTokenCredentialProvider(bean.accessKeyId, bean.accessKeySecret, bean.securityToken)
        // 新建OSS实例
        val conf = ClientConfiguration()
        conf.setConnectionTimeout(1000 * 15)//连接超时15秒
        conf.setSocketTimeout(1000 * 15)//Socket超时15秒
        conf.setMaxConcurrentRequest(5)//最大并发请求数5个
        conf.setMaxErrorRetry(2)//失败后最大重试次数2次
        // Nothing is cached between uploads; every call creates a client from the bean's endpoint.
        val oss = OSSClient(
            context,
            bean.endpoint,//数据获取和图片存储的地域
            provider,
            conf
        )

        // The object key is a random UUID, the current millisecond count and ".jpg", for example
        // "<uuid>1234567890123.jpg". Keys therefore never depend on the local file's name or type.
        val requestName = UUID.randomUUID().toString()+System.currentTimeMillis()+".jpg"
        // The upload is asynchronous and this method returns at once. backResult runs later, from
        // the SDK's callback.
        oss.asyncPutObject(
            PutObjectRequest(
                "sqkj-money",//OSS的Bucket名称
                requestName,//上传到OSS文件名称
                file.absolutePath//本地目录
            ),object :OSSCompletedCallback<PutObjectRequest, PutObjectResult>{
                // serviceException is neither logged nor passed on, so the caller gets only the
                // fixed failure text.
                override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                    // Either may be null: a client error (no network) comes without a service one.
                    clientExcepion?.printStackTrace()
                    LogUtil.e("上传失败")
                    backResult.invoke("上传文件失败", false)
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    // The URL is built from bean.cname and the generated key, not from the result.
                    // A cname "c" gives "c/<key>".
                    val resultUrl = "${bean.cname}/$requestName"
                    // The caller is notified before the success is logged.
                    backResult.invoke(resultUrl, true)
                    LogUtil.e("上传成功$resultUrl")
                }
            }
        )
    }
}
