package unnamed

import android.content.Context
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
            StsCredential(bean.accessKeyId, bean.accessKeySecret, bean.securityToken)


        val conf = ClientConfig().apply {
            connectTimeout = 15 * 1000 // 连接超时，15秒
            socketTimeout = 15 * 1000 // socket超时，15秒
            maxRetryTimes = 5 // 失败后重试次数
            maxConcurrentRequests = 2 // 最大并发请求数
        }

        val ossClient = OssClient(context, bean.endpoint, credentialProvider)

        val randomUUID = UUID.randomUUID()
        // A random UUID followed by the current millis and .jpg keeps keys distinct across
        // uploads.
        val objectKey = randomUUID.toString() + System.currentTimeMillis() + ".jpg"

        // Every upload goes to the fixed bucket sqkj-money, whatever the bean holds.
        val request = UploadRequest("sqkj-money", objectKey, file.absolutePath)


        ossClient.asyncPutObject(request, object : OssCallback<UploadRequest, UploadResult> {

            override fun onSuccess(
                request: UploadRequest?,
                result: UploadResult
            ) {
                // The returned path joins the cname with the object key, not the endpoint.
                val path = "${bean.cname}/${objectKey}"
                backResult(path, true)
                LogHelper.e("上传成功$path")
            }

            override fun onFailure(
                request: UploadRequest?,
                clientException: ClientException,
                serviceException: ServiceException
            ) {
                clientException.printStackTrace()
                LogHelper.e("上传失败")
                // On failure the first argument is a message, not a path; callers must check
                // success.
                backResult("上传文件失败", false)
            }
        })

    }
}
