package com.hjq.demo.config;

/**
 *    desc   : 服务器地址，由系统属性 app.server.host 设置
 */
public final class ServerConfig {

    /** The one setting that points the app at its server. */
    public static final String HOST_PROPERTY = "app.server.host";

    private ServerConfig() {}

    public static String getHost() {
        String host = System.getProperty(HOST_PROPERTY, "http://localhost:8080/");
        return host.endsWith("/") ? host : host + "/";
    }
}
