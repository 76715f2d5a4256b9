package app.quran;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Holds a fixed drawable, uri and scale. getImage wraps the drawable in a new ObjectWrapper so it
 * can be returned as IObjectWrapper.
 */
public final class NativeImage extends ImageSource.Stub {
    private final Drawable drawable;
    private final Uri uri;
    private final double scale;

   public NativeImage(final Drawable drawable, final Uri uri, final double scale) {
        super();
        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
    }

   @Override
   public final IObjectWrapper getImage() {
        return new ObjectWrapper<>(this.drawable);
    }

   @Override
   public final Uri getUri() {
        return this.uri;
    }

   @Override
   public final double getScale() {
        return this.scale;
    }
}
