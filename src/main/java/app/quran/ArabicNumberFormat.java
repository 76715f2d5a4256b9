/*
 * Maps each ASCII digit of a string to its Arabic-Indic digit and copies every other character
 * unchanged.
 */
package app.quran;

/**
 * Writes the Western digits of an Arabic text as Arabic-Indic digits.
 */
public final class ArabicNumberFormat {
    public static String format(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Example: '7' is 7 past '0', so it becomes U+0660 + 7 = U+0667. Characters that are
            // already Arabic-Indic digits pass through.
            result.append(c >= '0' && c <= '9' ? (char) ('\u0660' + (c - '0')) : c);
        }
        return result.toString();
    }
}
