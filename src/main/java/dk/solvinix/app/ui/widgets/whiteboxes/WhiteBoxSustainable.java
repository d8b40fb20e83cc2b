/*
 * A card for one SustainabilityItem. It shows the category's header, description and unit, plays a
 * looping animation, and runs a counter that starts at startValue and grows by changePrSec every
 * second. The constructor stores the item, takes the whole part of the start value, then inflates,
 * binds and populates the card. populate builds the digit views and starts a Timer whose task
 * posts tick to the UI thread once a second. tick keeps digits and counterNumbers in step, lowest
 * digit first, and only changes views when the whole part rises. Detaching the card from its
 * window cancels the timer.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.info.InfoSustainableCardFragment;
import dk.solvinix.app.ui.widgets.CounterNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.pension.data.SustainabilityItem;

public class WhiteBoxSustainable extends FrameLayout {

    /**
     * Entry i belongs to the digit i places from the right, the same order that digits uses.
     */
    private List<CounterNumber> counterNumbers = new ArrayList<>();

    @BindView(R.id.card) ConstraintLayout card;
    @BindView(R.id.text1) TextView text1;
    @BindView(R.id.info) ImageView info;
    @BindView(R.id.text2) TextView text2;
    @BindView(R.id.counter) LinearLayout counter;
    @BindView(R.id.text3) TextView text3;
    @BindView(R.id.animation_view) LottieAnimationView animation;

    private final SustainabilityItem data;

    /**
     * The fractional part is kept here so that small rates add up. With changePrSec at 0.25, for
     * example, the whole value rises once every 4 ticks.
     */
    private double currentValue;
    private long lastWholeValue;

    private BaseFragment fragment;

    private Timer timer;

    public WhiteBoxSustainable(Context context, SustainabilityItem data, BaseFragment fragment) {
        super(context);
        this.data = data;
        this.currentValue = data.startValue;
        // The cast truncates, so a start value of 12.9 shows as 12.
        this.lastWholeValue = (int)this.currentValue;
        this.fragment = fragment;
        setup();
    }

    /**
     * position counts the digit's place from the right. A dot goes in before every third position,
     * so 1234567 reads 1.234.567. The dot is inserted at the front of counter, left of the views
     * already there.
     */
    private void addDigit(int position, int digit) {
        // add dot
        if (position % 3 == 0 && position > 0) {
            TextView text = new TextView(getContext(), null, 0, R.style.Text_XLarge_Black_PB);
            counter.addView(text, 0);
            text.setText(".");
            // The size is set after addView because the container supplies the layout params. The
            // dot takes the digit height and the fixed dot width.
            text.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.number_height);
            text.getLayoutParams().width =  getContext().getResources().getDimensionPixelSize(R.dimen.dot_size);
        }
        // Each call appends one entry. Callers pass positions 0, 1, 2 and so on in order, which
        // keeps list index and position equal.
        this.counterNumbers.add(new CounterNumber(digit, getContext(), counter));
    }

    /**
     * This is the screen width in pixels minus the peek and spacing dimensions. populate uses it
     * to size the card.
     */
    public static int getAvailableCardWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels
                - context.getResources().getDimensionPixelSize(R.dimen.card_total_peek_width)
                - context.getResources().getDimensionPixelSize(R.dimen.card_total_item_spacing);
    }

    private void setup() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.white_box_with_sustainable, this, true));
        populate();
    }

    /**
     * This holds the digits of the shown whole value, lowest first, as returned by toDigits.
     */
    int[] digits;

    private void tick() {
        this.currentValue += this.data.changePrSec;
        final long thisWholeValue = (long)this.currentValue;
        // Views change only when the whole part grows. A fractional gain or a fall leaves
        // lastWholeValue and the digits untouched, while currentValue keeps moving.
        if (thisWholeValue - this.lastWholeValue > 0) {
            int[] newDigits = toDigits(thisWholeValue);
            // check if increasing magnitude
            for (int i = this.digits.length; i < newDigits.length; i++) {
                // One digit view per new position, from the lowest up, so a jump of several
                // digits in one tick gets them all.
                addDigit(i, 0);
            }
            // For example, going from 999.6 plus 0.5 to 1000.1 turns 999 into 1000. The loop above
            // has added position 3 with a dot before it, and this loop then updates all four
            // digits.
            for (int i = 0; i < newDigits.length; i++) {
                int oldVal;
                // New positions count as 0, which matches the 0 they were created with just above.
                if (i > this.digits.length - 1) {
                    oldVal = 0;
                } else {
                    oldVal = this.digits[i];
                }
                int newVal = newDigits[i];
                // This is the number of forward steps needed to reach the new digit. From 9 to 0
                // it is (0+10-9)%10 = 1, and from 3 to 3 it is 0.
                int amtToSpin = (newVal + 10 - oldVal) % 10;
                this.counterNumbers.get(i).setValue(amtToSpin, newVal);
            }
            this.digits = newDigits;
            this.lastWholeValue = thisWholeValue;
        }
    }

    private int[] toDigits(long num) {
        char[] chars = String.valueOf(num).toCharArray();
        int[] res = new int[chars.length];
        // The characters are reversed so that res[0] is the ones digit, for example 1234 becomes
        // [4, 3, 2, 1].
        for (int i = chars.length - 1; i >= 0; i--) {
            res[chars.length - 1 - i] = Character.getNumericValue(chars[i]);
        }
        return res;
    }

    private void populate() {
        card.getLayoutParams().width =getAvailableCardWidth(getContext());
        text1.setText(getContext().getString(data.category.header));
        text2.setText(getContext().getString(data.category.description));
        text3.setText(getContext().getString(data.category.unit));
        info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the info icon has the owning fragment open an info fragment built from
                // this item.
                fragment.replaceFragment(fragment, InfoSustainableCardFragment.newInstance(data));
            }
        });

        // animation
        animation.setAnimation(data.category.animation);
        animation.loop(true);
        animation.playAnimation();

        // The first digits come from the truncated start value. They are added from position 0 up,
        // so the dots and counterNumbers line up.
        this.digits = toDigits(this.lastWholeValue);
        for (int i = 0; i < this.digits.length; i++) {
            addDigit(i, this.digits[i]);
        }
        // The Timer runs its task on a background thread, so tick is posted to the UI thread,
        // which requires the context to be an Activity. The first run comes without delay, and
        // later runs follow every 1000 ms.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tick();
                    }
                });
            }
        }, 0, 1000);

    }

    /**
     * The counter stops for good once the card leaves the screen; HomeFragment builds new cards
     * when its view is made again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel stops further timer runs. A tick that has already been posted to the UI thread
        // still runs.
        timer.cancel();
    }
}
