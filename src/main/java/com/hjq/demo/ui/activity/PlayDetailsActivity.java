/*
 * Plays a video whose address and title come from the launching Intent's "url" and "title" extras,
 * and lets the user save that same address as an .mp4 in the public DCIM directory. initView binds
 * the player and buttons, initData configures and starts playback, and the lifecycle overrides
 * pause, resume and release the GSY player. A download runs through EasyHttp, whose listener opens
 * a progress dialog, clears and restores canDownload, and on success asks the media scanner to
 * index the file so gallery apps can list it.
 */
package com.hjq.demo.ui.activity;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.demo.R;
import com.hjq.demo.aop.CheckNet;
import com.hjq.demo.aop.Permissions;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.dialog.DownloadProgressDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

/**
 * 视频详情页
 */
public final class PlayDetailsActivity extends AppActivity {

    private ImageView deleteButton;

    private ImageView downloadButton;
    /**
     * Destination of the latest download, rebuilt on every startDownload call; the name is the app
     * name, "_v", the current milliseconds and ".mp4", so separate downloads get separate files.
     */
    private File targetFile;

    public StandardGSYVideoPlayer player;

    /**
     * Goes false when onStart runs and back to true in onError or onComplete; while false, a tap on the download button
     * only shows a toast.
     */
    private boolean canDownload = true;

    /**
     * Created anew in each onStart; onProgress, onError and onComplete act on whichever dialog the
     * most recent start created.
     */
    private DownloadProgressDialog.Builder downloadDialog;
    public OrientationUtils orientationUtils;


    @Override
    public int getLayoutId() {
        return R.layout.play_details_activity;
    }

    @Override
    public void initView() {
        player = findViewById(R.id.video_player);
        deleteButton = findViewById(R.id.iv_dele);
        downloadButton = findViewById(R.id.iv_down);
        setOnClickListener(deleteButton, downloadButton);
    }

    @Override
    public void initData() {
        getTitleBar().setTitle(getIntent().getStringExtra("title"));
        // The second argument asks GSY to cache while playing; the empty title leaves the name to
        // the activity's title bar.
        player.setUp(getIntent().getStringExtra("url"), true, "");
        player.getBackButton().setVisibility(View.GONE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, player);
        player.getFullscreenButton().setVisibility(View.GONE);
        //是否可以滑动调整
        player.setIsTouchWiget(true);

        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Goes through onBackPressed rather than finish so the player callbacks are
                // cleared before leaving.
                PlayDetailsActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }

            @Override
            public void onTitleClick(View titleLayout) {

            }
        });
        //关闭自动旋转
        player.setNeedOrientationUtils(false);
        player.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    public void onBackPressed() {
        //释放所有
        player.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // GSYVideoManager is a shared singleton, so this stops every player it manages; the null
        // check covers a destroy that comes before initData ran.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    @Override
    public void onClick(View v) {
        if (v == deleteButton) {

        } else if (v == downloadButton) {

            // A second tap while a download is running only shows a toast, so two downloads never
            // share the dialog field.
            if (canDownload) {
                startDownload();
            } else toast("正在下载中...");
        }
    }

    @CheckNet
    @Permissions({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    private void startDownload() {

        // Uses the public DCIM directory, which is why the storage permissions are declared on
        // this method.
        targetFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                getString(R.string.app_name) + "_v" + System.currentTimeMillis() + ".mp4");

        EasyHttp.download(this).method(HttpMethod.GET).file(targetFile).url(getIntent().getStringExtra("url")).listener(new OnDownloadListener() {
            @Override
            public void onStart(File file) {
                canDownload = false;
                downloadDialog = new DownloadProgressDialog.Builder(PlayDetailsActivity.this);
                downloadDialog.setProgress(0);
                downloadDialog.show();
            }

            @Override
            public void onEnd(File file) {

            }

            @Override
            public void onProgress(File file, int progress) {
                // Uses the dialog created in onStart, so onStart must run before any progress update.
                downloadDialog.setProgress(progress);
            }

            @Override
            public void onError(File file, Exception e) {
                canDownload = true;
                // Removes the partly written file so a failed download leaves nothing behind in
                // DCIM.
                file.delete();
                if (downloadDialog.isShowing())
                    downloadDialog.dismiss();
                toast("下载失败");
            }

            @Override
            public void onComplete(File file) {
                canDownload = true;
                if (downloadDialog.isShowing())
                    downloadDialog.dismiss();
                // Without this scan the new video would not show up in gallery apps until the
                // system next indexes storage.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getPath()}, null, null);
                toast("下载完成");
            }
        }).start();

    }
}
