// Stand-in for EasyHttp's HttpMethod (com.hjq.http).
package com.hjq.http.model;

public enum HttpMethod {
    GET,
    POST
}
