package indicator.model;

import animation.type.AnimationType;

/**
 * Shared mutable settings read by every shape drawer at draw time, so a change here shows on the
 * next draw without rebuilding the drawers.
 */
public class IndicatorOptions {
    public int frameSizeprivate;
    public int pageSizeprivate;
    public int radiusprivate;

    public int paddingprivate;
    public int paddingLeftprivate;
    public int paddingTopprivate;
    public int paddingRightprivate;
    public int paddingBottomprivate;

    public int strokeWidthprivate;
    public float scaleFactorprivate;

    public int unselectedColorprivate;
    public int selectedColorprivate;

    public boolean interactiveprivate;
    public boolean autoVisibilityprivate;
    public boolean rtlprivate;
    public boolean fadeOnIdleprivate;

    public long animationDurationprivate;
    public long idleDurationprivate;

    public int selectedPositionprivate;
    public int currentPositionprivate;
    public int lastPositionprivate;

    public Orientation orientationprivate;
    public AnimationType animationTypeprivate;
    public DisplayMode displayMode;

    public int visibleCountprivate = 3;
    public int lastSelectedPositionprivate = -1;

    /**
     * A null animation type is replaced by NONE and stored, so later reads return the same value.
     */
    public AnimationType getAnimationType() {
        if (animationTypeprivate == null) {
            animationTypeprivate = AnimationType.NONE;
        }
        return animationTypeprivate;
    }
    /**
     * A null orientation falls back to HORIZONTAL, which decides which axis the worm drawers
     * stretch along.
     */
    public Orientation getOrientation() {
        if (orientationprivate == null) {
            orientationprivate = Orientation.HORIZONTAL;
        }
        return orientationprivate;
    }
}
