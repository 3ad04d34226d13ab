package com.hjq.demo.http.api;

import a.n.e.i.c_2;

public final class CopyApi implements c_2 {

    /**
     * Bean declares no fields, so it holds no response data.
     */
    public static final class Bean {
    }

    @Override
    public String a() {
        return "";
    }
}
