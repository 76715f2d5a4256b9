/*
 * Stand-in for the play-services background thread that runs one named job; no job is known here.
 */
package app.quran;

public final class BackgroundTask extends Thread {
    public BackgroundTask(TaskCallbacks.TaskCallbackMarker owner, String name) {
        super(name);
    }
}
