/*
 * Stand-in for the ads SDK's ad controller: its state and the callback that receives it.
 */
package app.quran;

public final class AdController {
    public Callback callback;
    private int state;

    public int getState() {
        return state;
    }

    public interface Callback {
        void deliver(int state);
    }
}
