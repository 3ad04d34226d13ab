/*
 * Fetches one page of the user's orders, filtered by status; the reply lists each work with its
 * title, video URL, cover image, status code and status text.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 我的作品
 */
public final class MyVideoApi implements IRequestApi {

    /**
     * page and status keep 0 unless set, and by the field note a status of 0 asks for every
     * status.
     */
    private int page;
    /** 0 means every status. */
    private int status;

    @Override
    public String getApi() {
        return "addons/blessingapp/order/index";
    }

    public MyVideoApi setPage(int page) {
        this.page = page;
        return this;
    }

    public MyVideoApi setStatus(int status) {
        this.status = status;
        return this;
    }

    public static final class Bean {

        /**
         * data stays null when the reply has no such key, since Gson only fills keys it finds.
         */
        private List<DataDTO> data;

        public List<DataDTO> getData() {
            return data;
        }

        public static final class DataDTO {

            private String title;
            private String url;
            private String image;
            /** 2 means done. */
            private int status;
            /**
             * status_text is the server's own wording for the state, while status is the number.
             */
            private String status_text;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getImage() {
                return image;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusText() {
                return status_text;
            }
        }
    }
}
