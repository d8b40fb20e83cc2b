package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;
import dk.solvinix.app.ui.widgets.TopBar;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Every view here is required, so a layout missing any of these IDs fails at bind time rather than
 * leaving a null field.
 */
public class MoreProfileFragmentJava_ViewBinding extends BaseFragment_ViewBinding {
  private MoreProfileFragmentJava target;

  private View newsletterView;

  public MoreProfileFragmentJava_ViewBinding(MoreProfileFragmentJava target, View source) {
    super(target, source);

    this.target = target;

    target.fakeFocus = ViewFinder.findRequiredView(source, R.id.fake_focus, "field 'fakeFocus'");
    target.content = ViewFinder.findRequiredView(source, R.id.content, "field 'content'");
    target.textViewEmailSecond = ViewFinder.findRequiredView(source, R.id.textView_email_second, "field 'textViewEmailSecond'");
    target.editTextEmailSecond = ViewFinder.findRequiredViewAsType(source, R.id.edit_text_email_second, "field 'editTextEmailSecond'", EditText.class);
    target.editTextEmail = ViewFinder.findRequiredViewAsType(source, R.id.edit_text_email, "field 'editTextEmail'", EditText.class);
    target.editTextMobile = ViewFinder.findRequiredViewAsType(source, R.id.edit_text_mobile, "field 'editTextMobile'", EditText.class);
    // One lookup serves as both the checkbox field and the click target. The click fires after the
    // checkbox toggles, so newsletterCheckboxClick sees the new state.
    View view = ViewFinder.findRequiredView(source, R.id.newsletter_checkbox, "field 'newsletterCheckbox' and method 'newsletterCheckboxClick'");
    target.newsletterCheckbox = ViewFinder.castView(view, R.id.newsletter_checkbox, "field 'newsletterCheckbox'", CheckBox.class);
    newsletterView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.newsletterCheckboxClick();
      }
    });
    target.topBar = ViewFinder.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }
}
