/*
 * Stand-in for the ads SDK's ad controller: its state and the callback that receives it.
 */
package app.quran;

public final class AdController {
    public final Callback callback;
    private int state;

    public AdController(Callback callback) {
        this.callback = callback;
    }

    public int getState() {
        return state;
    }

    public interface Callback {
        void deliver(int state);
    }
}
