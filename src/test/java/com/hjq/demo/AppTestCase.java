package com.hjq.demo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hjq.demo.config.ServerConfig;
import com.hjq.demo.ui.activity.CopyActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Runs the app under Robolectric against the server stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new StubServer(0).start();
            System.setProperty(ServerConfig.HOST_PROPERTY, server.getHost());
        }
    }

    /** Runs the main looper, letting replies from the server arrive, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Waits until no request is running: no wait dialog shows. */
    public static void awaitRequests() {
        String loading = RuntimeEnvironment.getApplication().getString(R.string.common_loading);
        await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(loading)));
    }

    public static <T extends Activity> T launch(Class<T> clazz, Intent intent) {
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** Opens the screen that this one started last. */
    public static Activity follow(Activity from) {
        Intent intent = nextStarted(from);
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Shows the fragment in the copy screen, the host type that most fragments name. */
    public static <F extends Fragment> F host(F fragment) {
        CopyActivity activity = launch(CopyActivity.class, null);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_copy_fragment, fragment).commitNow();
        await(() -> true);
        return fragment;
    }

    /** Runs the action with the server out of reach, as when the network drops. */
    public static void offline(Runnable action) {
        System.setProperty(ServerConfig.HOST_PROPERTY, "http://localhost:1/");
        try {
            action.run();
        } finally {
            System.setProperty(ServerConfig.HOST_PROPERTY, server.getHost());
        }
    }

    /** A failed next page: the toast shows, and the footer is ready for the next drag. */
    public static void failNextPage(SmartRefreshLayout refresh) {
        offline(() -> drag(refresh, -600, () -> lastToast().contains("网络")));
        idleFor(1000);
        if (refresh.getState() != RefreshState.None) {
            fail("load more not finished: " + refresh.getState());
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags a finger over the view, dy pixels a stroke (negative: up), as a person does, until the condition holds. */
    public static void drag(View view, float dy, BooleanSupplier until) {
        for (int stroke = 0; stroke < 5 && !until.getAsBoolean(); stroke++) {
            long down = SystemClock.uptimeMillis();
            float x = view.getWidth() / 2f;
            float y = view.getHeight() / 2f;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 10; step++) {
                idleFor(16);
                view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
            }
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
            idleFor(1000);
        }
        await(until);
    }

    public static boolean noMoreData(SmartRefreshLayout layout) {
        try {
            Field field = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            field.setAccessible(true);
            return field.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String lastToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts a person sees in this view tree, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
