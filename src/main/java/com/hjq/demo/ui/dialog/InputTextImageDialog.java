/*
 * Extends the text input dialog with an image view that the caller fills through setImageUrl. A
 * tap on the image asks the listener to pick an image. Other clicks fall through to the base
 * confirm and cancel handling.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hjq.demo.R;
import com.hjq.demo.image.loader.ImageLoader;

/**
 *    desc   : 模板文字和图片输入对话框：另可选择一张图片，上传后显示
 */
public final class InputTextImageDialog {

    public static final class Builder extends InputTextDialog.Builder {

        private final ImageView imageView;

        public Builder(Context context) {
            super(context, R.layout.input_text_image_dialog);
            imageView = findViewById(R.id.iv_input_image);
            // The image view's click is registered on top of the cancel and confirm views that the
            // base constructor already set up.
            setOnClickListener(imageView);
        }

        public Builder setImageUrl(String url) {
            ImageLoader.with(getContext()).load(url).into(imageView);
            return this;
        }

        @Override
        public void onClick(View view) {
            if (view == imageView) {
                // The listener is stored as the base type, so onPickImage is reached only when it
                // implements this subclass's OnListener. Otherwise the tap does nothing and the
                // dialog stays open.
                if (getListener() instanceof OnListener) {
                    ((OnListener) getListener()).onPickImage();
                }
                return;
            }
            super.onClick(view);
        }
    }

    public interface OnListener extends InputTextDialog.OnListener {

        void onPickImage();
    }
}
