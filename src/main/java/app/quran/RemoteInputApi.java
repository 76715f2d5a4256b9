/*
 * Declares, as abstract getters, the fields a notification remote input carries: result key,
 * label, choices, allowed data types, the free-form flag and extras.
 */
package app.quran;

import android.os.Bundle;

import java.util.Set;

/**
 * The fields of a notification's remote input, as RemoteInputImpl holds them.
 */
public class RemoteInputApi {
    public abstract static class RemoteInputSpec {
        public abstract String getResultKey();

        public abstract CharSequence getLabel();

        public abstract CharSequence[] getChoices();

        public abstract Set<String> getAllowedDataTypes();

        public abstract boolean isAllowFreeFormInput();

        public abstract Bundle getExtras();
    }
}
