/*
 * Uploads one image file and returns the uploaded image's full URL.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.File;

/**
 * 上传图片
 */
public final class UpdateImageApi implements IRequestApi {

    private File file;

    @Override
    public String getApi() {
        return "addons/blessingapp/common/upload";
    }

    public UpdateImageApi setFile(File file) {
        this.file = file;
        return this;
    }

    public static final class Bean {

        /**
         * The name matches the JSON key fullurl exactly, with no underscore.
         */
        private String fullurl;

        public String getFullurl() {
            return fullurl;
        }
    }
}
