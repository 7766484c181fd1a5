// Stand-in for BlurView's RenderScriptBlur (eightbitlab.com:blurview, not served here): a
// BlurAlgorithm that can be handed to BlurViewFacade.setBlurAlgorithm. It blurs nothing.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {

    public RenderScriptBlur(Context context) {
    }
}
