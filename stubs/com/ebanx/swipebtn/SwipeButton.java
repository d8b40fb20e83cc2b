// Stands in for com.ebanx:swipe-button (SwipeButton), which is not served here.
// A track with a knob that follows the finger; let go at the right end, the listener fires.
package com.ebanx.swipebtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwipeButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnActiveListener onActiveListener;
    private float downX;
    private float offset;

    public SwipeButton(Context context, AttributeSet attrs) {
        // In this stub only View reads the XML attributes. The library's own attributes for its
        // text, images and colours are never applied, and onDraw always uses fixed colours.
        super(context, attrs);
    }

    public void setOnActiveListener(OnActiveListener onActiveListener) {
        this.onActiveListener = onActiveListener;
    }

    private float travel() {
        return getWidth() - getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, Math.min(travel(), event.getX() - downX));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                boolean active = event.getX() - downX >= travel() * 0.9f;
                offset = active ? travel() : 0;
                invalidate();
                if (active && onActiveListener != null) {
                    onActiveListener.onActive();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(Color.rgb(0xDD, 0xE6, 0xEA));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(Color.rgb(0x2E, 0x9E, 0x6A));
        canvas.drawCircle(offset + radius, radius, radius, paint);
    }
}
