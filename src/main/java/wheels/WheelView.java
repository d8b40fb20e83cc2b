package wheels;

import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a list like a wheel: setOffset moves the list along its axis by the given pixels, slowing
 * down with the settings' friction, and reports when it has settled.
 */
public class WheelView {

    public interface OnSettledListener {
        void onSettled(Direction direction, boolean byScroll, int offset, float velocity);
    }

    private static final long TURN_MILLIS = 600;

    private final RecyclerView list;
    private final Direction direction;
    private WheelSettings settings = new WheelSettings();
    private OnSettledListener onSettledListener;

    public WheelView(RecyclerView list, Direction direction) {
        this.list = list;
        this.direction = direction;
    }

    public void setSettings(WheelSettings settings) {
        this.settings = settings;
    }

    /**
     * Space in pixels kept free before the first item.
     */
    public void setItemSpacing(float spacing) {
        list.setPadding(0, (int) spacing, 0, 0);
    }

    public void setOnSettledListener(OnSettledListener listener) {
        this.onSettledListener = listener;
    }

    public void setOffset(int offset) {
        list.animate()
                .translationY(offset)
                .setDuration(TURN_MILLIS)
                .setInterpolator(new DecelerateInterpolator(1f + settings.friction))
                .withEndAction(() -> {
                    if (onSettledListener != null) {
                        onSettledListener.onSettled(direction, false, offset, 0f);
                    }
                });
    }
}
