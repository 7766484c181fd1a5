// Stand-in for BlurView's BlurView (eightbitlab.com:blurview, not served here): a plain
// FrameLayout that keeps the blur settings it is given. No renderer: nothing is blurred.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private BlurAlgorithm blurAlgorithm;
    private float blurRadius;
    private boolean blurAutoUpdate;
    private boolean hasFixedTransformationMatrix;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the view whose content would be blurred; the returned facade keeps the rest. */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        return new Settings();
    }

    /** Writes each setting into this view's fields. */
    private final class Settings implements BlurViewFacade {

        @Override
        public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
            frameClearDrawable = drawable;
            return this;
        }

        @Override
        public BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm) {
            blurAlgorithm = algorithm;
            return this;
        }

        @Override
        public BlurViewFacade setBlurRadius(float radius) {
            blurRadius = radius;
            return this;
        }

        @Override
        public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
            blurAutoUpdate = enabled;
            return this;
        }

        @Override
        public BlurViewFacade setHasFixedTransformationMatrix(boolean hasFixedTransformationMatrix) {
            BlurView.this.hasFixedTransformationMatrix = hasFixedTransformationMatrix;
            return this;
        }
    }
}
