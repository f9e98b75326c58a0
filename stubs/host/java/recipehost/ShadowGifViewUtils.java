package recipehost;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in, for Robolectric runs, of android-gif-drawable's resource loading: its native library is
 * Android's own and never loads on the JVM, so a GifImageView shows its drawables as a plain
 * ImageView. Registered for every run in src/test/resources/robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
