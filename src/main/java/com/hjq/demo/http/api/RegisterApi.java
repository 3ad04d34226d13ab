/*
 * Registers an account from a phone number, a code and a password, each set through a chained
 * setter that returns the same request.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 注册
 */
public final class RegisterApi implements IRequestApi {

    private String phone;
    private String code;
    private String password;

    @Override
    public String getApi() {
        return "addons/blessingapp/user/register";
    }

    public RegisterApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public RegisterApi setCode(String code) {
        this.code = code;
        return this;
    }

    public RegisterApi setPassword(String password) {
        this.password = password;
        return this;
    }

    /** The reply carries nothing that the app reads. */
    public static final class Bean {
    }
}
