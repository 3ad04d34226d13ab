// Stand-in for EasyHttp's request base (com.hjq.http): sends the Api object's fields over OkHttp and hands the
// parsed reply to the listener on the main thread, while the lifecycle that made the request is alive.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<T extends BaseRequest<?>> {

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private final LifecycleOwner lifecycle;
    /** Taken at the request: a removed fragment starts a new lifecycle, which this request must not follow. */
    private final Lifecycle requestLifecycle;
    private IRequestApi api;

    BaseRequest(LifecycleOwner lifecycle) {
        this.lifecycle = lifecycle;
        this.requestLifecycle = lifecycle.getLifecycle();
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        this.api = api;
        return (T) this;
    }

    /** The fields of the Api object that have a value, by name. */
    Map<String, Object> fields() {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Skips only static, transient and synthetic fields and sends each other field
                // under its Java name. The library also honors its HttpIgnore, HttpRename and
                // HttpHeader annotations, which this stub does not.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(api);
                    if (value != null) {
                        fields.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }

    String url() {
        IRequestServer server = EasyConfig.getInstance().getServer();
        return server.getHost() + server.getPath() + api.getApi();
    }

    abstract Request createRequest();

    boolean isAlive() {
        return requestLifecycle.getCurrentState() != Lifecycle.State.DESTROYED;
    }

    /** Cancels the call when the lifecycle that made it ends. */
    void bind(Call call) {
        main().post(() -> {
            if (!isAlive()) {
                call.cancel();
                return;
            }
            requestLifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        call.cancel();
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void request(OnHttpListener listener) {
        Call call = EasyConfig.getInstance().getClient().newCall(createRequest());
        EasyLog.print(call.request().method() + " " + call.request().url());
        bind(call);
        Type type = resultType(listener.getClass());
        listener.onStart(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliver(call, listener, null, EasyConfig.getInstance().getHandler().requestFail(lifecycle, api, e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Object result = null;
                Exception error = null;
                try (Response r = response) {
                    result = EasyConfig.getInstance().getHandler().requestSucceed(lifecycle, api, r, type);
                } catch (Exception e) {
                    error = EasyConfig.getInstance().getHandler().requestFail(lifecycle, api, e);
                }
                deliver(call, listener, result, error);
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(Call call, OnHttpListener listener, Object result, Exception error) {
        main().post(() -> {
            if (!isAlive()) {
                return;
            }
            if (error == null) {
                listener.onSucceed(result);
            } else {
                listener.onFail(error);
            }
            listener.onEnd(call);
        });
    }

    /** The type argument that the listener's class gives to OnHttpListener, e.g. HttpData<List<Bean>>. */
    static Type resultType(Class<?> listenerClass) {
        for (Class<?> c = listenerClass; c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
            }
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
