/*
 * Binds the biometric prompt dialog. Five views go into the dialog's fields: the fingerprint and
 * face icon wrappers, a spacer, the title and the description. The cancel and enable buttons
 * forward their clicks to cancelClicked and enableClicked. unbind clears the five fields, detaches
 * both listeners and drops the kept buttons.
 */
package dk.solvinix.app.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class DialogHelper$IPBiometricAskDialog_ViewBinding implements Unbinder {
  private DialogHelper.IPBiometricAskDialog target;

  private View buttonCancelView;

  private View buttonEnableView;

  public DialogHelper$IPBiometricAskDialog_ViewBinding(final DialogHelper.IPBiometricAskDialog target,
      View source) {
    this.target = target;

    View view;
    // The wrappers and the spacer are bound as plain View without a cast, since the dialog only
    // changes their visibility.
    target.fingerprintIconWrapper = Utils.findRequiredView(source, R.id.fingerprint_icon_wrapper, "field 'fingerprintIconWrapper'");
    target.faceIconWrapper = Utils.findRequiredView(source, R.id.face_icon_wrapper, "field 'faceIconWrapper'");
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancelClicked'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
    // A missing enable button makes construction throw with a message naming method
    // 'enableClicked'; by then the cancel listener is already attached.
    view = Utils.findRequiredView(source, R.id.button_enable, "method 'enableClicked'");
    buttonEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogHelper.IPBiometricAskDialog target = this.target;
    // A second unbind on the same binding throws here, because the first call has already cleared
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fingerprintIconWrapper = null;
    target.faceIconWrapper = null;
    target.space = null;
    target.title = null;
    target.description = null;

    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonEnableView.setOnClickListener(null);
    buttonEnableView = null;
  }
}
