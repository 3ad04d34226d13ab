/*
 * Checks the app's request layer from two sides. Each Api object is sent through EasyHttp to the
 * test server and its reply parsed into HttpData. RequestHandler is then fed hand-built OkHttp
 * responses to see which replies become failures and with what message. Most requests go through
 * send, which waits on a Catch; the paged classify list goes through list; cast turns a caught
 * failure into an assertion error, so a broken call shows its real exception.
 */
package com.hjq.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.http.api.CategoryimgApi;
import com.hjq.demo.http.api.ClassifyApi;
import com.hjq.demo.http.api.ClassifyListApi;
import com.hjq.demo.http.api.CopyApi;
import com.hjq.demo.http.api.GetCodeApi;
import com.hjq.demo.http.api.InitApi;
import com.hjq.demo.http.api.MakeVideoApi;
import com.hjq.demo.http.api.MyVideoApi;
import com.hjq.demo.http.api.RichtextApi;
import com.hjq.demo.http.api.UpdateImageApi;
import com.hjq.demo.http.api.VideoDetailApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.http.model.RequestHandler;
import com.hjq.demo.ui.activity.CopyActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.BaseRequest;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Requests: each Api object reaches its path on the configured host; replies parse into HttpData. */
public class RequestTest extends AppTestCase {

    /**
     * Set at the start of the test; it is the owning screen of every request.
     */
    private CopyActivity owner;

    /** Catches a request's outcome: the parsed reply, or the failure. */
    static class Catch<T> extends HttpCallback<T> {

        /**
         * Stays null until a callback runs; a success with a null result also leaves it null.
         */
        Object outcome;

        Catch() {
            super(null);
        }

        @Override
        public void onSucceed(T result) {
            outcome = result;
        }

        @Override
        public void onFail(Exception e) {
            outcome = e;
        }
    }

    /** Sends the request as the screens do and waits for its outcome. */
    private Object send(BaseRequest<?> request, IRequestApi api, Catch<?> callback) {
        // The outcome is awaited until set, so a request that never answers, or succeeds with
        // null, never satisfies the wait.
        request.api(api).request(callback);
        await(() -> callback.outcome != null);
        return callback.outcome;
    }

    @SuppressWarnings("unchecked")
    private List<ClassifyListApi.Bean> list(ClassifyListApi api) {
        Object[] outcome = new Object[1];
        // Only success is handled; a failed page leaves outcome[0] null, so the wait is not
        // satisfied.
        EasyHttp.post(owner).api(api).request(new HttpCallback<HttpData<List<ClassifyListApi.Bean>>>(owner) {
            @Override
            public void onSucceed(HttpData<List<ClassifyListApi.Bean>> data) {
                outcome[0] = data.getData();
            }
        });
        await(() -> outcome[0] != null);
        return (List<ClassifyListApi.Bean>) outcome[0];
    }

    @Test
    public void everyApiGetsItsAnswer() throws Exception {
        owner = launch(CopyActivity.class, null);
        // Page 1 of category 2 in pages of 5 must hold five entries; category 3 must start with
        // another title, and page 2 of category 2 with another id.
        List<ClassifyListApi.Bean> funny = list(new ClassifyListApi().setCategoryId("2").setPage(1).setPagesize(5));
        List<ClassifyListApi.Bean> business = list(new ClassifyListApi().setCategoryId("3").setPage(1).setPagesize(5));
        List<ClassifyListApi.Bean> second = list(new ClassifyListApi().setCategoryId("2").setPage(2).setPagesize(5));
        assertEquals(5, funny.size());
        assertNotEquals(funny.get(0).getTitle(), business.get(0).getTitle());
        assertNotEquals(funny.get(0).getId(), second.get(0).getId());

        // Each Catch is an anonymous subclass, so its type argument stays readable by reflection
        // at run time and can name the type the reply is parsed into.
        HttpData<List<ClassifyApi.Bean>> classify = cast(send(EasyHttp.get(owner), new ClassifyApi(), new Catch<HttpData<List<ClassifyApi.Bean>>>() {}));
        assertEquals("[搞怪, 企业, 浪漫]", classify.getData().get(0).getChildren().stream().map(ClassifyApi.Bean.ChildrenDTO::getName).collect(java.util.stream.Collectors.toList()).toString());
        HttpData<CategoryimgApi.Bean> images = cast(send(EasyHttp.get(owner), new CategoryimgApi(), new Catch<HttpData<CategoryimgApi.Bean>>() {}));
        assertEquals("浪漫", images.getData().getTuijian3().getName());
        HttpData<VideoDetailApi.Bean> detail = cast(send(EasyHttp.get(owner), new VideoDetailApi().setId(6), new Catch<HttpData<VideoDetailApi.Bean>>() {}));
        assertEquals("祝福语", detail.getData().getText2d());
        // A server-side error comes back as a failure whose message is the server's own text, here
        // for template id 999.
        assertEquals("模板不存在", ((Exception) send(EasyHttp.get(owner), new VideoDetailApi().setId(999), new Catch<HttpData<VideoDetailApi.Bean>>() {})).getMessage());
        HttpData<InitApi.Bean> init = cast(send(EasyHttp.post(owner), new InitApi(), new Catch<HttpData<InitApi.Bean>>() {}));
        assertEquals(3, init.getData().getSystem().getTechSupportId());
        HttpData<RichtextApi.Bean> text = cast(send(EasyHttp.get(owner), new RichtextApi().setId(1), new Catch<HttpData<RichtextApi.Bean>>() {}));
        assertEquals("用户协议", text.getData().getTitle());
        assertEquals("内容不存在", ((Exception) send(EasyHttp.get(owner), new RichtextApi().setId(0), new Catch<HttpData<RichtextApi.Bean>>() {})).getMessage());
        assertEquals("手机号输入不正确", ((Exception) send(EasyHttp.post(owner), new GetCodeApi().setPhone("123"), new Catch<HttpData<Void>>() {})).getMessage());
        assertTrue(send(EasyHttp.post(owner), new CopyApi(), new Catch<HttpData<CopyApi.Bean>>() {}) instanceof HttpData);

        // Making a video creates an order; the works list read next must then have a first entry
        // with a status text.
        HttpData<MakeVideoApi.Bean> order = cast(send(EasyHttp.post(owner), new MakeVideoApi().setVid(2).setText1("a"), new Catch<HttpData<MakeVideoApi.Bean>>() {}));
        HttpData<MyVideoApi.Bean> works = cast(send(EasyHttp.get(owner), new MyVideoApi().setPage(1), new Catch<HttpData<MyVideoApi.Bean>>() {}));
        assertTrue(works.getData().getData().get(0).getStatusText().length() > 0);
        assertTrue(order.getData().getOrder().getId().length() > 0);

        // A three-byte file in the cache is enough to upload; the full URL in the reply must lie
        // under the server's uploads path.
        File picture = new File(owner.getCacheDir(), "up.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        HttpData<UpdateImageApi.Bean> upload = cast(send(EasyHttp.post(owner), new UpdateImageApi().setFile(picture), new Catch<HttpData<UpdateImageApi.Bean>>() {}));
        assertTrue(upload.getData().getFullurl().startsWith(server.getHost() + "uploads/"));
    }

    @SuppressWarnings("unchecked")
    private static <T> HttpData<T> cast(Object outcome) {
        if (outcome instanceof Exception) {
            throw new AssertionError((Exception) outcome);
        }
        return (HttpData<T>) outcome;
    }

    private static Object handle(int httpCode, String body, Type type) throws Exception {
        // Response.Builder needs a request, protocol, code and message, so fixed ones are given;
        // only the code and body vary.
        Response response = new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(httpCode).message("")
                .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        // Passes null for the first two arguments, giving only the response and the type to parse
        // into.
        return new RequestHandler().requestSucceed(null, null, response, type);
    }

    /**
     * Returns the failure's message, or "no failure" when the reply was accepted.
     */
    private static String failure(int httpCode, String body) {
        try {
            handle(httpCode, body, HttpData.class);
            return "no failure";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @Test
    public void repliesOtherThanSuccessBecomeFailures() throws Exception {
        // Code 1 passes and the parsed HttpData is returned; each line below checks one failure
        // kind: code 1001 for an expired login, code 0 carrying the server's message, a body that
        // is not JSON, HTTP 500, and a dropped connection passed to requestFail.
        assertEquals(1, ((HttpData<?>) handle(200, "{\"code\":1,\"msg\":\"ok\",\"data\":null}", HttpData.class)).getCode());
        assertEquals("登录失效，请重新登录", failure(200, "{\"code\":1001,\"msg\":\"token\"}"));
        assertEquals("余额不足", failure(200, "{\"code\":0,\"msg\":\"余额不足\"}"));
        assertEquals("数据解析异常", failure(200, "<html>"));
        assertTrue(failure(500, "").contains("500"));
        assertTrue(new RequestHandler().requestFail(null, null, new java.io.IOException("reset")) .getMessage().contains("网络"));
    }

}
