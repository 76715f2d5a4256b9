package com.dalbevex.android.kuranturkce;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayDeque;

/**
 * Runs the app's background tasks (AsyncTask) from a queue that the tests drain together with the
 * main looper, so a test sees the state after all work has settled.
 */
final class Settle {
    private static final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();

    private Settle() {
    }

    /** Sends the app's background tasks to the queue; call before the first screen starts. */
    static void background() {
        tasks.clear();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    /** Runs the main looper and the queued background work until neither has anything left. */
    static void all() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
            while (!tasks.isEmpty()) {
                tasks.poll().run();
                shadowOf(Looper.getMainLooper()).idle();
            }
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }
}
