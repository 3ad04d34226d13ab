// Stand-in for EasyHttp's IRequestHandler (com.hjq.http): turns a reply into the callback's type, or an error.
package com.hjq.http.config;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {

    /** Parses the reply into {@code type}; throws when the reply is not a success. Runs off the main thread. */
    Object requestSucceed(LifecycleOwner lifecycle, IRequestApi api, Response response, Type type) throws Exception;

    /** Maps a transport or parse failure to the exception handed to the callback. */
    Exception requestFail(LifecycleOwner lifecycle, IRequestApi api, Exception e);
}
