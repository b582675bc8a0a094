/*
 * Serves as the base class and static helper set for the Robolectric tests. Before each test it
 * starts PortalServer on a data file and points UrlRes's static URL fields at the server, and
 * after each test it stops it. The server field is static, so a test that restarts on edited data
 * changes what every helper uses. Replies arrive on background threads, so waitFor, settle and
 * idle all work by running the main looper. login, next and tap chain activity starts through the
 * application shadow's queue of started intents, while row and texts read the UI as a user sees
 * it.
 */
package io.cordova.jingmao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import io.cordova.jingmao.activity.LoginNewActivity;
import portal.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper and base of the tests: the portal stand-in with a fresh copy of its data for each
 * test, UrlRes pointed at it, and the app's start.
 */
public abstract class Portal {
    public static final String STUDENT = "20210001", STUDENT_PWD = "123456", TEACHER = "T1001", TEACHER_PWD = "654321";
    /**
     * The field is static so that the static helpers and the subclass tests reach the running
     * server, and each start overwrites it.
     */
    public static PortalServer server;

    @Before
    public void startPortal() {
        // JUnit runs a superclass @Before ahead of the subclass's own, so the server is up before
        // any test body starts.
        start();
    }

    @After
    public void stopPortal() {
        stop();
    }

    public static PortalServer start() {
        return start("stubs/portal/data.json");
    }

    /** Starts the portal on a copy of data.json that edit has changed (for data no user of data.json has). */
    public static PortalServer start(Consumer<JSONObject> edit) {
        try {
            // Feature.OrderedField keeps the object keys in file order, so the rewritten copy
            // lists its fields as data.json does.
            JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/portal/data.json")),
                    StandardCharsets.UTF_8), Feature.OrderedField);
            edit.accept(data);
            // deleteOnExit removes the temporary copy when the JVM exits, not at the end of the
            // test.
            File file = File.createTempFile("data", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
            return start(file.getPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The same on another data file, e.g. a test's edited copy of data.json. */
    public static PortalServer start(String dataJson) {
        server = PortalServer.start(dataJson);
        String url = server.url();
        // All the home-page endpoints share the server's base URL, while the image and timetable
        // URLs add their own paths to it.
        UrlRes.HOME_URL = UrlRes.HOME2_URL = UrlRes.HOME4_URL = UrlRes.HOME_NEWS_URL = UrlRes.HOME_wyy_URL = url;
        UrlRes.HOME3_URL = url + "/portal/public/getImg?path=";
        UrlRes.teacherClassUrl = url + "/weiyingyong/tTable_cy";
        UrlRes.studentClassUrl = url + "/weiyingyong/sTable_cy";
        return server;
    }

    public static void stop() {
        // Idling before the stop lets posted main-thread work finish while the server can still
        // answer.
        idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is 15 seconds, after which the wait fails with an AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs the main-thread callbacks of replies that have landed, and the short
            // sleep gives the background threads time to deliver more.
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the callback that satisfied the condition posted.
        idle();
    }

    /** Lets pending replies land: polls for a short while. */
    public static void settle() {
        // The condition depends on time alone, so this simply idles and sleeps for 600 ms, which
        // suits checks that expect nothing to change.
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        // performClick runs the listener synchronously, and idle then runs anything the listener
        // posted.
        view.performClick();
        idle();
    }

    /** Starts the app at its launcher, logs in and returns the activity it opens (Main2Activity on success). */
    public static Activity login(String account, String password) {
        ActivityController<LoginNewActivity> login = Robolectric.buildActivity(LoginNewActivity.class).setup();
        LoginNewActivity activity = login.get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity.findViewById(R.id.btn_login));
        // The wait ends on any one of three outcomes: the login screen finishing, a recorded
        // activity start, or a toast such as a failed login.
        waitFor(() -> activity.isFinishing() || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // Only a finishing login screen counts as success, and otherwise the login activity itself
        // is returned so a test can read its state.
        return activity.isFinishing() ? next() : activity;
    }

    /** Builds the activity that was started last, as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        // The intent is removed from the queue, so two calls build two different activities, and a
        // call with none queued fails on the null intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The cast is unchecked, so assigning the result to a T that differs from the started
            // class throws ClassCastException at the caller.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Passing the intent keeps its extras, so the activity sees what the app put in them.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view as a user would; returns the activity it started, or null when it started none. */
    public static Intent tap(View view) {
        // Clearing the queue first means a null result can only mean that this tap started
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(view);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row at position of a list or grid, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // findViewByPosition returns null for rows that are not laid out, so the list is scrolled
        // to the row first.
        list.scrollToPosition(position);
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            throw new AssertionError("no row " + position);
        }
        return row;
    }

    /** The shown texts under a view, one per line, as a user reads them. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when the view or any of its ancestors is not visible, so hidden
        // subtrees add nothing.
        if (!view.isShown()) {
            return;
        }
        // EditTexts are skipped as inputs, and empty TextViews add no line, so a blank field
        // leaves no empty line behind.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // The walk is depth-first in child order, which matches top-to-bottom reading in these
        // layouts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
