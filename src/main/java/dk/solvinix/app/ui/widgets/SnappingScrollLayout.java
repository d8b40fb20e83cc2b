/*
 * Horizontal scroller that turns each qualifying fling into a jump to one of five fixed pages, 0
 * through 4, and highlights the current page in a row of indicator images. initTouchHandling must
 * run before the first touch, because it creates the GestureDetector that the touch listener
 * consults. setIndicatorSelections supplies the images that updateIndicators repaints. The current
 * page is the only state kept between gestures: FlingHandler changes it and derives the scroll
 * offset from it, and updateIndicators reads it.
 */
package dk.solvinix.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import dk.solvinix.app.R;

import java.util.List;

import logging.Logger;

public class SnappingScrollLayout extends HorizontalScrollView {
    /**
     * Index of the page on screen; FlingHandler keeps it between 0 and 4, and it picks which
     * indicator is drawn as selected.
     */
    private int currentPage = 0;
    private List<ImageView> indicators;
    private GestureDetector gestureDetector;

    public SnappingScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Resets every indicator to unselected and then marks the one at currentPage, so exactly one
     * looks selected; an empty list is left as is, and the list needs an entry at every page index
     * reached.
     */
    private void updateIndicators() {
        for (ImageView iv : indicators)
            iv.setImageResource(R.drawable.indication_unselected);

        if (indicators.isEmpty() == false)
            indicators.get(currentPage).setImageResource(R.drawable.indication_selected);
    }

    public void initTouchHandling() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // send event first to gesture
                if (gestureDetector.onTouchEvent(event)) {
                    // A handled fling consumes the event, so HorizontalScrollView never sees it
                    // and its own fling cannot override the smoothScrollTo issued by FlingHandler.
                    return true;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                }
                else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                }

                // Anything that is not a handled fling falls through to HorizontalScrollView, so
                // ordinary dragging still scrolls freely.
                return false;
            }
        });

        gestureDetector = new GestureDetector(getContext(), new FlingHandler());
    }

    public void setIndicatorSelections(List<ImageView> indicators) {
        this.indicators = indicators;
        updateIndicators();
    }

    class FlingHandler extends GestureDetector.SimpleOnGestureListener {
        int screenWidth, cardWidth, pageStep, cardPadding, peekWidth, itemSpacing, leftSpacing;

        /**
         * Measures are read once, in pixels; e.g. screen 1080, peek 120 and spacing 40 give
         * cardWidth 920, and padding 8 then gives pageStep 920 + 16 + 60 = 996.
         */
        FlingHandler() {
            screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            peekWidth = getContext().getResources().getDimensionPixelSize(R.dimen.card_total_peek_width);
            itemSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.card_total_item_spacing);
            leftSpacing = getContext().getResources().getDimensionPixelSize(R.dimen.card_left_spacing);
            cardPadding = getContext().getResources().getDimensionPixelSize(R.dimen.card_padding);

            cardWidth = screenWidth - peekWidth - itemSpacing;
            pageStep = cardWidth + (cardPadding * 2) + (peekWidth / 2);
        }

        @Override
        public boolean onFling(MotionEvent from, MotionEvent to, float velocityX, float velocityY) {
            try {
                boolean swipeRight = false;
                boolean swipeLeft = false;
                double newScrollDBL = 0;
                int newScroll = 0, leftShift = 0;

                // Needs more than 5 px of horizontal travel and a speed above 300 px/s; a finger
                // moving left (start right of end) advances a page, and one moving right goes
                // back.
                if (from.getX() - to.getX() > 5 && Math.abs(velocityX) > 300)
                    swipeRight = true;
                else if (to.getX() - from.getX() > 5 && Math.abs(velocityX) > 300)
                    swipeLeft = true;

                // At either end currentPage stays put, but the scroll and indicator refresh still
                // run and the fling is still reported as handled.
                if (swipeRight || swipeLeft) {
                    if (swipeRight) {
                        if (currentPage < 4)
                            currentPage++;
                    } else {
                        if (currentPage > 0)
                            currentPage--;
                    }

                    //Scrolling it hacky hack
                    leftShift = currentPage == 3 ? leftSpacing : 0;
                    // Each page step is shortened by a share of leftSpacing that falls from 5/5 at
                    // page 0 to 1/5 at page 4, and page 3 is pulled back a further leftSpacing;
                    // with pageStep 996 and leftSpacing 20, page 2 gives 2 * (996 - 12) = 1968 and
                    // page 3 gives 3 * (996 - 8) - 20 = 2944.
                    newScrollDBL = ((5 - currentPage) * leftSpacing) / (double)5;

                    newScrollDBL = currentPage * (pageStep - newScrollDBL);
                    newScrollDBL -= leftShift;

                    // Truncated toward zero because smoothScrollTo takes whole pixels; page 0
                    // always lands on 0.
                    newScroll = (int)newScrollDBL;

                    smoothScrollTo(newScroll, 0);

                    updateIndicators();

                    // Returning true makes GestureDetector.onTouchEvent report the fling as
                    // handled, which is what the touch listener uses to swallow the event.
                    return true;
                } else
                    return false;
            } catch (Exception e) {
                // Any exception during the calculation or repaint is logged and the fling reported
                // unhandled, so the event then reaches HorizontalScrollView.
                Logger.error("Fling", "There was an error processing the Fling event:" + e.getMessage());
                return false;
            }
        }
    }

}
