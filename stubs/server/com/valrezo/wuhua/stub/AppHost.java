// Stand-in for the phone that hosts the app: runs it in Robolectric against StubServer, as the start command and the tests do.
package com.valrezo.wuhua.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.utils.UserUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AppHost {
    private static final AtomicInteger requests = new AtomicInteger();
    private static volatile int generation;

    // the app's requests run on io threads that the host counts; what the app scheduled (its answers on the main
    // thread among them) runs only while the test that made it lasts
    static {
        final ExecutorService io = Executors.newCachedThreadPool();
        final Scheduler scheduler = Schedulers.from(run -> {
            requests.incrementAndGet();
            io.execute(() -> {
                try {
                    run.run();
                } finally {
                    requests.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(s -> scheduler);
        RxJavaPlugins.setScheduleHandler(run -> {
            final int scheduled = generation;
            return () -> {
                if (scheduled == generation) {
                    run.run();
                }
            };
        });
    }

    // starts (once) the server stand-in, points the app's settings at it and clears its store;
    // the app's statics are cleared as a new process would have them
    public static StubServer server() throws Exception {
        StubServer server = StubServer.shared();
        // the last test's requests still on their way end before the store is cleared; their answers are dropped.
        // Not waitFor: it runs the main looper, where those answers would still run before the generation moves on
        for (long end = System.currentTimeMillis() + 20000; requests.get() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        generation++;
        server.reset();
        MyApplication.userBean = null;
        MyApplication.AUTH = null;
        MyApplication.UUID = null;
        MyApplication.systemBean = null;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife re-enables clicks from a posted task, which a new test's looper no longer runs
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData.putString("WEBURL", server.redirectUrl());
        return server;
    }

    // runs the main thread until the condition holds (answers arrive on other threads)
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // a tap, and the main thread run after it (ButterKnife takes the next click after that)
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // a pull to refresh: the spinner never finishes here, so the listener the app set is called as the pull would
    public static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    // whether the screen's loading dialog (加载中...) is up
    public static boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ProgressDialog && dialog.isShowing();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void waitForText(final View view, final String text) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return texts(view).contains(text);
            }
        });
    }

    // a saved login of this user, restored as the app does at a restart
    public static void savedLogin(StubServer server, String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        UserUtil.setUserBean(app, new Gson().fromJson(server.signIn(mobile), UserBean.class));
        app.onCreate();
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    // opens the activity that the given one started last, with that intent, and waits as a person would until the
    // app has no request on its way and has run every answer
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(final Activity from) throws Exception {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        T next = open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        waitFor(() -> requests.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        return next;
    }

    // the manifest's launcher, with the permissions the manifest asks for granted, followed to its next screen
    public static <T extends Activity> T launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        return follow(launcher);
    }

    // the texts a person sees in a view, in order, each after " | "
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
