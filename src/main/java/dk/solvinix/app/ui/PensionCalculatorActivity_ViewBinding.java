/*
 * Connects the activity's view fields and its calculate button to the inflated layout, and
 * disconnects them again. The constructor looks up each view by id under source and assigns it to
 * the matching field, so the activity can only use the fields after this runs. It also gives the
 * calculate button a click listener that calls onCalculateClick. unbind nulls every field and the
 * button listener, and target doubles as the marker that the bindings are still live.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxWithValueAndTabs;

public class PensionCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind call throws.
   */
  private PensionCalculatorActivity target;

  /**
   * Kept so that unbind can remove the click listener, which otherwise holds a reference to the
   * activity.
   */
  private View calculateButtonView;

  public PensionCalculatorActivity_ViewBinding(final PensionCalculatorActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so a layout change shows up here rather than as a later null.
    target.editTextAge = Utils.findRequiredViewAsType(source, R.id.edit_text_age, "field 'editTextAge'", EditText.class);
    target.seekbarAge = Utils.findRequiredViewAsType(source, R.id.seekbar_age, "field 'seekbarAge'", SeekBar.class);
    target.ageMin = Utils.findRequiredViewAsType(source, R.id.age_min, "field 'ageMin'", TextView.class);
    target.ageMax = Utils.findRequiredViewAsType(source, R.id.age_max, "field 'ageMax'", TextView.class);
    target.editTextAmount = Utils.findRequiredViewAsType(source, R.id.edit_text_amount, "field 'editTextAmount'", EditText.class);
    target.fakeFocus = Utils.findRequiredView(source, R.id.fake_focus, "field 'fakeFocus'");
    target.seekbarAmount = Utils.findRequiredViewAsType(source, R.id.seekbar_amount, "field 'seekbarAmount'", SeekBar.class);
    target.amountMin = Utils.findRequiredViewAsType(source, R.id.amount_min, "field 'amountMin'", TextView.class);
    target.amountMax = Utils.findRequiredViewAsType(source, R.id.amount_max, "field 'amountMax'", TextView.class);
    target.resultWhiteBox = Utils.findRequiredViewAsType(source, R.id.result_white_box, "field 'resultWhiteBox'", WhiteBoxWithValueAndTabs.class);
    target.resultWrapper = Utils.findRequiredView(source, R.id.result_wrapper, "field 'resultWrapper'");
    target.returnHeader = Utils.findRequiredViewAsType(source, R.id.return_header, "field 'returnHeader'", Header.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.demoText = Utils.findRequiredViewAsType(source, R.id.demo_description_text, "field 'demoText'", TextView.class);
    target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calculate_button, "method 'onCalculateClick'");
    calculateButtonView = view;
    // The debouncing listener ignores clicks that arrive in rapid succession, so a quick double
    // tap does not start a second calculation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCalculateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PensionCalculatorActivity target = this.target;
    // Reading and then clearing target first makes repeated calls fail fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextAge = null;
    target.seekbarAge = null;
    target.ageMin = null;
    target.ageMax = null;
    target.editTextAmount = null;
    target.fakeFocus = null;
    target.seekbarAmount = null;
    target.amountMin = null;
    target.amountMax = null;
    target.resultWhiteBox = null;
    target.resultWrapper = null;
    target.returnHeader = null;
    target.scrollView = null;
    target.topBar = null;
    target.demoText = null;
    target.readMoreLink = null;

    // Detaching the listener drops its reference to the activity.
    calculateButtonView.setOnClickListener(null);
    calculateButtonView = null;
  }
}
