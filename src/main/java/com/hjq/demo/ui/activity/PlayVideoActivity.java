/*
 * Plays a template video named by the Intent extras "url", "title" and "id", and turns it into an
 * order for a personalised video. Tapping the container fetches the template's details, shows a
 * text-only or text-plus-image input dialog, keeps the entered texts, then loads a rewarded ad.
 * When the ad closes, createVideo runs only if onRewardArrived reported a valid reward. The image
 * path asks for storage and camera permissions, picks a picture, re-encodes it as a PNG in the
 * cache and uploads it; the returned URL goes into the dialog and later into the order. These
 * asynchronous steps share state through the fields inputTexts, rewarded, templateImageUrl and
 * uploadedImageUrl.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.MakeVideoApi;
import com.hjq.demo.http.api.UpdateImageApi;
import com.hjq.demo.http.api.VideoDetailApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.manager.TTAdManagerHolder;
import com.hjq.demo.ui.dialog.InputTextDialog;
import com.hjq.demo.ui.dialog.InputTextImageDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.FileContentResolver;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频播放页
 */
public final class PlayVideoActivity extends AppActivity {

    private RelativeLayout adContainer;

    /**
     * Filled by either dialog's onConfirm and read by onAdClose through createVideo; it is cleared
     * before each fill, so a second confirm replaces the texts instead of appending to them.
     */
    private List<String> inputTexts = new ArrayList<>();

    public StandardGSYVideoPlayer player;
    public OrientationUtils orientationUtils;

    private String title;

    /**
     * Set true only by onRewardArrived with a valid reward; onAdClose reads it to decide between
     * ordering the video and showing a toast.
     */
    private boolean rewarded;

    /**
     * Replaced on every loadRewardAd call, so only the loader of the latest request is referenced
     * here.
     */
    private RewardAdLoader rewardAdLoader;

    private Uri imageUri;

    /**
     * Comes from the detail request; a non-empty value selects the image dialog, and createVideo
     * sends uploadedImageUrl only when it is non-empty.
     */
    private String templateImageUrl;

    /**
     * Assigned only in the image branch of showChooseDialog. uploadImage is reached only through
     * that dialog's onPickImage() callback, which is why it can write back into this dialog.
     */
    private InputTextImageDialog.Builder dialog;

    /**
     * The full URL the upload API returned for the last successful upload.
     */
    private String uploadedImageUrl;

    private TTAdNative adNative;

    @Override
    public int getLayoutId() {
        return R.layout.play_video_activity;
    }

    @Override
    public void initView() {
        player = findViewById(R.id.video_player);
        adContainer = findViewById(R.id.rl_zhizuo);

        setOnClickListener(adContainer);

    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        getTitleBar().setTitle(title);
        player.setUp(getIntent().getStringExtra("url"), true, "");

        // Built from the application context so the ad loader does not hold on to this activity.
        adNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        player.getBackButton().setVisibility(View.GONE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, player);
        player.getFullscreenButton().setVisibility(View.GONE);
        //是否可以滑动调整
        player.setIsTouchWiget(true);

        getTitleBar().setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                PlayVideoActivity.this.onBackPressed();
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
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    @Override
    public void onClick(View v) {
        if (v == adContainer) {
            showChooseDialog();

        }
    }

    private void showChooseDialog() {
        // A missing "id" extra is requested as template 0.
        EasyHttp.get(this)
                .api(new VideoDetailApi().setId(getIntent().getIntExtra("id", 0)))
                .request(new HttpCallback<HttpData<VideoDetailApi.Bean>>(this) {

                    @Override
                    public void onFail(Exception e) {

                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<VideoDetailApi.Bean> result) {
                        ArrayList<String> labels = new ArrayList<>();
                        ArrayList<String> items = new ArrayList<>();
                        // labels and items grow in step for each non-empty label. With only text1d
                        // and text3d set: labels = [text1d, text3d, description] and items =
                        // [text1, text3].
                        if (!TextUtils.isEmpty(result.getData().getText1d())) {
                            labels.add(result.getData().getText1d());
                            items.add(result.getData().getText1());
                        }
                        if (!TextUtils.isEmpty(result.getData().getText2d())) {
                            labels.add(result.getData().getText2d());
                            items.add(result.getData().getText2());
                        }
                        if (!TextUtils.isEmpty(result.getData().getText3d())) {
                            labels.add(result.getData().getText3d());
                            items.add(result.getData().getText3());
                        }
                        // The description goes into labels only, so labels always has one more
                        // element than items.
                        labels.add(result.getData().getDescription());
                        templateImageUrl = result.getData().getImageUrl1();
                        BaseDialog.Builder builder;
                        // The presence of a template image picks the dialog type, and only the
                        // image dialog is stored in the dialog field that uploadImage later writes
                        // to.
                        if (!TextUtils.isEmpty(templateImageUrl)) {
                            dialog = new InputTextImageDialog.Builder(PlayVideoActivity.this.getContext());
                            builder = dialog
                                    .setData(labels, items)
                                    .setListener(new InputTextImageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(List<String> data) {
                                            inputTexts.clear();
                                            inputTexts.addAll(data);
                                            loadRewardAd("YOUR_REWARD_CODE_ID");
                                        }

                                        @Override
                                        public void onPickImage() {
                                            requestImagePermissionsAndPick();
                                        }
                                    });
                        } else {
                            builder = new InputTextDialog.Builder(PlayVideoActivity.this.getContext())
                                    .setData(labels, items)
                                    .setListener(new InputTextDialog.OnListener() {
                                        @Override
                                        public void onConfirm(List<String> data) {
                                            inputTexts.clear();
                                            inputTexts.addAll(data);
                                            loadRewardAd("YOUR_REWARD_CODE_ID");
                                        }
                                    });
                        }
                        // Both branches feed the same labels and items, so the two dialogs differ
                        // only in the image slot.
                        builder.show();


                    }
                });

    }

    private void requestImagePermissionsAndPick() {
        XXPermissions.with(this)
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant returns quietly; onDenied handles the toast for refused
                        // permissions.
                        if (!allGranted) {
                            return;
                        }
                        ImageSelectActivity.start(PlayVideoActivity.this, data -> handleSelectedFile(data));
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        // When a permission is refused for good, the request cannot be shown
                        // again, so the user is sent to the system permission page.
                        if (never) {
                            PlayVideoActivity.this.toast("被永久拒绝授权，请手动授予相片和相机权限");
                            XXPermissions.startPermissionActivity(PlayVideoActivity.this, denied);
                        } else {
                            PlayVideoActivity.this.toast("获取相册权限和相机失败");
                        }
                    }

                    private void handleSelectedFile(List<String> list) {
                        // Only the first selected path is used, and fromMedia false keeps the
                        // user's original picture from being deleted.
                        uploadImage(new File(list.get(0)), false);
                    }
                });
    }

    private void uploadImage(File file, boolean fromMedia) {
        String filePath;
        // A FileContentResolver already carries a content Uri; a plain File is wrapped as a file
        // Uri so getBitmap can open both.
        imageUri = file instanceof FileContentResolver ? ((FileContentResolver) file).getContentUri() : Uri.fromFile(file);
        try {
            // The picture is decoded and written again as a PNG in the cache, so the upload sends
            // that copy rather than the picked file.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            filePath = saveBitmapToCache(bitmap);
        } catch (IOException e) {
            // A decode failure is reported, and no upload starts.
            toast("图片读取失败");
            return;
        }
        EasyHttp.post(this).api(new UpdateImageApi()
                .setFile(new File(filePath)))
                .request(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UpdateImageApi.Bean> result) {
                        uploadedImageUrl = result.getData().getFullurl();
                        // Shows the uploaded picture in the open image dialog; this is the only
                        // place uploadedImageUrl is set.
                        dialog.setImageUrl(uploadedImageUrl);
                        // 如果不需要可以删除原文件
                        if (fromMedia) file.delete();
                    }
                });
    }

    private String saveBitmapToCache(Bitmap bitmap) {
        File cacheDir = getCacheDir(); // 获取应用缓存目录
        // The millisecond timestamp gives every call its own name, so the delete below only runs
        // if two calls land in the same millisecond.
        String fileName = "shareImage" + System.currentTimeMillis() + ".png";
        File file = new File(cacheDir, fileName);
        if (file.exists()) {
            file.delete(); // 如果文件已存在，删除它
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed, because the exceptions above are only
        // printed.
        return file.getAbsolutePath();
    }

    private void loadRewardAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setAdLoadType(TTAdLoadType.LOAD)
                .setRewardAmount(123)
                .setRewardName("金币")
                .build();
        // A fresh loader per request; its onRewardVideoAdLoad shows the ad as soon as the SDK
        // delivers it.
        rewardAdLoader = new RewardAdLoader(this);
        adNative.loadRewardVideoAd(adSlot, rewardAdLoader);
    }

    /**
     * Receives the SDK's load results for one request and holds at most one ad between attachAd
     * and showAd.
     */
    public class RewardAdLoader implements TTAdNative.RewardVideoAdListener {
        private final Activity activity;

        private TTRewardVideoAd rewardAd;

        private TTAdInteractionListener interactionListener = new TTAdInteractionListener() {
            @Override
            public void onAdEvent(int eventType, Map map) {
                if (eventType == 1 && map != null) {
                    EasyLog.print("授权成功 --> " + "uid：" + map.get("open_uid"));
                }
            }
        };

        public RewardAdLoader(Activity activity) {
            this.activity = activity;
        }

        /**
         * Both onRewardVideoAdLoad and onRewardVideoCached can hand over an ad; the null check
         * keeps the one already stored until showAd clears it.
         */
        public void attachAd(TTRewardVideoAd ad) {
            if (rewardAd != null) {
                return;
            }
            rewardAd = ad;
            rewardAd.setRewardAdInteractionListener(new PlayVideoActivity.RewardAdListener(activity));
            //　设置监听互动监听
            rewardAd.setAdInteractionListener(interactionListener);
        }

        /**
         * Clearing rewardAd after showing keeps one ad from being shown twice and lets attachAd
         * accept the next one.
         */
        public void showAd() {
            if (rewardAd == null) {
                toast("当前广告未加载好，请先点击加载广告");
                return;
            }
            rewardAd.showRewardVideoAd(activity);
            rewardAd = null;
        }

        @Override
        public void onError(int code, String message) {
            EasyLog.print("Callback --> onError: " + code + ", " + message);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            EasyLog.print("Callback --> " + "onRewardVideoAdLoad");
            attachAd(ad);
            showAd();
        }

        @Override
        public void onRewardVideoCached() {

        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            EasyLog.print("Callback --> " + "onRewardVideoCached");
            // Only stores the ad; in this class only onRewardVideoAdLoad goes on to call showAd.
            attachAd(ad);
        }
    }

    /**
     * Connects the ad's lifecycle to ordering: onRewardArrived records the reward and onAdClose
     * acts on it through the outer activity's fields.
     */
    public class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {

        private final WeakReference<Context> contextRef;

        public RewardAdListener(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onAdShow() {
            EasyLog.print("Callback --> " + "rewardVideoAd show");
        }

        @Override
        public void onAdVideoBarClick() {
            EasyLog.print("Callback --> " + "rewardVideoAd bar click");
        }

        @Override
        public void onAdClose() {
            EasyLog.print("Callback --> " + "rewardVideoAd close");
            // Closing is the last ad callback to run, so the order is placed only after the user
            // has left the ad and only if a valid reward arrived before.
            if (rewarded) {
                createVideo(inputTexts);
            } else {
                toast("很抱歉未获取奖励！");
            }


        }

        @Override
        public void onVideoComplete() {
            EasyLog.print("Callback --> " + "rewardVideoAd complete");
        }

        @Override
        public void onVideoError() {
            EasyLog.print("Callback --> " + "rewardVideoAd error");
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            // An invalid reward leaves the flag as it was.
            if (isRewardValid) {
                rewarded = true;
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

        }

        @Override
        public void onSkippedVideo() {

        }
    }

    /**
     * Needs at least one entered text, since items.get(0) throws on an empty list; missing second
     * and third texts are sent as empty strings, so ["a", "b"] gives text1 "a", text2 "b" and
     * text3 "".
     */
    private void createVideo(List<String> items) {
        EasyHttp.post(this).api(new MakeVideoApi()
                .setVid(getIntent().getIntExtra("id", 0))
                .setText1(items.get(0))
                .setText2(items.size() >= 2 ? items.get(1) : "")
                .setText3(items.size() >= 3 ? items.get(2) : "")
                .setImageUrl1(!TextUtils.isEmpty(templateImageUrl) ? uploadedImageUrl : "")
        ).request(new HttpCallback<HttpData<MakeVideoApi.Bean>>(this) {

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onSucceed(HttpData<MakeVideoApi.Bean> result) {
                // Stores the order time in the default MMKV under the key "time".
                MMKV.defaultMMKV().encode("time", System.currentTimeMillis());
                // The order id is a String and is passed on under "id", unlike the int template id
                // this activity received under the same key.
                String orderId = result.getData().getOrder().getId();
                Intent intent = new Intent(PlayVideoActivity.this, GenerateActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("id", orderId);
                PlayVideoActivity.this.startActivity(intent);
                // Finishing removes the player from the back stack, so going back from
                // GenerateActivity does not return here.
                PlayVideoActivity.this.finish();
            }
        });
    }
}
