// Stand-in for EasyHttp's BodyType (com.hjq.http): how a POST sends the request object's fields.
package com.hjq.http.model;

public enum BodyType {
    /** Form fields, or a multipart body when a field is a File. */
    FORM,
    /** One JSON object. */
    JSON
}
