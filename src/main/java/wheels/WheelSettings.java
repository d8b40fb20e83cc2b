package wheels;

/**
 * How a WheelView turns: the friction that slows it down as it settles (0 to 1).
 */
public class WheelSettings {

    float friction;

    public void setFriction(float friction) {
        this.friction = friction;
    }
}
