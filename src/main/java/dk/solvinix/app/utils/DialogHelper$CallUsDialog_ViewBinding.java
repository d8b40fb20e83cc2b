/*
 * Binds the call-us dialog's two buttons. The constructor finds the cancel and call buttons in the
 * dialog's view and sends their clicks to cancelClicked and callClicked. unbind removes both
 * listeners and the kept button references.
 */
package dk.solvinix.app.utils;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class DialogHelper$CallUsDialog_ViewBinding implements Unbinder {
  private DialogHelper.CallUsDialog target;

  private View buttonCancelView;

  private View buttonCallView;

  public DialogHelper$CallUsDialog_ViewBinding(final DialogHelper.CallUsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancelClicked'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
    // Reusing the local view is fine because each button's listener and stored reference are set
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.button_call, "method 'callClicked'");
    buttonCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogHelper.CallUsDialog target = this.target;
    // The cleared target turns a repeated unbind into an exception rather than a second round of
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonCallView.setOnClickListener(null);
    buttonCallView = null;
  }
}
