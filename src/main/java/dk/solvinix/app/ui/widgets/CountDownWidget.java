/*
 * Counts down to a target time given in epoch milliseconds and shows what remains as years, days,
 * hours, minutes and seconds in five bound TextViews. setCountDownTime first cancels any running
 * timer. For -1 or a past time it ends at once; otherwise it starts a one-second CountDownTimer
 * whose ticks recompute the breakdown from the wall clock. Every ending path sets finished, zeroes
 * the display and notifies overCallback if one is set. Detaching the view cancels the timer.
 */
package dk.solvinix.app.ui.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import localization.LocaleHelper;

import logging.Logger;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

public class CountDownWidget extends LinearLayout {

    public interface CountDownOverListener {
        public void onOver();
    }

    @BindView(R.id.days)
    TextView daysText;
    @BindView(R.id.hours)
    TextView hoursText;
    @BindView(R.id.minutes)
    TextView minutesText;
    @BindView(R.id.seconds)
    TextView secondsText;
    @BindView(R.id.year)
    TextView yearText;

    /**
     * Optional. It must be set before setCountDownTime if an immediate ending for a past or -1
     * time is to be reported.
     */
    private CountDownOverListener overCallback;
    /**
     * The current timer, replaced on each setCountDownTime call after the previous one is
     * cancelled.
     */
    private CountDownTimer timer;

    public CountDownWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    private void resetDisplay() {
        // Passing -1 in every slot makes updateDisplay show 0 everywhere.
        updateDisplay(-1, -1, -1, -1, -1);
    }

    /**
     * Set by every ending path and never cleared, even when a new countdown is started.
     */
    private boolean finished = false;

    private void bindViews() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.count_down_widget, this, true));
    }

    private void updateDisplay(long years, long days, long hours, long minutes, long seconds) {
        String yearStr = "" + (years == -1 ? "0" : years);
        String daysStr = days == -1 ? "0" : String.valueOf(days);
        String hoursStr = hours == -1 ? "0" : String.valueOf(hours);
        String minutesStr = hours == -1 ? "0" : String.valueOf(minutes);
        String secondsStr = hours == -1 ? "0" : String.valueOf(seconds);

        yearText.setText(yearStr);
        daysText.setText(daysStr);
        hoursText.setText(hoursStr);
        minutesText.setText(minutesStr);
        secondsText.setText(secondsStr);
    }

    public boolean isFinished() {
        return finished;
    }

    public void setCountDownTime(long millis) {
        if (timer != null) {
            timer.cancel();
            resetDisplay();
        }

        // -1 is treated as the no-data value: the widget ends straight away without starting a
        // timer.
        if (millis == -1) {
            Logger.info("CountDownWidget", "Invalid countdown data");
            finished = true;
            resetDisplay();
            if (overCallback != null) {
                overCallback.onOver();
            }
            return;
        }

        long current = System.currentTimeMillis();
        // diff is the time left in milliseconds. For example, a target 90,000 ms after now gives a
        // 90-second timer.
        long diff = millis - current;

        // A diff of exactly 0 still starts a timer.
        if (diff < 0) {
            Logger.info("CountDownWidget", "Countdown is in the past");
            finished = true;
            resetDisplay();
            if (overCallback != null) {
                overCallback.onOver();
            }
            return;
        }

        // The target becomes a LocalDateTime by formatting the Calendar in the default time zone
        // and parsing that text back with the same pattern and locale.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale());

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale());

        // Each tick measures from LocalDateTime.now() to the target, so the values shown follow
        // the wall clock.
        timer = new CountDownTimer(diff, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                LocalDateTime now = LocalDateTime.now();

                LocalDateTime theFutureDay = null;
                try {
                    // The parse runs on every tick, reusing the dateFormat, calendar and formatter
                    // captured from setCountDownTime.
                    theFutureDay = LocalDateTime.parse(dateFormat.format(calendar.getTime()), formatter);
                } catch (Exception e) {
                    Logger.error("CountDownWidget", "Error parsing date", e);
                }
                // A failed parse ends the countdown the same way onFinish does, and it also
                // cancels the timer from inside its own tick.
                if (theFutureDay == null) {
                    finished = true;
                    resetDisplay();
                    if (overCallback != null) {
                        overCallback.onOver();
                    }

                    if (timer != null) {
                        timer.cancel();
                    }

                    return;
                }

                // Break the remaining time down one unit at a time, largest first
                long years = now.until(theFutureDay, ChronoUnit.YEARS);
                // Each unit is measured from now and then added back, so the next smaller unit
                // counts only the remainder. For example, 1 day 2 h 5 min 30 s ahead gives 0, 1,
                // 2, 5 and 30.
                now = now.plusYears(years);
                long days = now.until(theFutureDay, ChronoUnit.DAYS);
                now = now.plusDays(days);
                long hours = now.until(theFutureDay, ChronoUnit.HOURS);
                now = now.plusHours(hours);
                long minutes = now.until(theFutureDay, ChronoUnit.MINUTES);
                now = now.plusMinutes(minutes);
                long seconds = now.until(theFutureDay, ChronoUnit.SECONDS);
                now = now.plusSeconds(seconds);

                updateDisplay(years, days, hours, minutes, seconds);
            }

            @Override
            public void onFinish() {
                Logger.info("CountDownWidget", "onFinish");
                // Takes the same ending path as a past target: finished is set, the display is
                // zeroed and the callback is notified.
                finished = true;
                resetDisplay();
                if (overCallback != null) {
                    overCallback.onOver();
                }
            }
        };

        timer.start();
    }

    public void setOverCallback(CountDownOverListener overCallback) {
        this.overCallback = overCallback;
    }

    /**
     * The countdown ends with the screen that shows it; PensionFragment sets a new one on the
     * widget of its next view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
