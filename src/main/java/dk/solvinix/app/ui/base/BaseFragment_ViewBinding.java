/*
 * Binds the optional waiting and top bar views into BaseFragment, leaving a field null when the
 * layout lacks that view, and clears both on unbind.
 */
package dk.solvinix.app.ui.base;

import android.view.View;

import butterknife.Unbinder;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.ui.widgets.WaitingInformation;

import butterknife.internal.Utils;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.waitingInformation = Utils.findOptionalViewAsType(source, R.id.waiting_information, "field 'waitingInformation'", WaitingInformation.class);
    target.topBar = Utils.findOptionalViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitingInformation = null;
    target.topBar = null;
  }
}
