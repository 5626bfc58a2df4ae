package animation.type;

/** How the page indicator animates between pages. */
public enum AnimationType {
    NONE, SCALE, SCALE_DOWN, FILL
}
