package animation.data.type;

import animation.data.AnimationValue;

/** A thin-worm frame: the selected rectangle's start, end and animated height. */
public class ScaleValue implements AnimationValue {
    public int rectStart;
    public int rectEnd;
    public int height;
}
