/*
 * Butter Knife binding for MoreProfileFragment that follows the same pattern, but most of its
 * views are optional. findViewById and findOptionalViewAsType leave a field null when the layout
 * has no such id, so the fragment must cope with null views. Only the newsletter checkbox is
 * required, because its click is bound to newsletterCheckboxClick through a debouncing listener.
 * unbind clears every field and the listener, and throws if it is called twice.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;
import dk.solvinix.app.ui.widgets.TopBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MoreProfileFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MoreProfileFragment target;

  private View newsletterView;

  public MoreProfileFragment_ViewBinding(MoreProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    target.fakeFocus = source.findViewById(R.id.fake_focus);
    target.content = source.findViewById(R.id.content);
    target.textViewEmailSecond = source.findViewById(R.id.textView_email_second);
    target.editTextEmailSecond = Utils.findOptionalViewAsType(source, R.id.edit_text_email_second, "field 'editTextEmailSecond'", EditText.class);
    target.editTextEmail = Utils.findOptionalViewAsType(source, R.id.edit_text_email, "field 'editTextEmail'", EditText.class);
    target.editTextMobile = Utils.findOptionalViewAsType(source, R.id.edit_text_mobile, "field 'editTextMobile'", EditText.class);
    // This view is required even though the field lookups are optional, because a click method
    // needs a view to attach to. A view of the wrong type still fails in castView.
    View view = Utils.findRequiredView(source, R.id.newsletter_checkbox, "method 'newsletterCheckboxClick'");
    target.newsletterCheckbox = Utils.castView(view, R.id.newsletter_checkbox, "field 'newsletterCheckbox'", CheckBox.class);
    newsletterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.newsletterCheckboxClick();
      }
    });
    target.topBar = Utils.findOptionalViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    MoreProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.fakeFocus = null;
    target.content = null;
    target.textViewEmailSecond = null;
    target.editTextEmailSecond = null;
    target.editTextEmail = null;
    target.editTextMobile = null;
    target.newsletterCheckbox = null;
    // The stored newsletterView is used here because the fragment's field was set to null just
    // above.
    newsletterView.setOnClickListener(null);
    newsletterView = null;
    target.topBar = null;
    super.unbind();
  }
}
