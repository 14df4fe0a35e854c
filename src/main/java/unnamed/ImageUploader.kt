/*
 * Uploads a local file to object storage with the Aliyun OSS SDK, using temporary STS credentials
 * from an AliyunOssBean. Each call builds its own client from the bean's endpoint, puts the file
 * under a fresh random key in a fixed bucket, and returns at once. The outcome arrives later
 * through backResult. On success it gets a public path made from the bean's cname and the key. On
 * failure it gets a fixed error text, so callers must branch on the success flag rather than on
 * the string.
 */
package unnamed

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

object ImageUploader {
    fun upload(
        context: Context,
        file: File,
        bean: AliyunOssBean,
        backResult: (result: String, success: Boolean) -> Unit
    ) {
        val credentialProvider =
            OSSStsTokenCredentialProvider(bean.accessKeyId, bean.accessKeySecret, bean.securityToken)


        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000 // 连接超时，15秒
            socketTimeout = 15 * 1000 // socket超时，15秒
            maxErrorRetry = 5 // 失败后重试次数
            maxConcurrentRequest = 2 // 最大并发请求数
        }

        // A new client per upload, so credentials from a fresh bean apply each time and no client
        // outlives the call.
        val ossClient = OSSClient(context, bean.endpoint, credentialProvider, conf)

        val randomUUID = UUID.randomUUID()
        // Key is the 36-character UUID text, then the epoch millis, then .jpg; the extension is
        // fixed whatever the file's real format.
        val objectKey = randomUUID.toString() + System.currentTimeMillis() + ".jpg"

        val request = PutObjectRequest("sqkj-money", objectKey, file.absolutePath)


        ossClient.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

            override fun onSuccess(
                request: PutObjectRequest?,
                result: PutObjectResult
            ) {
                // The result path uses the bean's cname as host, not the bucket or endpoint.
                val path = "${bean.cname}/${objectKey}"
                backResult(path, true)
                LogUtil.e("上传成功$path")
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException,
                serviceException: ServiceException
            ) {
                clientException.printStackTrace()
                LogUtil.e("上传失败")
                backResult("上传文件失败", false)
            }
        })

    }
}
