/*
 * Stand-in for the ads SDK's wrapper around a creator loader.
 */
package app.quran;

public final class CreatorWrapper {
    public final AdapterBridge.CreatorLoader loader;

    public CreatorWrapper(AdapterBridge.CreatorLoader loader) {
        this.loader = loader;
    }
}
