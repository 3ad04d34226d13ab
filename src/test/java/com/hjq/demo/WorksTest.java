/*
 * Checks the works list and the video detail screen against the test server. Orders are made
 * straight through OkHttp, so the list holds twelve works with one finished; the test then pages,
 * refreshes and taps entries. The download tests answer the permission prompt by hand through
 * answerPrompt and check the dialog, the toasts and the file left in the DCIM folder.
 */
package com.hjq.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.ui.activity.PlayDetailsActivity;
import com.hjq.demo.ui.fragment.WorksFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** My works, watch and download. */
public class WorksTest extends AppTestCase {

    /**
     * Posts straight to the server's blessingapp API without going through the app and returns the
     * raw body; used to seed orders.
     */
    private static String post(String path, FormBody body) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(server.getHost() + "addons/blessingapp/" + path)
                .post(body).build()).execute().body().string();
    }

    @Test
    public void worksListOpensFinishedVideosAndToastsTheOthers() throws Exception {
        // One order with vid 4 is polled for completion three times; the test below relies on it
        // being finished, because tapping it opens the player.
        post("order/make", new FormBody.Builder().add("vid", "4").add("text1", "甲").build());
        String id = MakeVideoTest.latestOrder().get("id").getAsString();
        for (int i = 0; i < 3; i++) {
            post("order/iscomplete", new FormBody.Builder().add("order_id", id).build());
        }
        // Eleven more orders bring the total to twelve. The list shows the newest first, so the
        // finished order sits at position 11 and an unfinished one at 0.
        for (int i = 0; i < 11; i++) {
            post("order/make", new FormBody.Builder().add("vid", "5").add("text1", "乙").build());
        }

        WorksFragment fragment = host(WorksFragment.newInstance());
        RecyclerView list = fragment.findViewById(R.id.rl_video);
        SmartRefreshLayout refresh = fragment.findViewById(R.id.rl_status_refresh);
        // The first page holds 10 of the 12 works.
        await(() -> list.getAdapter().getItemCount() == 10);
        // After a failed next-page load the index must still be 1; a later pull-up moves it to 2
        // and adds the last 2 works, and a further pull-up finds no more.
        failNextPage(refresh);
        assertEquals(1, fragment.pageIndex);
        // A negative drag pulls up to load more; a positive one pulls down to refresh.
        drag(refresh, -600, () -> fragment.pageIndex == 2);
        await(() -> list.getAdapter().getItemCount() > 10);
        drag(refresh, -600, () -> noMoreData(refresh));

        list.scrollToPosition(11);
        await(() -> list.findViewHolderForAdapterPosition(11) != null);
        // The finished work opens the detail screen with its video URL and title.
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent play = nextStarted(fragment.getActivity());
        assertEquals(PlayDetailsActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.getHost() + "files/demo.mp4", play.getStringExtra("url"));
        assertEquals("搞怪·恭喜发财 2", play.getStringExtra("title"));

        // Refreshing returns to page 1 with 10 works, whose first entry is still in production and
        // only toasts.
        drag(refresh, 600, () -> fragment.pageIndex == 1);
        await(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("视频制作中", lastToast());
    }

    /** Answers the permission prompt that the screen showed last, as the platform does. */
    private static void answerPrompt(Activity activity, int result) {
        // Every requested permission gets the same answer. A grant is also recorded on the
        // application so later permission checks pass; a denial is not recorded.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void downloadAsksForStorageSavesToDcimAndASecondTapWaits() {
        PlayDetailsActivity activity = launch(PlayDetailsActivity.class, new Intent()
                .putExtra("title", "作品").putExtra("url", server.getHost() + "files/demo.mp4"));
        assertEquals("作品", activity.getTitleBar().getTitle().toString());

        activity.findViewById(R.id.iv_down).performClick();
        // With storage granted, the download starts and shows its dialog; a second tap meanwhile
        // only toasts that a download is running.
        answerPrompt(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.iv_down).performClick();
        assertEquals("正在下载中...", lastToast());

        await(() -> "下载完成".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Exactly one file lands in DCIM, named from the app name plus _v, with the same length as
        // the served demo.mp4.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith(activity.getString(R.string.app_name) + "_v"));
        assertEquals(new File(getClass().getResource("/server/files/demo.mp4").getFile()).length(), saved[0].length());
    }

    @Test
    public void aFailedDownloadClosesItsDialogAndSaysSo() {
        PlayDetailsActivity activity = launch(PlayDetailsActivity.class, new Intent()
                .putExtra("url", server.getHost() + "files/missing.mp4"));
        // A file missing on the server ends in a failure toast and a closed dialog.
        activity.findViewById(R.id.iv_down).performClick();
        answerPrompt(activity, PackageManager.PERMISSION_GRANTED);
        await(() -> "下载失败".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadNeedsTheNetworkAndTheStoragePermission() {
        PlayDetailsActivity activity = launch(PlayDetailsActivity.class, new Intent()
                .putExtra("url", server.getHost() + "files/demo.mp4"));
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the tap stops at the network toast; the saved network info is put
        // back afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.iv_down).performClick();
        assertEquals(activity.getString(R.string.common_network_hint), lastToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.findViewById(R.id.iv_down).performClick();
        // With the network back, read storage is the first permission requested; denying it toasts
        // the failure and leaves no download dialog showing.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        answerPrompt(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(activity.getString(R.string.common_permission_fail), lastToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
