/*
 * Request type whose Bean declares no fields, so a response fills nothing.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class CopyApi implements IRequestApi {

    public static final class Bean {
    }

    @Override
    public String getApi() {
        return "";
    }
}
