// Stand-in for EasyHttp's IRequestServer (com.hjq.http): where requests go and how their body is sent.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestServer {

    String getHost();

    String getPath();

    BodyType getType();
}
