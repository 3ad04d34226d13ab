/*
 * Server settings for every request: the host comes from ServerConfig, there is no extra path
 * prefix, and bodies are sent as form fields rather than JSON.
 */
package com.hjq.demo.http.model;

import com.hjq.demo.config.ServerConfig;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

public class RequestServer implements IRequestServer {

    @Override
    public String getHost() {
        return ServerConfig.getHost();
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }
}
