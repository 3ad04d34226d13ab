// Stand-in for EasyHttp's IRequestApi (com.hjq.http): the path a request object goes to.
package com.hjq.http.config;

public interface IRequestApi {

    /** The request path, relative to the server's host and path. */
    String getApi();
}
