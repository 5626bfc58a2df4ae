/*
 * Mutable set of indicator settings and position state, shared by reference with every drawer.
 * Fields are public and assigned directly. The two getters fill in defaults the first time they
 * see null.
 */
package indicator.model;

import animation.type.AnimationType;

public class IndicatorOptions {
    public int frameSize;
    public int pageSize;
    public int radius;

    public int padding;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public int strokeWidth;
    public float scaleFactor;

    public int unselectedColor;
    public int selectedColor;

    public boolean interactive;
    public boolean autoVisibility;
    public boolean rtl;
    public boolean fadeOnIdle;

    public long animationDuration;
    public long idleDuration;

    public int selectedPosition;
    public int currentPosition;
    public int lastPosition;

    public Orientation orientation;
    public AnimationType animationType;
    public DisplayMode displayMode;

    public int visibleCount = 3;
    /**
     * visibleCount starts at 3, and lastSelectedPosition starts at -1, which is below any index.
     */
    public int lastSelectedPosition = -1;

    public AnimationType getAnimationType() {
        // A null value is replaced by NONE and stored, so direct reads of the field see NONE only
        // after this getter has run once.
        if (animationType == null) {
            animationType = AnimationType.NONE;
        }
        return animationType;
    }
    public Orientation getOrientation() {
        // A null value is replaced by HORIZONTAL and stored in the field, so later direct reads
        // also see it.
        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }
        return orientation;
    }
}
