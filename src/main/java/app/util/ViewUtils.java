/*
 * Android view helpers built on static state. Screen density and size fields start at -1 and are
 * filled from the first non-null Context's display metrics; every getter then re-checks the
 * current orientation and swaps width and height to match it. The dp, sp and px conversions read
 * Resources.getSystem() directly instead of that cache. Status bar height is looked up and cached
 * once positive, action bar height is only what setActionBarHeight stored, and the remaining
 * methods parse colors or adjust single views.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Field;

public final class ViewUtils {

    /**
     * -1 marks a value not yet read; isDisplayMetricsUnset treats any negative value among the
     * five display fields as a reason to reload all of them together.
     */
    private static int screenWidth = -1;
    private static int screenHeight = -1;
    private static float density = -1;
    private static float scaledDensity = -1;
    private static int densityDpi = -1;
    /**
     * Filled by getStatusBarHeight and reused only while positive.
     */
    private static int statusBarHeight = -1;

    /**
     * Stays -1 until setActionBarHeight is called.
     */
    private static int actionBarHeight = -1;

    /**
     * 判断颜色字符串，如果无法识别该颜色，则返回默认颜色
     *
     * @param colorStr     颜色字符串
     * @param defaultColor 默认颜色
     * @return 返回识别得到的颜色或默认颜色
     */
    @SuppressWarnings("null")
    public static String parseColorOrDefault(String colorStr,
                                             String defaultColor) {
        // Any Throwable from Color.parseColor discards the input, and the empty check then
        // substitutes defaultColor; a parsable string is returned unchanged, while "#zz" gives
        // defaultColor.
        try {
            Color.parseColor(colorStr);
        } catch (Throwable e) {
            colorStr = null;

        }

        if (colorStr == null || colorStr.length() <= 0) {
            colorStr = defaultColor;
        }
        return colorStr;
    }

    public static boolean isTextViewScrollable(TextView tv) {
        boolean scrollable = false;
        // getLayout() is null until the TextView has been laid out, so call this only after
        // layout.
        Layout layout = tv.getLayout();
        int fullHeight = layout.getHeight();

        // Visible height excludes compound padding. Example: layout height 500, viewport 300,
        // scrollY 0 gives 0 + 300 < 500, so the text is scrollable.
        int viewportHeight = tv.getHeight() - tv.getCompoundPaddingBottom()
                - tv.getCompoundPaddingTop();
        // 如果文本高度大于可显示高度或当前已滚动（上或下），则返回true
        scrollable = tv.getScrollY() > 0
                || tv.getScrollY() + viewportHeight < fullHeight;
        return scrollable;
    }

    /**
     * 判断屏幕参数是否尚未初始化
     *
     * @return 返回判断结果
     */
    private static boolean isDisplayMetricsUnset() {
        return density < 0 || densityDpi < 0 || scaledDensity < 0
                || screenWidth < 0 || screenHeight < 0 ? true : false;
    }

    public static int dpToPx(float dp) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        int px = (int) (dp * metrics.density + 0.5f);
        return px;
    }

    /**
     * Disable the long click action of webview when it long click.
     *
     * @param webView the WebView you want to fix.
     */
    public static void disableLongClick(WebView webView) {
        if (webView != null) {
            // The listener returns true, consuming every long click so the WebView's own
            // long-press handling does not run; a null view is ignored.
            webView.setLongClickable(true);
            webView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
    }

    /**
     * 返回actionBarHeight
     *
     * @return
     */
    public static int getActionBarHeight() {
        // Returns -1 until setActionBarHeight has stored a value.
        return actionBarHeight;
    }

    /**
     * 返回density
     *
     * @return
     */
    public static float getDensity(Context context) {
        // A null context skips the refresh, so the value may still be -1.
        refreshScreenMetrics(context);
        return density;
    }

    /**
     * 返回densityDpi
     *
     * @return
     */
    public static int getDensityDpi(Context context) {
        refreshScreenMetrics(context);
        return densityDpi;
    }

    /**
     * 获得长边长度
     *
     * @return
     */
    public static int getLongSide(Context context) {
        refreshScreenMetrics(context);

        int result;
        // After refreshScreenMetrics, width and height already match the orientation, so in
        // portrait the height is the longer side.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            result = screenHeight;
        } else {
            result = screenWidth;
        }

        return result;
    }

    /**
     * 获得短边长度
     *
     * @return
     */
    public static int getShortSide(Context context) {
        refreshScreenMetrics(context);

        int result;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            result = screenWidth;
        } else {
            result = screenHeight;
        }

        return result;
    }

    /**
     * 返回scaledDensity
     *
     * @return
     */
    public static float getScaledDensity(Context context) {
        refreshScreenMetrics(context);
        return scaledDensity;
    }

    /**
     * 返回screenHeight
     *
     * @return
     */
    public static int getScreenHeight(Context context) {
        refreshScreenMetrics(context);
        return screenHeight;
    }

    /**
     * 返回screenWidth
     *
     * @return
     */
    public static int getScreenWidth(Context context) {
        refreshScreenMetrics(context);
        return screenWidth;
    }

    public static int getStatusBarHeight(Context context) {
        // Only a positive cached value short-circuits; a stored 0 leads to a fresh lookup on the
        // next call.
        if (statusBarHeight > 0)
            return statusBarHeight;
        if (context == null)
            return 0;

        // Looks up the platform's status_bar_height dimension by name.
        int identifier = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        int height = 0;

        // 获取状态栏高度
        if (identifier > 0) {
            height = context.getResources().getDimensionPixelSize(
                    identifier);
        }

        // The fallback reads the constant from the internal R$dimen class by reflection; any
        // failure leaves height at 0.
        if (height <= 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                height = context.getResources().getDimensionPixelSize(x);
            } catch (Throwable e) {// 保留当前值
            }
        }

        statusBarHeight = height;
        return height;
    }

    /**
     * 更新屏幕尺寸信息
     */
    private static void refreshScreenMetrics(Context context) {

        if (context == null) {
            return;
        }

        // Metrics load only while some field is still negative; later calls reuse the first values
        // and only correct orientation.
        if (isDisplayMetricsUnset()) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            density = dm.density;
            densityDpi = dm.densityDpi;
            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        if (context.getResources() != null
                && context.getResources().getConfiguration() != null) {
            // Swaps when portrait has width greater than height, or any other orientation has
            // width smaller than height; e.g. cached 1080x2340 with the device now in landscape
            // becomes 2340x1080.
            if ((context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && screenWidth > screenHeight)
                    || (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && screenWidth < screenHeight)) {
                int x = screenHeight;
                screenHeight = screenWidth;
                screenWidth = x;
            }
        }
    }

    public static int pxToDp(float pxValue) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        // A zero density is replaced by 1 to avoid dividing by zero; 55 px at density 2.75 gives
        // 20 + 0.5, so 20.
        int dp = (int) (pxValue / (density == 0 ? 1.0F : density) + 0.5f);
        return dp;
    }

    public static int pxToSp(float pxValue) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float scaledDensity = metrics.scaledDensity;
        // Same rounding as pxToDp, but uses scaledDensity, which includes the user's font scale.
        int sp = (int) (pxValue / (scaledDensity == 0 ? 1.0F : scaledDensity) + 0.5f);
        return sp;
    }

    /**
     * 解析颜色值，若为9位（#RRGGBBAA），则转为ARGB返回；为空时返回-1
     *
     * @param colorString
     * @return
     */
    public static int parseColorToInt(String colorString) {
        // Empty or null input yields Color.WHITE (0xFFFFFFFF, that is -1); a malformed string lets
        // parseColor's IllegalArgumentException through.
        int c = Color.WHITE;
        if (!TextUtils.isEmpty(colorString)) {
            c = Color.parseColor(colorString);
        }

        if (colorString != null && colorString.length() == 9) { // RGBA
            // parseColor reads eight hex digits as AARRGGBB, so for #RRGGBBAA this moves the last
            // byte to the top: "#11223344" parses to 0x11223344 and becomes 0x44112233.
            c = (c << 24) | (c >>> 8);
        }
        return c;
    }

    /**
     * 设置原始的actionBarHeight
     *
     * @param actionBarHeight
     */
    public static void setActionBarHeight(int actionBarHeight) {
        ViewUtils.actionBarHeight = actionBarHeight;
    }

    public static void setVisibilityIfValid(View view, int visibility) {
        // Does nothing for a null view, an unchanged visibility, or a value other than VISIBLE,
        // INVISIBLE or GONE.
        if (view != null && view.getVisibility() != visibility
                && isValidVisibility(visibility)) {
            view.setVisibility(visibility);
        }
    }

    public static int spToPx(float spValue) {
        Resources resources = Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // With scaledDensity 3, 14 sp gives 42 + 0.5, so 42.
        int px = (int) (spValue * metrics.scaledDensity + 0.5f);
        return px;
    }

    private static boolean isValidVisibility(int visibility) {
        return visibility == View.VISIBLE || visibility == View.GONE
                || visibility == View.INVISIBLE;
    }
}
