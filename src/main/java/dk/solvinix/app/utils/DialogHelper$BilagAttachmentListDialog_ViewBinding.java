/*
 * Connects the attachment list dialog to its inflated layout. The constructor puts the list view
 * into the dialog's recyclerView field and routes cancel button clicks to cancelClicked. The
 * button is kept in a field so that unbind can take its listener off and drop every reference it
 * set.
 */
package dk.solvinix.app.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class DialogHelper$BilagAttachmentListDialog_ViewBinding implements Unbinder {
  private DialogHelper.BilagAttachmentListDialog target;

  private View buttonCancelView;

  public DialogHelper$BilagAttachmentListDialog_ViewBinding(final DialogHelper.BilagAttachmentListDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the layout lacks the id
    // or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.extra_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancelClicked'");
    buttonCancelView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so cancelClicked is not run twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogHelper.BilagAttachmentListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
  }
}
