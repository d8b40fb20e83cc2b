// Stands in for io.ghyeok.stickyswitch:stickyswitch (StickySwitch), which is not served here.
// A two-way switch: a track with a knob at the left or right; a tap moves the knob across.
package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StickySwitch extends View {

    public enum Direction {
        LEFT, RIGHT
    }

    public interface OnSelectedChangeListener {
        void onSelectedChange(Direction direction, String text);
    }

    private static final long ANIMATION_DURATION = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Direction direction = Direction.LEFT;
    private int switchColor = Color.GRAY;
    private OnSelectedChangeListener listener;

    public StickySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> setDirection(direction == Direction.LEFT ? Direction.RIGHT : Direction.LEFT, true, true));
    }

    public void setDirection(Direction direction, boolean isAnimate) {
        setDirection(direction, isAnimate, true);
    }

    public void setDirection(Direction direction, boolean isAnimate, boolean shouldTriggerSelected) {
        // isAnimate is ignored, so the knob jumps to its side at once, where the library animates
        // the move.
        this.direction = direction;
        invalidate();
        if (shouldTriggerSelected && listener != null) {
            // Always passes empty text, where the library passes the text of the side that was
            // selected.
            listener.onSelectedChange(direction, "");
        }
    }

    public long getAnimationDuration() {
        return ANIMATION_DURATION;
    }

    public void setSwitchColor(int color) {
        switchColor = color;
        invalidate();
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(switchColor);
        float centerX = direction == Direction.LEFT ? radius : getWidth() - radius;
        canvas.drawCircle(centerX, radius, radius, paint);
    }
}
