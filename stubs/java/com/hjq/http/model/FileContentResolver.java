// Stand-in for EasyHttp's FileContentResolver (com.hjq.http): a File that stands for a content Uri.
package com.hjq.http.model;

import android.net.Uri;

import java.io.File;

public class FileContentResolver extends File {

    private final Uri contentUri;

    public FileContentResolver(String name, Uri contentUri) {
        super(name);
        this.contentUri = contentUri;
    }

    public Uri getContentUri() {
        return contentUri;
    }
}
