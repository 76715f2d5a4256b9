/*
 * Stand-in for the ads SDK's error when a remote creator cannot be loaded.
 */
package app.quran;

public final class LoadingException extends Exception {
    public LoadingException(String message) {
        super(message);
    }

    public LoadingException(String message, Throwable cause) {
        super(message, cause);
    }
}
