package ui.pension;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class has to be added for a RecyclerView to make onItemClick work.
 */

public abstract class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    private final GestureDetectorCompat gestureDetector;
    /**
     * Creates a new instance of RecyclerItemClickListener
     *
     * @param context Context used by the gesture detector
     */
    protected RecyclerItemClickListener(Context context) {
        this.gestureDetector = new GestureDetectorCompat(context, new SingleTapListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Use the gesture detector to check whether the event was a click.
        final View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // childView is null when the touch falls outside every item. The detector is then not fed
        // that event, so it only sees events that land over a child.
        if (null != childView && gestureDetector.onTouchEvent(event)) {
            // If so, call the method that will be implemented by sub classes.
            onItemClick(recyclerView.getChildAdapterPosition(childView), childView);
        }
        // The event is never consumed here, so scrolling and the children's own touch handling
        // still receive it.
        return super.onInterceptTouchEvent(recyclerView, event);
    }

    /**
     * Handle a tap for a given recyclerview item.
     *
     * @param position the item position that was tapped.
     * @param view     the view of the tapped item.
     */
    public abstract void onItemClick(final int position, final View view);

    /**
     * Helper class for detecting single taps.
     */
    private static class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(final MotionEvent event) {
            // A single tap is reported as handled. Every other gesture keeps the default result of
            // false.
            return true;
        }
    }
}
