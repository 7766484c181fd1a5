// Stand-in for BlurView's BlurAlgorithm (eightbitlab.com:blurview, not served here): only the
// type that BlurViewFacade.setBlurAlgorithm takes. No renderer, so it declares no blur method.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
