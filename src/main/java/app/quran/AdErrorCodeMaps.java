/*
 * Builds lookup tables that turn enum ordinals and option positions into small case numbers,
 * filled once by the static initializer when the class loads. Entries left unset stay 0, so a
 * switch over them falls to its default branch.
 */
package app.quran;

public final class AdErrorCodeMaps {

    // Switch case index for each Flags ordinal
    public static final int[] flagSwitchMap = new int[AdRequestTypes.Flags.values().length];
    // Switch case index for each Option position
    private static int[] optionSwitchMap;

    static {
        try {
            // Each write has its own try, so a constant missing at runtime skips only that entry.
            flagSwitchMap[AdRequestTypes.Flags.INTERNAL_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            flagSwitchMap[AdRequestTypes.Flags.INVALID_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            flagSwitchMap[AdRequestTypes.Flags.NETWORK_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            flagSwitchMap[AdRequestTypes.Flags.NO_FILL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Positions 2, 1 and 0 are mapped in reverse to cases 1, 2 and 3, so the array needs at
        // least three entries.
        optionSwitchMap = new int[AdRequestTypes.Option.all().length];
        try {
            optionSwitchMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            optionSwitchMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            optionSwitchMap[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
