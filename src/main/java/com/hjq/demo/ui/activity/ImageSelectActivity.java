/*
 * Lists the device's images, newest first, in a three-column grid and returns the tapped one to
 * the caller. start launches it through BaseActivity's result callback and turns the outcome into
 * OnPhotoSelectListener calls. initData reads the image paths from MediaStore, and a tap sends
 * back a one-item list and finishes.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 选择图片：列出设备上的图片，点击一张交回调用者
 */
public final class ImageSelectActivity extends AppActivity {

    private static final String INTENT_KEY_OUT_IMAGE_LIST = "imageList";

    private RecyclerView recyclerView;
    private final List<String> images = new ArrayList<>();

    public static void start(BaseActivity activity, OnPhotoSelectListener listener) {
        // A null listener drops the result. RESULT_OK with data calls onSelected with the path
        // list, and any other outcome, such as leaving with the back key, calls onCancel.
        activity.startActivityForResult(new Intent(activity, ImageSelectActivity.class), (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK && data != null) {
                listener.onSelected(data.getStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST));
            } else {
                listener.onCancel();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_select_activity;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv_image_select_list);
    }

    @Override
    protected void initData() {
        String[] columns = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor even if reading fails, and a null cursor from the
        // query is treated by the loop guard as no rows.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is the DATA column, the file path and the only column requested.
                images.add(cursor.getString(0));
            }
        }
        // An empty list still gets an adapter, so the grid is simply empty after the toast.
        if (images.isEmpty()) {
            toast(R.string.image_select_empty);
        }
        ImageAdapter adapter = new ImageAdapter();
        adapter.setData(images);
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // The result is a one-item ArrayList under the same key that start reads back with
            // getStringArrayListExtra.
            ArrayList<String> selected = new ArrayList<>();
            selected.add(images.get(position));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST, selected));
            finish();
        });
        recyclerView.setAdapter(adapter);
    }

    private final class ImageAdapter extends AppAdapter<String> {

        ImageAdapter() {
            super(ImageSelectActivity.this);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(R.layout.image_select_item) {
                @Override
                public void onBindView(int position) {
                    ImageView imageView = findViewById(R.id.iv_image_select_image);
                    // Each cell loads its path through Glide, and a new load into a reused
                    // ImageView replaces that view's earlier request.
                    ImageLoader.with(getContext()).load(getItem(position)).into(imageView);
                }
            };
        }

        @Override
        protected RecyclerView.LayoutManager generateDefaultLayoutManager(android.content.Context context) {
            return new GridLayoutManager(context, 3);
        }
    }

    public interface OnPhotoSelectListener {

        void onSelected(List<String> data);

        /**
         * onCancel defaults to doing nothing, so callers can implement only onSelected, for
         * example as a lambda.
         */
        default void onCancel() {}
    }
}
