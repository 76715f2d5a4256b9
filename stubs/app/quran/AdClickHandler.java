/*
 * Stand-in for the ads SDK's click callback, which an ad listener may also implement.
 */
package app.quran;

public interface AdClickHandler {
    void onAdClicked();
}
