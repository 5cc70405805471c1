/*
 * Fetches the certify config and, when the response succeeds with a CertifyConfigBean body, caches
 * it in LocalSettingsStore.
 */
package cn.lansarex.commlib.certify

import cn.lansarex.commlib.manager.LocalSettingsStore
import cn.lansarex.commlib.model.CertifyConfigBean
import cn.lansarex.commlib.retrofit.CheeseRepository
import com.quavivex.base.data.ExecutableTask
import retrofit2.Response

class CertifyConfigTask() : ExecutableTask {

    override fun isValid(): Boolean {
        return true
    }

    // Returns 1 when done, -1 on failure
    override suspend fun execute(): Int {
        try {
            val response: Response<CertifyConfigBean> = CheeseRepository.fetchCertifyConfig()
            val body: Any? = response.body()
            if (response.isSuccessful) {
                if (body is CertifyConfigBean) {
                    LocalSettingsStore.setCertifyConfig(body) //缓存配置
                }
            }
            // Any response, successful or not, returns 1; only a thrown exception reaches the -1
            // below.
            return 1
        } catch (e: Exception) {
        }
        return -1
    }

}
