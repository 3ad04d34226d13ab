// Stand-in for EasyHttp's GetRequest (com.hjq.http): the Api object's fields go into the query string.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(LifecycleOwner lifecycle) {
        super(lifecycle);
    }

    @Override
    Request createRequest() {
        HttpUrl.Builder url = HttpUrl.get(url()).newBuilder();
        for (Map.Entry<String, Object> field : fields().entrySet()) {
            url.addQueryParameter(field.getKey(), String.valueOf(field.getValue()));
        }
        return new Request.Builder().url(url.build()).get().build();
    }
}
