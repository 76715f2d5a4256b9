/*
 * Ad listener that, when an ad closes or fails to load, first delivers the owner's current state
 * to its callback and then runs the inherited handling.
 */
package app.quran;

final class TrackedActionWrapper extends SynchronizedAdListener {

    private AdController owner;

    TrackedActionWrapper(AdController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClosed() {
        this.owner.callback.deliver(this.owner.getState());
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        this.owner.callback.deliver(this.owner.getState());
        super.onAdFailedToLoad(errorCode);
    }
}
