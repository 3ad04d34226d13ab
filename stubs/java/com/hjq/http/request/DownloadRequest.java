// Stand-in for EasyHttp's DownloadRequest (com.hjq.http): streams a URL into a file, reporting progress on the
// main thread while the lifecycle that started it is alive.
package com.hjq.http.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest extends BaseRequest<DownloadRequest> {

    private HttpMethod method = HttpMethod.GET;
    private File file;
    private String url;
    private OnDownloadListener listener;

    public DownloadRequest(LifecycleOwner lifecycle) {
        super(lifecycle);
    }

    public DownloadRequest method(HttpMethod method) {
        this.method = method;
        return this;
    }

    public DownloadRequest file(File file) {
        this.file = file;
        return this;
    }

    public DownloadRequest url(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    Request createRequest() {
        Request.Builder request = new Request.Builder().url(url);
        return method == HttpMethod.POST ? request.post(RequestBody.create(null, new byte[0])).build() : request.get().build();
    }

    public void start() {
        Call call = EasyConfig.getInstance().getClient().newCall(createRequest());
        bind(call);
        listener.onStart(file);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                finish(() -> listener.onError(file, e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int reported = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != reported) {
                                reported = progress;
                                post(() -> listener.onProgress(file, progress));
                            }
                        }
                    }
                    finish(() -> listener.onComplete(file));
                } catch (IOException e) {
                    finish(() -> listener.onError(file, e));
                }
            }
        });
    }

    private void post(Runnable callback) {
        main().post(() -> {
            if (isAlive()) {
                callback.run();
            }
        });
    }

    /** Runs the last callback, then onEnd. */
    private void finish(Runnable callback) {
        post(() -> {
            callback.run();
            listener.onEnd(file);
        });
    }
}
