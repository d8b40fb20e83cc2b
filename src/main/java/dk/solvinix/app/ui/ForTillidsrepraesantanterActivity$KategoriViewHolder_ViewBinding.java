/*
 * Binds a KategoriViewHolder to its category row: the view with id headerBox becomes trBox, the
 * header widget, and item_list becomes documentList, the nested list of documents. unbind nulls
 * both fields and drops the target, so a repeat call throws.
 */
package dk.solvinix.app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandableListChevronRight;

public class ForTillidsrepraesantanterActivity$KategoriViewHolder_ViewBinding implements Unbinder {
  private ForTillidsrepraesantanterActivity.KategoriViewHolder target;

  public ForTillidsrepraesantanterActivity$KategoriViewHolder_ViewBinding(ForTillidsrepraesantanterActivity.KategoriViewHolder target,
      View source) {
    this.target = target;

    // The field name and the view id differ here: trBox is read from headerBox.
    target.trBox = Utils.findRequiredViewAsType(source, R.id.headerBox, "field 'trBox'", WhiteBoxExpandableListChevronRight.class);
    target.documentList = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'documentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForTillidsrepraesantanterActivity.KategoriViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trBox = null;
    target.documentList = null;
  }
}
