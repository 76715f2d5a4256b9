/*
 * Stand-in for the play-services task callbacks.
 */
package app.quran;

public final class TaskCallbacks {
    public interface TaskCallbackMarker {
        void runInBackground(String name);
    }
}
