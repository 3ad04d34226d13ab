/*
 * Turns each HTTP reply into the callback's type or into an exception. A status outside the
 * success range fails first, then Gson parses the body into the requested type, and when the
 * result is HttpData its login-expired and success flags are checked in that order. requestFail
 * rewraps I/O errors with one network message.
 */
package com.hjq.demo.http.model;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 *    desc   : 请求结果处理：解析成回调的类型，业务失败转成异常
 */
public final class RequestHandler implements IRequestHandler {

    private final Gson gson = new Gson();

    @Override
    public Object requestSucceed(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception {
        // isSuccessful means a code from 200 to 299; a 500 reply, for example, fails here with 500
        // in the message before the body is read.
        if (!response.isSuccessful()) {
            throw new IllegalStateException("服务器响应异常（" + response.code() + "）");
        }
        // A missing body reads as an empty string, for which Gson returns null; null is not
        // HttpData, so it is returned without the business checks.
        String text = response.body() == null ? "" : response.body().string();
        Object result;
        try {
            result = gson.fromJson(text, type);
        } catch (JsonSyntaxException e) {
            throw new IllegalStateException("数据解析异常", e);
        }
        // Only HttpData results get business checks, and other types pass through as parsed. Login
        // expiry is tested before success, so a reply that is both expired and unsuccessful
        // reports the login message, not its own msg.
        if (result instanceof HttpData) {
            HttpData<?> data = (HttpData<?>) result;
            if (data.isLoginExpired()) {
                throw new IllegalStateException("登录失效，请重新登录");
            }
            if (!data.isSuccess()) {
                throw new IllegalStateException(data.getMsg());
            }
        }
        return result;
    }

    @Override
    public Exception requestFail(LifecycleOwner lifecycle, IRequestApi api, Exception e) {
        // Transport failures get one readable message; the others already carry theirs.
        return e instanceof IOException ? new IOException("网络请求失败，请检查网络", e) : e;
    }
}
