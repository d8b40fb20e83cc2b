/*
 * Builds a one-digit rolling counter: a RecyclerView listing ten digits from a base value, placed
 * at the front of the given LinearLayout and driven by a WheelView. setValue records the target
 * and moves the wheel by one number height per step from the base digit. When the wheel reports
 * that it has settled, the target becomes the base, and refreshDigits rebuilds the list so the
 * target digit comes first and the view's translation is reset.
 */
package dk.solvinix.app.ui.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;

import java.util.ArrayList;
import java.util.List;

import wheels.Direction;
import wheels.WheelSettings;
import wheels.WheelView;

public class CounterNumber {
    /**
     * Holds only the one view the constructor creates; refreshDigits reads index 0.
     */
    private List<RecyclerView> digitViews = new ArrayList<>(10);
    private WheelView wheel;
    private ArrayList<Integer> digits;
    private DigitAdapter digitAdapter;
    private int baseValue;
    /**
     * Pixel height of one digit, used by setValue as the size of each step.
     */
    private int numberHeight;
    /**
     * Target recorded by setValue; the settled listener copies it into baseValue.
     */
    private int currentValue;

    public CounterNumber(int startValue, Context context, LinearLayout parent) {
        numberHeight = context.getResources().getDimensionPixelSize(R.dimen.number_height);
        int numberWidth = context.getResources().getDimensionPixelSize(R.dimen.number_width);
        int numberHeightTotal = context.getResources().getDimensionPixelSize(R.dimen.number_height_total);
        // 1 dp converted to pixels for the current display, used as the wheel's item spacing.
        float spaceDp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());

        RecyclerView digitView = new RecyclerView(context);
        digitViews.add(digitView);
        // Adding the view to parent first gives it layout params, which the next two lines resize.
        // Index 0 places it before any children parent already has.
        parent.addView(digitView, 0);

        digitView.getLayoutParams().height = numberHeightTotal;
        digitView.getLayoutParams().width = numberWidth;

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        digitView.setLayoutManager(layoutManager);

        digits = new ArrayList<>();
        baseValue = startValue;
        // For a start value of 7, the list is 7, 8, 9, 0, 1 and so on up to 6, so position 0 shows
        // the base digit.
        for (int i = baseValue; i < (baseValue + 10); i++) {
            digits.add(i % 10);
        }
        digitAdapter = new DigitAdapter(digits);

        digitView.setAdapter(digitAdapter);

        wheel = new WheelView(digitView, Direction.VERTICAL);
        WheelSettings settings = new WheelSettings();
        settings.setFriction(0.5f);
        wheel.setSettings(settings);
        wheel.setItemSpacing(spaceDp);

        // Once the wheel has settled, rebase the digit list on the target value
        wheel.setOnSettledListener((direction, byScroll, offset, velocity) -> {
            baseValue = currentValue;
            refreshDigits();
        });
    }

    public void setValue(int spinSteps, int valueTo) {
        currentValue = valueTo;
        // The offset is one number height per step from the base digit to the target digit. For
        // example, base 3 to target 5 with a number height of 40 px gives -80.
        wheel.setOffset(-((valueTo - baseValue % 10 + 10) % 10) * numberHeight);
    }

    public void refreshDigits() {
        digits.clear();
        for (int i = baseValue; i < (baseValue + 10); i++) {
            digits.add(i % 10);
        }
        digitAdapter.items = digits;
        // notifyDataSetChanged redraws every row from the rebuilt list.
        digitAdapter.notifyDataSetChanged();

        // Resetting translationY puts the list back at rest, with position 0 holding the new base
        // digit.
        digitViews.get(0).setTranslationY(0);
    }

    public static class CountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.number)
        TextView number;
        public CountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows each Integer as text in an R.layout.item row. Its items field is reassigned by
     * refreshDigits.
     */
    private static class DigitAdapter extends RecyclerView.Adapter<CountViewHolder> {
        private List<Integer> items;

        public DigitAdapter(List<Integer> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return (items == null) ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(CountViewHolder holder, int position) {
            Integer item = items.get(position);
            holder.number.setText(item.toString());
        }

        @Override
        public CountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new CountViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false));
        }
    }
}
