/*
 * Connects FreeChoiceApproveActivity's fields and click handlers to the views of its inflated
 * layout. The constructor finds each required view under source and writes it into the activity's
 * package-visible fields. It wires four views to the activity's click methods through
 * DebouncingOnClickListener. It keeps its own references to those clickable views so that unbind
 * can detach their listeners and clear every field it filled. unbind can succeed only once; a
 * second call throws.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ebanx.swipebtn.SwipeButton;

import dk.solvinix.app.R;

public class FreeChoiceApproveActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null here means the bindings were already cleared.
     */
    private FreeChoiceApproveActivity target;

    private View documentView;

    private View registrationSuccessButtonOkView;

    private View okButtonView;

    /**
     * Kept only so unbind can remove its listener, since the activity has no field for the
     * send-myself link.
     */
    private View sendMyselfLinkView;

    public FreeChoiceApproveActivity_ViewBinding(final FreeChoiceApproveActivity target, final View source) {
        this.target = target;

        View view;
        // A required lookup fails if the id is absent from the layout. The description string
        // names the field or method for that failure message.
        target.unreadIndicatorWrapper = Utils.findRequiredView(source, R.id.unread_indicator_wrapper, "field 'unreadIndicatorWrapper'");
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView.class);
        target.clip = Utils.findRequiredView(source, R.id.clip, "field 'clip'");
        // The document view is both a field and a click target routed to onDocumentClick.
        view = Utils.findRequiredView(source, R.id.document, "field 'document' and method 'onDocumentClick'");
        target.document = view;
        documentView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(final View clicked) {
                        target.onDocumentClick();
                    }
                });
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.registrationSuccess = Utils.findRequiredView(source, R.id.registration_success, "field 'registrationSuccess'");
        target.swipeButton = Utils.findRequiredViewAsType(source, R.id.swipe_btn, "field 'swipeButton'", SwipeButton.class);
        target.footer = Utils.findRequiredView(source, R.id.footer, "field 'footer'");
        // ok_button is routed to onOkSendMyselfClick, so tapping it sends the registration again
        // without IP.
        view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onOkSendMyselfClick'");
        target.okButton = view;
        okButtonView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(final View clicked) {
                        target.onOkSendMyselfClick();
                    }
                });
        // Only a listener is bound here; the activity never stores this view.
        view = Utils.findRequiredView(source, R.id.send_myself_link, "method 'onSendMyselfClick'");
        sendMyselfLinkView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(final View clicked) {
                        target.onSendMyselfClick();
                    }
                });
        // The success panel's OK button closes the task through
        // registrationSuccessButtonOkClicked.
        view = Utils.findRequiredView(source, R.id.registration_success_button_ok, "method 'registrationSuccessButtonOkClicked'");
        registrationSuccessButtonOkView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(final View clicked) {
                        target.registrationSuccessButtonOkClicked();
                    }
                });
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be cleared before the activity's fields are nulled.
        final FreeChoiceApproveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind hits the exception above instead of touching
        // released views.
        this.target = null;

        target.unreadIndicatorWrapper = null;
        target.description = null;
        target.titleTextView = null;
        target.dateTextView = null;
        target.clip = null;
        target.document = null;
        target.content = null;
        target.registrationSuccess = null;
        target.swipeButton = null;
        target.footer = null;
        target.okButton = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        documentView.setOnClickListener(null);
        documentView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
        sendMyselfLinkView.setOnClickListener(null);
        sendMyselfLinkView = null;
        registrationSuccessButtonOkView.setOnClickListener(null);
        registrationSuccessButtonOkView = null;
    }
}
