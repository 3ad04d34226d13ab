/*
 * Generic reply envelope holding a status code, a message and a typed payload, where code 1 means
 * success and 1001 means the login has expired.
 */
package com.hjq.demo.http.model;

public class HttpData<T> {

    /** 返回码 */
    private int code;
    /** 提示语 */
    private String msg;
    /** 数据 */
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /** 是否请求成功 */
    public boolean isSuccess() {
        // Any other code, including 1001, makes this false, so check isLoginExpired separately.
        return code == 1;
    }

    /** 是否要重新登录 */
    public boolean isLoginExpired() {
        return code == 1001;
    }
}
