/*
 * Interceptor that resends the same request while responses are non-2xx, up to maxRetry extra
 * times.
 */
package com.landeza.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class Retry(val maxRetry: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        var response: Response = chain.proceed(request)

        // retries are counted per request
        var retryNum = 0
        // With maxRetry 2 and every reply failing, the request is sent three times and the third
        // response is returned; maxRetry 0 means no resend.
        while (!response.isSuccessful && retryNum < maxRetry) {
            retryNum++
            response.close()
            response = chain.proceed(request)
        }

        return response
    }
}
