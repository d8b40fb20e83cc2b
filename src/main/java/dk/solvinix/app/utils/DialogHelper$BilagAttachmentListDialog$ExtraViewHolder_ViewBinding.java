/*
 * Wires the attachment row holder to its layout: the constructor stores the row's name text view
 * on the holder, and unbind sets it back to null so the holder no longer points at the row view.
 */
package dk.solvinix.app.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class DialogHelper$BilagAttachmentListDialog$ExtraViewHolder_ViewBinding implements Unbinder {
  private DialogHelper.BilagAttachmentListDialog.ExtraViewHolder target;

  public DialogHelper$BilagAttachmentListDialog$ExtraViewHolder_ViewBinding(DialogHelper.BilagAttachmentListDialog.ExtraViewHolder target,
      View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogHelper.BilagAttachmentListDialog.ExtraViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
  }
}
