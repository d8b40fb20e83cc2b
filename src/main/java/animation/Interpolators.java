/*
 * Provides shared TimeInterpolator instances and linear interpolation helpers. lerpClamped maps t
 * from tMin..tMax onto 0..1 and pins values outside that range to a or b.
 */
package animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class Interpolators {
	public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
	public static final TimeInterpolator easeInterpolator = new r0.b_2();
	public static final TimeInterpolator springInterpolator = new r0.a_2();
	public static final TimeInterpolator bounceInterpolator = new r0.c_2();
	public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

	public static float lerp(float a, float b, float t) {
		// A t of 0 gives a and 1 gives b; t outside 0..1 extrapolates, e.g. lerp(10, 20, 1.5) =
		// 25.
		return a + t * (b - a);
	}

	public static float lerpClamped(float a, float b, float tMin, float tMax, float t) {
		if (t < tMin) {
			return a;
		}
		if (t > tMax) {
			return b;
		}
		// Example: a=0, b=100, tMin=0.2, tMax=0.6, t=0.4 gives a fraction of 0.5 and returns 50.
		return lerp(a, b, (t - tMin) / (tMax - tMin));
	}
}
