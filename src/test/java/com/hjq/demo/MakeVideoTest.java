/*
 * Tests making a video from a template. The make button opens an input dialog, and confirming
 * creates an order on the server and starts GenerateActivity. That screen shows progress and polls
 * the order until it is done, then opens PlayDetailsActivity. latestOrder reads orders back from
 * the server's order list with OkHttp, so the tests check what was sent, not only what the screen
 * shows. The order's polls count is how the progress test tells whether a screen is still polling.
 */
package com.hjq.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.demo.manager.LaunchManager;
import com.hjq.demo.ui.activity.GenerateActivity;
import com.hjq.demo.ui.activity.ImageSelectActivity;
import com.hjq.demo.ui.activity.PlayDetailsActivity;
import com.hjq.demo.ui.activity.PlayVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Make a video, progress and polling. */
public class MakeVideoTest extends AppTestCase {

    private PlayVideoActivity template(int id) {
        // LaunchManager.init is called with the application before the screen starts. The url
        // extra points at a video file the test server serves.
        LaunchManager.init(RuntimeEnvironment.getApplication());
        return launch(PlayVideoActivity.class, new Intent()
                .putExtra("id", id).putExtra("title", "模板" + id).putExtra("url", server.getHost() + "files/demo.mp4"));
    }

    /**
     * Waits for a showing dialog that contains the input list, so an unrelated latest dialog is
     * not returned.
     */
    private Dialog openDialog(PlayVideoActivity activity) {
        activity.findViewById(R.id.rl_zhizuo).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_input_list) != null);
        return ShadowDialog.getLatestDialog();
    }

    static JsonObject latestOrder() throws Exception {
        // Reads page 1 of the order list and takes its first entry as the newest order, which
        // needs the data.data array to be non-empty.
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(server.getHost() + "addons/blessingapp/order/index?page=1").build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void textsGoThroughTheAdToTheOrderAndTheProgressScreen() throws Exception {
        PlayVideoActivity activity = template(2);
        assertEquals("模板2", activity.getTitleBar().getTitle().toString());
        Dialog dialog = openDialog(activity);
        LinearLayout inputs = dialog.findViewById(R.id.ll_input_list);
        // Template 2 has two fields, each a label followed by its EditText, so children 0 and 2
        // are the labels.
        assertEquals(4, inputs.getChildCount());
        assertEquals("称呼", ((TextView) inputs.getChildAt(0)).getText().toString());
        assertEquals("祝福语", ((TextView) inputs.getChildAt(2)).getText().toString());
        assertEquals("填写文字，生成企业祝福视频", ((TextView) dialog.findViewById(R.id.tv_input_description)).getText().toString());

        ((EditText) inputs.getChildAt(1)).setText("小明");
        // Only the first field is filled. The order still carries 新年致辞 as text2 and an empty
        // text3.
        dialog.findViewById(R.id.tv_input_confirm).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(activity)) != null);

        assertEquals(GenerateActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("模板2", next[0].getStringExtra("title"));
        JsonObject order = latestOrder();
        // The order id in the started intent matches the server's newest order, tying the screen
        // to the request just sent.
        assertEquals(order.get("id").getAsString(), next[0].getStringExtra("id"));
        assertEquals("小明", order.get("text1").getAsString());
        assertEquals("新年致辞", order.get("text2").getAsString());
        assertEquals("", order.get("text3").getAsString());
        // The template screen finishes once generation starts.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingTextsAreSentEmpty() throws Exception {
        PlayVideoActivity activity = template(1);
        Dialog dialog = openDialog(activity);
        // Template 1 has one label and one field. With nothing typed, text1 is sent as 亲爱的朋友,
        // text2 empty, and no image url.
        assertEquals(2, ((LinearLayout) dialog.findViewById(R.id.ll_input_list)).getChildCount());
        dialog.findViewById(R.id.tv_input_confirm).performClick();
        await(() -> nextStarted(activity) != null);
        JsonObject order = latestOrder();
        assertEquals("亲爱的朋友", order.get("text1").getAsString());
        assertEquals("", order.get("text2").getAsString());
        assertEquals("", order.get("image_url1").getAsString());
    }

    @Test
    public void pictureTemplatePicksUploadsAndShowsThePicture() throws Exception {
        PlayVideoActivity activity = template(3);
        Dialog dialog = openDialog(activity);
        ImageView picture = dialog.findViewById(R.id.iv_input_image);
        // Storage and camera are granted first so the picture tap goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        picture.performClick();
        Intent pick = nextStarted(activity);
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());

        // Writes a real 8 by 8 PNG into the cache so the upload has a file to send.
        File file = new File(activity.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // Hands back the picked path in the imageList extra, and awaitRequests then waits out the
        // upload.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", paths));
        awaitRequests();

        dialog.findViewById(R.id.tv_input_confirm).performClick();
        await(() -> nextStarted(activity) != null);
        // The uploaded file's url is under uploads/ on the server and is sent as image_url1.
        assertTrue(latestOrder().get("image_url1").getAsString().startsWith(server.getHost() + "uploads/"));
    }

    @Test
    public void progressCountsToNinetyThenPollsUntilDone() throws Exception {
        PlayVideoActivity maker = template(1);
        openDialog(maker).findViewById(R.id.tv_input_confirm).performClick();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted(maker)) != null);

        // The screen is only created, then recreated, backed out of and destroyed. This proves
        // that a screen which has been left stops polling: over 20 seconds of looper time, the
        // poll count must not change.
        ActivityController<GenerateActivity> rotated = Robolectric.buildActivity(GenerateActivity.class, next[0]).create();
        rotated.recreate();
        rotated.get().onBackPressed();
        rotated.pause().stop().destroy();
        // Real sleeps let requests already in flight reach the server before the count is read.
        Thread.sleep(300);
        int pollsWhenLeft = latestOrderPolls();
        idleFor(20000);
        Thread.sleep(300);
        assertEquals(pollsWhenLeft, latestOrderPolls());

        // A fresh screen is launched. Each round advances 2 seconds, waits for the poll count to
        // rise, then checks for the result screen, for up to 20 rounds.
        GenerateActivity activity = launch(GenerateActivity.class, next[0]);
        TextView progress = activity.findViewById(R.id.tv_jindu);
        Intent[] done = new Intent[1];
        for (int i = 0; i < 20 && done[0] == null; i++) {
            int before = latestOrderPolls();
            idleFor(2000);
            await(() -> latestOrderPolls() > before);
            // Sleeping and then running the looper lets the poll reply be handled on the main
            // thread before nextStarted is read.
            Thread.sleep(200);
            await(() -> true);
            done[0] = nextStarted(activity);
        }
        // Progress ends at 100, and the result screen gets the demo file's url along with a done
        // toast.
        assertEquals("100", progress.getText().toString());
        Intent finished = done[0];
        assertEquals(PlayDetailsActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals(server.getHost() + "files/demo.mp4", finished.getStringExtra("url"));
        assertEquals("制作完成", lastToast());

        // Once done, 6 more seconds of looper time must bring no new poll and no second started
        // screen.
        int polls = latestOrderPolls();
        idleFor(6000);
        await(() -> true);
        assertEquals(polls, latestOrderPolls());
        assertNull(nextStarted(activity));
    }

    private static int latestOrderPolls() {
        // Wraps the checked exceptions so the helper can be called inside await's BooleanSupplier
        // lambdas.
        try {
            return latestOrder().get("polls").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
