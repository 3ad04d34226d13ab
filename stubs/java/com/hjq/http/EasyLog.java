// Stand-in for EasyHttp's EasyLog (com.hjq.http): the request log.
package com.hjq.http;

import android.util.Log;

public final class EasyLog {

    private EasyLog() {}

    public static void print(String log) {
        Log.i("EasyHttp", String.valueOf(log));
    }
}
