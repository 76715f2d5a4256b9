/*
 * Stand-in for the ads SDK's loaded-ad description, handed to AdEventListener.onAdLoaded.
 */
package app.quran;

public final class LoadedAdInfo {
    public final AdRequestImpl request;

    public LoadedAdInfo(AdRequestImpl request) {
        this.request = request;
    }
}
