/*
 * Version switch for loading drawables. API 21 and up pass the theme to Resources.getDrawable;
 * older versions use the one-argument form, which takes no theme.
 */
package app.quran;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Loads a drawable with the given theme where the platform supports themed drawables.
 */
public final class DrawableLoader {
    @SuppressWarnings("deprecation")
    public static Drawable loadDrawable(Resources resources, int id, Resources.Theme theme) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resources.getDrawable(id, theme);
        }
        // The theme argument is dropped on these versions.
        return resources.getDrawable(id);
    }
}
