package com.hjq.demo.http.api;

import a.n.e.i.c_2;

/**
 * 获取验证码
 */
public final class GetCodeApi  implements c_2 {

    /**
     * phone stays null until setPhone is called. The setter returns this for chaining.
     */
    private String phone;

    public GetCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String a() {
        return "code/get";
    }
}
