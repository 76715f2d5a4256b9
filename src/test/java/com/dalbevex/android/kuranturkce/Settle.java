/*
 * Test helper in which each static method performs one user step and then calls all(), so no step
 * returns until both the main looper and the queued AsyncTask work are empty. home() and openRow()
 * begin with background(), which nulls the app's static singletons through reflection and routes
 * AsyncTask execution into the shared tasks queue. start() builds each screen with Robolectric and
 * records its controller, so pauseAndResume() can drive that screen's lifecycle later. next() and
 * tap() work from what the app actually started or shows, and fail the test with a message when
 * nothing matches. recitation() and brokenRecitation() point the app's static recitation URL at a
 * local HTTP server and make external storage writable and mounted.
 */
package com.dalbevex.android.kuranturkce;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.HashMap;

import app.quran.AppConstants;
import app.quran.FontSizeHelper;
import app.quran.NotesDatabaseHelper;
import app.quran.RecitationServer;

/**
 * Drives the app as a user does: starts the launcher screen, follows the screens it opens, taps
 * views by their text, popup rows and dialog buttons, and runs the app's background tasks (AsyncTask)
 * from a queue drained with the main looper, so a test sees the state after all work has settled.
 */
final class Settle {
    /**
     * AsyncTask work waiting to run. The executor installed in background() fills it, and all()
     * drains it in order on the test thread.
     */
    private static final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
    /**
     * Controller of every screen started through start(), keyed by its activity, so
     * pauseAndResume() can move a screen through its lifecycle when the caller holds only the
     * Activity.
     */
    private static final HashMap<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

    private Settle() {
    }

    /**
     * Sends the app's background tasks to the queue; call before the first screen starts. The
     * app's process-wide state (open database, alarm manager, consent) starts afresh, as in a new
     * process, since a test's application is new.
     */
    static void background() {
        // A renamed or missing field ends the test with an AssertionError instead of leaving the
        // old value in place.
        try {
            Field helper = NotesDatabaseHelper.class.getDeclaredField("instance");
            helper.setAccessible(true);
            // The first null is the receiver, which is allowed because the field is static.
            helper.set(null, null);
            for (String name : new String[] {"database", "alarmManager"}) {
                Field field = FontSizeHelper.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field consent = ConsentInformation.class.getDeclaredField("instance");
            consent.setAccessible(true);
            consent.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // As after a tap on the launcher, the windows start in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // Tasks left over from an earlier test are dropped before the new executor takes over.
        tasks.clear();
        // From here on, an AsyncTask's execute() only adds the task to the queue. It runs when
        // all() polls it.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    /** Runs the main looper and the queued background work until neither has anything left. */
    static void all() {
        // The looper and the queue feed each other, so they are drained in turns. For example, a
        // tap starts task A, which is queued; polling A posts its result to the looper; idle()
        // runs onPostExecute, which may start task B; the inner loop then polls B. The outer check
        // repeats the whole cycle if the last pass left messages due.
        do {
            // idle() runs only the messages due at the current clock time, and isIdle() also
            // ignores delayed ones, so posts with a delay do not keep this loop going.
            shadowOf(Looper.getMainLooper()).idle();
            while (!tasks.isEmpty()) {
                tasks.poll().run();
                shadowOf(Looper.getMainLooper()).idle();
            }
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Starts the home screen as the launcher does and lets its data setup finish. */
    static CoranActivity home() {
        // background() comes first so the queue and executor are in place before CoranActivity's
        // onCreate can start a task.
        background();
        return start(CoranActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** From a new start, taps the home button of a list screen and opens the row at this position. */
    static <T extends Activity> T openRow(String button, Class<? extends ListActivity> listScreen, int position, Class<T> screen) {
        // Every call begins from a fresh home screen and reset app state, whatever the test opened
        // before.
        CoranActivity home = home();
        tap(home, button);
        ListActivity lists = next(home, listScreen);
        ListView rows = lists.getListView();
        // performItemClick needs a row view, so the adapter builds one for the position, with no
        // recycled view and the list as parent. The position is also passed as the row id: for
        // position 2, getView(2, null, rows) is clicked as position 2 with id 2, whatever the
        // adapter's getItemId says.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        return next(lists, screen);
    }

    /** Starts a screen with this intent, to the resumed state. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the screen is laid out
        // before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.put(controller.get(), controller);
        // Work the screen started during those lifecycle calls is finished before the caller gets
        // it.
        all();
        return controller.get();
    }

    /** Starts the next screen of this class that the app asked for, passing over other requests. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent;
        do {
            // getNextStartedActivity() removes the intent it returns. Each pass therefore sees the
            // next request, and any request passed over is lost to later next() calls.
            intent = shadowOf(from).getNextStartedActivity();
            // Running out of requests fails with the expected class named, instead of a
            // NullPointerException on the next line.
            assertNotNull("no " + expected.getSimpleName() + " was started", intent);
        } while (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName()));
        return start(expected, intent);
    }

    /** Leaves the screen in the background and brings it back, as switching apps does. */
    static void pauseAndResume(Activity activity) {
        // The activity must have been started through start(); otherwise it has no controller
        // here.
        controllers.get(activity).pause().stop().restart().start().resume();
        all();
    }

    /** Taps the view that shows this text, or the clickable view that holds it. */
    static void tap(Activity activity, String text) {
        // The search starts at the decor view, so it covers the screen's whole window but not
        // dialogs or popups, which have windows of their own.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        // Text inside a clickable row is usually not clickable itself, so the walk climbs to the
        // nearest clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        all();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text still matches a plain String. The
        // search is depth-first in child order, and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the screen's "⋮" popup with its button and taps the row at this position. */
    static void popupRow(Activity activity, int buttonId, int position) {
        // The click must come first, because it is what shows the popup that
        // getLatestPopupWindow() then returns.
        activity.findViewById(buttonId).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // This works only for popups whose content holds a ListView with the id listView1.
        ListView rows = (ListView) popup.getContentView().findViewById(R.id.listView1);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        all();
    }

    /**
     * This is the latest dialog shown anywhere in the application, not only on one screen, and it
     * must be an AlertDialog.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps one of the latest dialog's buttons (AlertDialog.BUTTON_POSITIVE and the like). */
    static void button(int which) {
        // The click goes through the button view, so the app's listener runs as it would for a
        // real tap.
        dialog().getButton(which).performClick();
        all();
    }

    /** The latest dialog's message. */
    static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Serves the recitation of a chapter's first verses from the stand-in server, points the app at
     * it, and lets the app write the external storage, mounted.
     */
    static RecitationServer recitation(int chapter, int verses) throws IOException {
        // Each call gets a new temporary folder, so files from an earlier call are not served.
        File served = Files.createTempDirectory("recitation").toFile();
        for (int verse = 1; verse <= verses; verse++) {
            // Names are chapter then verse, each padded to three digits: chapter 2, verse 5 gives
            // 002005.mp3. Each file holds three bytes, so only the transfer is exercised, not real
            // audio.
            Files.write(new File(served, String.format("%03d%03d.mp3", chapter, verse)).toPath(), new byte[] {1, 2, 3});
        }
        RecitationServer server = new RecitationServer(served);
        // The URL is a static setting and stays pointed at this server until something sets it
        // again.
        AppConstants.recitationUrl = server.getBaseUrl();
        storage();
        return server;
    }

    /**
     * Points the app at a recitation server whose every transfer breaks off after a few bytes, as
     * when the connection drops, and lets the app write the external storage, mounted.
     */
    static HttpServer brokenRecitation() throws IOException {
        // Port 0 lets the system choose a free port, which is read back below for the URL. A
        // backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 means a chunked body with no declared size, so the client cannot spot
            // the short body from a length; only the broken transfer shows it.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[] {1, 2, 3});
            // The flush sends the three bytes, so the client receives part of the body before the
            // exchange fails.
            exchange.getResponseBody().flush();
            // Throwing out of the handler makes the server give up on the exchange and close the
            // connection partway through the body.
            throw new IOException("connection dropped");
        });
        server.start();
        // The URL is built the same way as RecitationServer.getBaseUrl(), ending with '/'.
        AppConstants.recitationUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        storage();
        return server;
    }

    private static void storage() {
        // Both settings apply to the whole application, not to one screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }
}
