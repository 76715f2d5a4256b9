/*
 * Stand-in for the consent library's ConsentStatus (the library is not served by any registry).
 */
package com.google.ads.consent;

public enum ConsentStatus {
    /**
     * No PERSONALIZED value, unlike the library.
     */
    UNKNOWN, NON_PERSONALIZED
}
