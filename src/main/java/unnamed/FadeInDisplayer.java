/*
 * Shows a loaded bitmap and, depending on where it came from, fades its view in; the one-argument
 * constructor enables the fade for all three sources.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public class FadeInDisplayer implements ImageDisplayer {

    private final int duration;

    private final boolean fadeNetwork;
    private final boolean fadeDisc;
    private final boolean fadeMemory;

    public FadeInDisplayer(int durationMillis) {
        this(durationMillis, true, true, true);
    }

    public FadeInDisplayer(int durationMillis, boolean fadeNetwork, boolean fadeDisc, boolean fadeMemory) {
        this.duration = durationMillis;
        this.fadeNetwork = fadeNetwork;
        this.fadeDisc = fadeDisc;
        this.fadeMemory = fadeMemory;
    }

    /**
     * Animates alpha from 0 to 1 over the given milliseconds with a decelerating curve; a null
     * view is ignored.
     */
    public static void fadeIn(View view, int durationMillis) {
        if (view != null) {
            AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
            fadeImage.setDuration(durationMillis);
            fadeImage.setInterpolator(new DecelerateInterpolator());
            view.startAnimation(fadeImage);
        }
    }

    @Override
    public void onLoadingComplete(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);

        // && binds tighter than ||, so each flag pairs only with its own source; e.g. flags false,
        // true, true fade disc and memory loads but not network ones. The bitmap is set before
        // this check either way.
        if (fadeNetwork && loadedFrom == LoadedFrom.NETWORK
            || fadeDisc && loadedFrom == LoadedFrom.DISC_CACHE
            || fadeMemory && loadedFrom == LoadedFrom.MEMORY_CACHE) {
            fadeIn(imageAware.getWrappedView(), duration);
        }
    }

}
