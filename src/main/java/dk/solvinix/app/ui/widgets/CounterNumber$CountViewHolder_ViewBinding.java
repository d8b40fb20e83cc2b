/*
 * Binds the single number TextView of a CounterNumber.CountViewHolder from its row view when the
 * holder is built. A missing number id, or one that is not a TextView, makes the lookup throw.
 */
package dk.solvinix.app.ui.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.Utils;

public class CounterNumber$CountViewHolder_ViewBinding implements Unbinder {
  private CounterNumber.CountViewHolder target;

  public CounterNumber$CountViewHolder_ViewBinding(CounterNumber.CountViewHolder target,
      View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
