/*
 * Links WhiteBoxSimpleText's one text field to its view by id, and sets it back to null on unbind.
 * ButterKnife.bind in that box finds this class by the box's class name followed by _ViewBinding.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.Utils;

public class WhiteBoxSimpleText_ViewBinding implements Unbinder {
  private WhiteBoxSimpleText target;

  @UiThread
  public WhiteBoxSimpleText_ViewBinding(WhiteBoxSimpleText target, View source) {
    this.target = target;

    // The lookup fails with an error naming the field if the id is absent or the view is not a
    // TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteBoxSimpleText target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
