package wheels;

/**
 * The axis a WheelView turns along.
 */
public enum Direction {
    VERTICAL
}
