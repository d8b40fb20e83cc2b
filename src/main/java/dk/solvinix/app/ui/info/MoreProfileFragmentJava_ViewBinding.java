/*
 * Butter Knife binding for MoreProfileFragmentJava. The constructor finds each view by id in the
 * inflated layout and assigns it to the fragment's package-visible fields. If a required view is
 * missing or has the wrong type, it fails with an exception that names the field. The newsletter
 * checkbox also gets a debouncing click listener that forwards to newsletterCheckboxClick. unbind
 * reverses all of this and may be called only once.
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

public class MoreProfileFragmentJava_ViewBinding extends BaseFragment_ViewBinding {
  private MoreProfileFragmentJava target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's own field has been
   * cleared.
   */
  private View newsletterView;

  public MoreProfileFragmentJava_ViewBinding(MoreProfileFragmentJava target, View source) {
    super(target, source);

    this.target = target;

    target.fakeFocus = Utils.findRequiredView(source, R.id.fake_focus, "field 'fakeFocus'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.textViewEmailSecond = Utils.findRequiredView(source, R.id.textView_email_second, "field 'textViewEmailSecond'");
    target.editTextEmailSecond = Utils.findRequiredViewAsType(source, R.id.edit_text_email_second, "field 'editTextEmailSecond'", EditText.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_text_email, "field 'editTextEmail'", EditText.class);
    target.editTextMobile = Utils.findRequiredViewAsType(source, R.id.edit_text_mobile, "field 'editTextMobile'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.newsletter_checkbox, "field 'newsletterCheckbox' and method 'newsletterCheckboxClick'");
    target.newsletterCheckbox = Utils.castView(view, R.id.newsletter_checkbox, "field 'newsletterCheckbox'", CheckBox.class);
    newsletterView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a single tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.newsletterCheckboxClick();
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    MoreProfileFragmentJava target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.fakeFocus = null;
    target.content = null;
    target.textViewEmailSecond = null;
    target.editTextEmailSecond = null;
    target.editTextEmail = null;
    target.editTextMobile = null;
    target.newsletterCheckbox = null;
    newsletterView.setOnClickListener(null);
    newsletterView = null;
    target.topBar = null;
    super.unbind();
  }
}
