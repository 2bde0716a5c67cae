/*
 * Logs each HTTP exchange that passes through an OkHttp client. Before forwarding, it copies the
 * request body into a buffer and logs the method, URL, headers and body text. After the chain
 * returns, it buffers the whole response body, decodes a copy, logs the status, URL and both
 * bodies, and returns the response unchanged.
 */
package com.landeza.network;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {

    private final static String TAG = "LogInterceptor";

    public LogInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // UTF-8 is the fallback when a body has no content type, or its content type names no
        // charset.
        Charset UTF8 = Charset.forName("UTF-8");

        // 获取请求和请求体
        Request request = chain.request();
        RequestBody requestBody = request.body();

        String requestBodyString = null;

        if (requestBody != null) {
            Buffer requestBuffer = new Buffer();
            // The body is written into a separate buffer so its text can be logged; a request with
            // no body logs its body as null.
            requestBody.writeTo(requestBuffer);
            MediaType contentType = requestBody.contentType();
            Charset charset = (contentType != null) ? contentType.charset(UTF8) : UTF8;
            requestBodyString = requestBuffer.readString(charset);
        }


        Logger.d(String.format("发送请求\nmethod：%s\nurl：%s\nheaders: %s\nbody：%s",
                request.method(), request.url(), request.headers(), requestBodyString));

        // 获取响应体
        Response response = chain.proceed(request);
        String responseBodyString = null;
        ResponseBody responseBody = response.body();

        if (responseBody != null) {
            BufferedSource response_body = responseBody.source();
            // Asking for Long.MAX_VALUE bytes makes the source pull the entire body into its
            // buffer, so the log shows the full response and not only what has arrived so far.
            response_body.request(Long.MAX_VALUE);
            Buffer response_buffer = response_body.buffer();
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    // An unknown charset name in the content type throws here; the catch keeps the
                    // UTF-8 default.
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading from a clone leaves the source's own buffer untouched, so code that reads
            // the response later still gets the full body.
            responseBodyString = response_buffer.clone().readString(charset);
        }
        Logger.d("headerss: " + response.headers());
        Logger.d(String.format("收到响应\n%s %s\n请求url：%s\n请求body：%s\n响应body：%s", response.code(),
                response.message(), response.request().url(), requestBodyString, responseBodyString));
        return response;
    }
}
