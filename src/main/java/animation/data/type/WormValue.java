package animation.data.type;

import animation.data.AnimationValue;

/** A worm frame: the selected rectangle's start and end along the indicator. */
public class WormValue implements AnimationValue {
    public int rectStart;
    public int rectEnd;
}
