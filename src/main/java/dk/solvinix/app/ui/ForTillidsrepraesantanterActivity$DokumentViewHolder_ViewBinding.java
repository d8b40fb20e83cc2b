/*
 * Binds a DokumentViewHolder to its row: the constructor copies the views with ids link and
 * checkbox from the source view into the holder's fields, and unbind sets both back to null. It
 * drops the target as it does so, which means it works only once.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class ForTillidsrepraesantanterActivity$DokumentViewHolder_ViewBinding implements Unbinder {
  private ForTillidsrepraesantanterActivity.DokumentViewHolder target;

  public ForTillidsrepraesantanterActivity$DokumentViewHolder_ViewBinding(ForTillidsrepraesantanterActivity.DokumentViewHolder target,
      View source) {
    this.target = target;

    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
    // Each lookup carries its field name, so a missing or wrongly typed view can be traced to the
    // field it was meant for.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ForTillidsrepraesantanterActivity.DokumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.link = null;
    target.checkbox = null;
  }
}
