/*
 * Connects the general-purpose two-button dialog to its layout. The constructor fills the title,
 * description, divider and both button fields, and routes left and right button clicks to
 * buttonLeftClicked and buttonRightClicked. unbind nulls those five fields and then detaches the
 * two listeners.
 */
package dk.solvinix.app.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class DialogHelper$IPDialog_ViewBinding implements Unbinder {
  private DialogHelper.IPDialog target;

  private View buttonLeftView;

  private View buttonRightView;

  public DialogHelper$IPDialog_ViewBinding(final DialogHelper.IPDialog target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks that the same
    // view is a Button. The description string names both uses so an error message points at
    // either.
    view = Utils.findRequiredView(source, R.id.button_left, "field 'buttonLeft' and method 'buttonLeftClicked'");
    target.buttonLeft = Utils.castView(view, R.id.button_left, "field 'buttonLeft'", Button.class);
    buttonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonLeftClicked();
      }
    });
    // The divider sits between the two buttons, and the dialog hides it whenever either button
    // label is missing.
    target.buttonDivider = Utils.findRequiredView(source, R.id.button_divider, "field 'buttonDivider'");
    view = Utils.findRequiredView(source, R.id.button_right, "field 'buttonRight' and method 'buttonRightClicked'");
    target.buttonRight = Utils.castView(view, R.id.button_right, "field 'buttonRight'", Button.class);
    buttonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogHelper.IPDialog target = this.target;
    // unbind must run once per binding; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descriptionTextView = null;
    target.buttonLeft = null;
    target.buttonDivider = null;
    target.buttonRight = null;

    buttonLeftView.setOnClickListener(null);
    buttonLeftView = null;
    buttonRightView.setOnClickListener(null);
    buttonRightView = null;
  }
}
