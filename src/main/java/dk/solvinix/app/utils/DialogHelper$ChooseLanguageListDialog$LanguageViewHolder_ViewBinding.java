/*
 * Fills a language row holder's flag image, name text and radio button from the row view, each
 * looked up by id and cast to its widget type. unbind sets all three back to null so the holder no
 * longer points at the views.
 */
package dk.solvinix.app.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class DialogHelper$ChooseLanguageListDialog$LanguageViewHolder_ViewBinding implements Unbinder {
  private DialogHelper.ChooseLanguageListDialog.LanguageViewHolder target;

  public DialogHelper$ChooseLanguageListDialog$LanguageViewHolder_ViewBinding(DialogHelper.ChooseLanguageListDialog.LanguageViewHolder target,
      View source) {
    this.target = target;

    target.flagImageView = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flagImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    DialogHelper.ChooseLanguageListDialog.LanguageViewHolder target = this.target;
    // The target is nulled before its fields are cleared, so a repeat call fails at this check
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flagImageView = null;
    target.nameTextView = null;
    target.radioButton = null;
  }
}
