/*
 * Stand-in for the ads SDK's request enums: the error kinds of a failed load and the request
 * options.
 */
package app.quran;

public final class AdRequestTypes {
    public enum Flags {
        INTERNAL_ERROR, INVALID_REQUEST, NETWORK_ERROR, NO_FILL
    }

    public enum Option {
        TAG_FOR_CHILD_DIRECTED, NOT_TAGGED, NOT_CHILD_DIRECTED;

        public static Option[] all() {
            return values();
        }
    }
}
