/*
 * Fills the five TextView fields of a CountDownWidget from its inflated count_down_widget
 * children. CountDownWidget.bindViews triggers this through ButterKnife.bind. Each lookup throws
 * if its id is missing or does not resolve to a TextView.
 */
package dk.solvinix.app.ui.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.Utils;

public class CountDownWidget_ViewBinding implements Unbinder {
  private CountDownWidget target;

  public CountDownWidget_ViewBinding(CountDownWidget target, View source) {
    this.target = target;

    target.yearText = Utils.findRequiredViewAsType(source, R.id.year, "field 'yearText'", TextView.class);
    target.daysText = Utils.findRequiredViewAsType(source, R.id.days, "field 'daysText'", TextView.class);
    target.hoursText = Utils.findRequiredViewAsType(source, R.id.hours, "field 'hoursText'", TextView.class);
    target.minutesText = Utils.findRequiredViewAsType(source, R.id.minutes, "field 'minutesText'", TextView.class);
    target.secondsText = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'secondsText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
