// Stand-in for RichText (com.zzhoujay.richtext): shows HTML in a TextView through Html.fromHtml.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;

public final class RichText {

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    /** Makes the folder where images of rich texts are cached. */
    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "richText").mkdirs();
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /** Ties the text to an owner whose end clears it; nothing is held here. */
    public RichText bind(Object tag) {
        return this;
    }

    /** Borders around images; images are not drawn here. */
    public RichText showBorder(boolean showBorder) {
        return this;
    }

    /** Image width and height; images are not drawn here. */
    public RichText size(int width, int height) {
        return this;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_COMPACT));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
