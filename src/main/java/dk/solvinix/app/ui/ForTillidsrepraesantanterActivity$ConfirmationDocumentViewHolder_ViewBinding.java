/*
 * Fills the holder's text field from the row view with id text when constructed, and nulls it on
 * unbind so the holder stops pointing at that row's view.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class ForTillidsrepraesantanterActivity$ConfirmationDocumentViewHolder_ViewBinding implements Unbinder {
  private ForTillidsrepraesantanterActivity.ConfirmationDocumentViewHolder target;

  public ForTillidsrepraesantanterActivity$ConfirmationDocumentViewHolder_ViewBinding(ForTillidsrepraesantanterActivity.ConfirmationDocumentViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ForTillidsrepraesantanterActivity.ConfirmationDocumentViewHolder target = this.target;
    // The target is cleared before its field, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
