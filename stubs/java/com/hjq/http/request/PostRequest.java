// Stand-in for EasyHttp's PostRequest (com.hjq.http): the Api object's fields go as form fields, as a multipart
// body when one of them is a File, or as one JSON object when the server asks for JSON.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.model.BodyType;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(LifecycleOwner lifecycle) {
        super(lifecycle);
    }

    @Override
    Request createRequest() {
        Map<String, Object> fields = fields();
        RequestBody body;
        if (EasyConfig.getInstance().getServer().getType() == BodyType.JSON) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), new Gson().toJson(fields));
        } else if (fields.values().stream().anyMatch(value -> value instanceof File)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                if (field.getValue() instanceof File) {
                    File file = (File) field.getValue();
                    multipart.addFormDataPart(field.getKey(), file.getName(),
                            RequestBody.create(MediaType.get("application/octet-stream"), file));
                } else {
                    multipart.addFormDataPart(field.getKey(), String.valueOf(field.getValue()));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                form.add(field.getKey(), String.valueOf(field.getValue()));
            }
            body = form.build();
        }
        return new Request.Builder().url(url()).post(body).build();
    }
}
