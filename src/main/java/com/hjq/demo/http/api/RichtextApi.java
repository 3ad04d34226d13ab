/*
 * Fetches one rich-text document by numeric id and returns its title and content.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 富文本
 */
public final class RichtextApi implements IRequestApi {

    private int id;

    @Override
    public String getApi() {
        return "addons/blessingapp/index/richtext";
    }

    /**
     * The id stays 0 if setId is never called.
     */
    public RichtextApi setId(int id) {
        this.id = id;
        return this;
    }

    public static final class Bean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
