/*
 * Wires eleven view fields of ForTillidsrepraesantanterActivity to its layout: the constructor
 * looks each view up under the source view and assigns it, and unbind reverses this by nulling
 * every field. onCreate calls ButterKnife.bind after setContentView, so every view is already in
 * the inflated layout when these lookups run.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ebanx.swipebtn.SwipeButton;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.TopBar;

public class ForTillidsrepraesantanterActivity_ViewBinding implements Unbinder {
  private ForTillidsrepraesantanterActivity target;

  public ForTillidsrepraesantanterActivity_ViewBinding(ForTillidsrepraesantanterActivity target,
      View source) {
    this.target = target;

    // fakeFocus, content and confirmationWrapper are read as plain View, which is enough for the
    // visibility and keyboard calls made on them; the other fields are cast to their declared
    // types.
    target.fakeFocus = Utils.findRequiredView(source, R.id.fake_focus, "field 'fakeFocus'");
    target.emptyErrorText = Utils.findRequiredViewAsType(source, R.id.empty_error, "field 'emptyErrorText'", TextView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    // The address field is held as a TextView, which is all the activity needs to read the typed
    // text.
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_text_email, "field 'editTextEmail'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.confirmationWrapper = Utils.findRequiredView(source, R.id.confirmation_wrapper, "field 'confirmationWrapper'");
    target.confirmationEmailReceiver = Utils.findRequiredViewAsType(source, R.id.confirmation_email_receiver, "field 'confirmationEmailReceiver'", TextView.class);
    target.confirmationDocuments = Utils.findRequiredViewAsType(source, R.id.confirmation_documents, "field 'confirmationDocuments'", RecyclerView.class);
    target.confirmationOkButton = Utils.findRequiredViewAsType(source, R.id.confirmationOkButton, "field 'confirmationOkButton'", Button.class);
    target.swipeButton = Utils.findRequiredViewAsType(source, R.id.swipe_btn, "field 'swipeButton'", SwipeButton.class);
  }

  @Override
  public void unbind() {
    ForTillidsrepraesantanterActivity target = this.target;
    // Throwing on a second call stops the fields from being cleared twice and shows that unbind
    // was called again after it had already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeFocus = null;
    target.emptyErrorText = null;
    target.content = null;
    target.editTextEmail = null;
    target.recyclerView = null;
    target.topBar = null;
    target.confirmationWrapper = null;
    target.confirmationEmailReceiver = null;
    target.confirmationDocuments = null;
    target.confirmationOkButton = null;
    target.swipeButton = null;
  }
}
