/*
 * Stand-in for the location SDK's three-int parcel (version, first and second value).
 */
package app.quran;

public final class TripleIntData {
    public final int versionCode;
    public final int firstValue;
    public final int secondValue;

    public TripleIntData(int versionCode, int firstValue, int secondValue) {
        this.versionCode = versionCode;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
