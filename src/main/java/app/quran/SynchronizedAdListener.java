/*
 * Forwards the five AdListener callbacks it overrides to the public delegate, each under the
 * shared lock and only when delegate is non-null. A null delegate therefore turns every callback
 * into a no-op. Only onAdClosed and onAdFailedToLoad stay overridable by subclasses.
 */
package app.quran;

public class SynchronizedAdListener extends AdListener {
    public AdListener delegate;

    /** Lock to keep delegate access synchronized */
    public final Object lock = new Object();

    /**
     * Dispatches the delegate onAdClosed method.
     */
    @Override
    public void onAdClosed() {
        // The null check and the call run inside one lock, so code that replaces delegate while
        // holding the same lock cannot clear it between them.
        synchronized (lock) {
            if (delegate != null) {
                delegate.onAdClosed();
            }
        }
    }

    /**
     * Dispatches the delegate onAdFailedToLoad method.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        synchronized (lock) {
            if (delegate != null) {
                delegate.onAdFailedToLoad(errorCode);
            }
        }
    }

    /**
     * Dispatches the delegate onAdLoaded method.
     */
    @Override
    public final void onAdLoaded() {
        synchronized (lock) {
            if (delegate != null) {
                delegate.onAdLoaded();
            }
        }
    }

    @Override
    public final void onAdOpened() {
        synchronized (lock) {
            if (delegate != null) {
                delegate.onAdOpened();
            }
        }
    }

    @Override
    public final void onAdClicked() {
        synchronized (lock) {
            if (delegate != null) {
                delegate.onAdClicked();
            }
        }
    }
}
