/*
 * Attaches the language picker dialog to its layout: the list view goes into the dialog's
 * recyclerView field, cancel clicks reach cancelClicked and OK clicks reach okClicked. Both
 * buttons are kept in fields because unbind must take their click listeners off before dropping
 * them.
 */
package dk.solvinix.app.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class DialogHelper$ChooseLanguageListDialog_ViewBinding implements Unbinder {
  private DialogHelper.ChooseLanguageListDialog target;

  private View buttonCancelView;

  private View buttonOkView;

  public DialogHelper$ChooseLanguageListDialog_ViewBinding(final DialogHelper.ChooseLanguageListDialog target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.locale_recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'cancelClicked'");
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
    // This listener is the only path from the layout to okClicked, where the chosen locale gets
    // saved.
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'okClicked'");
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogHelper.ChooseLanguageListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The anonymous listeners capture the dialog as a final local, so a click after unbind would
    // still reach it unless they are removed here.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
  }
}
