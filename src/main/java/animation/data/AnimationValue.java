package animation.data;

/** The values of one animation frame, handed to a shape drawer. */
public interface AnimationValue {
}
