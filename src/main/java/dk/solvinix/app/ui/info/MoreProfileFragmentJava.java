/*
 * Shows the user's stored e-mail, mobile number and newsletter choice, and lets a real user edit
 * and save them. One editing flag drives updateEditUi, which switches the fields, the top bar and
 * the confirmation e-mail row between view mode and edit mode. The top bar's right button runs
 * saveOrEnterEdit. Outside edit mode it enters edit mode; inside edit mode it runs validateInput
 * and then either calls the contact-info service or, for other server modes, simulates a save
 * after a random delay. Both routes end in onSaveSuccess, which leaves edit mode and writes the
 * saved values back to DataManager.
 */
package dk.solvinix.app.ui.info;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.utils.DialogHelper;

import base.BaseActivity;

import app.data.AppUtils;
import app.data.DataManager;
import app.data.DimensionUtils;
import app.data.FragmentUtils;
import app.data.RandomDelay;
import app.data.ServerMode;
import app.data.ViewUtils;

import localization.LocaleHelper;

import tracking.Tracker;

import network.ServiceCallback;

import app.pension.data.ContactInfo;
import app.pension.data.Notice;

import app.pension.common.ApiResponse;

public class MoreProfileFragmentJava extends BaseFragment {

    @BindView(R.id.fake_focus) View fakeFocus;
    @BindView(R.id.content) View content;
    @BindView(R.id.edit_text_email) EditText editTextEmail;
    @BindView(R.id.edit_text_mobile) EditText editTextMobile;
    @BindView(R.id.edit_text_email_second) EditText editTextEmailSecond;
    @BindView(R.id.textView_email_second) View textViewEmailSecond;
    @BindView(R.id.newsletter_checkbox) CheckBox newsletterCheckbox;
    @BindView(R.id.top_bar) TopBar topBar;

    /**
     * Holds the current mode. Change it only through setEditMode so that the UI is updated to
     * match.
     */
    private boolean editing = false;

    /**
     * After the UI update, focus moves to the hidden fakeFocus view, so no edit field keeps the
     * cursor when the mode switches.
     */
    private void setEditMode(boolean editing) {
        this.editing = editing;
        updateEditUi();
        fakeFocus.requestFocus();
    }

    private void updateEditUi() {
        editTextEmail.setEnabled(editing);
        editTextMobile.setEnabled(editing);

        // Spaces are stripped in both modes and the result is written back at the end. Entering
        // edit mode therefore turns a shown "12 34 56 78" back into "12345678", which is the only
        // form isValidPhone accepts.
        String mobile = editTextMobile.getText().toString().replaceAll(" ", "");
        if (editing) {
            topBar.setRightText(getString(R.string.contact_info_button_save));
            topBar.setRightTextColors(ContextCompat.getColorStateList(getActivity(), R.color.green_grey_text_selector));
            topBar.setBackTextColor(R.color.dark_grey);
            topBar.setBackText(getString(R.string.contact_info_cancel_button));
            topBar.setChevronVisibility(false);
            newsletterCheckbox.setEnabled(true);
            textViewEmailSecond.setVisibility(View.VISIBLE);
            editTextEmailSecond.setVisibility(View.VISIBLE);

            // Padding is converted from dp so the boxed edit look has the same size on every
            // screen density. View mode sets it back to zero.
            int horizontalPadding = DimensionUtils.dpToPx(getActivity(), 18);
            int verticalPadding = DimensionUtils.dpToPx(getActivity(), 12);

            editTextEmail.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            editTextEmailSecond.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            editTextMobile.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        } else {
            // Danish 8-digit numbers are shown in groups of two
            if ("da".equals(LocaleHelper.getLanguage()) && mobile.length() == 8) {
                // For example, "12345678" becomes "12 34 56 78". Other lengths and other languages
                // are left unchanged.
                mobile = mobile.substring(0, 2) + " " + mobile.substring(2, 4) + " " + mobile.substring(4, 6) + " " + mobile.substring(6, 8);
            }
            editTextMobile.setText(mobile);

            topBar.setRightText(getString(R.string.contact_info_button_edit));
            topBar.setRightTextColor(R.color.dark_grey);
            topBar.setBackText(getString(R.string.more_back_text));
            topBar.setBackTextColor(R.color.red);
            topBar.setChevronVisibility(true);
            newsletterCheckbox.setEnabled(false);
            textViewEmailSecond.setVisibility(View.GONE);
            editTextEmailSecond.setVisibility(View.GONE);
            editTextEmail.setPadding(0, 0, 0, 0);
            editTextEmailSecond.setPadding(0, 0, 0, 0);
            editTextMobile.setPadding(0, 0, 0, 0);
        }

        editTextMobile.setText(mobile);
    }

    /**
     * Set as the top bar's right-text listener in onCreateView. The same button both enters edit
     * mode and saves.
     */
    private void onRightTextClick(View view) {
        saveOrEnterEdit();
    }

    /**
     * This runs after the click has toggled the box, so isChecked gives the new state. Only
     * ticking the box can show the warning.
     */
    @OnClick(R.id.newsletter_checkbox)
    public void newsletterCheckboxClick() {
        if (newsletterCheckbox.isChecked())
            showNewsletterWarning();
    }

    /**
     * When editing, a failed validation leaves the screen unchanged, because validateInput already
     * shows its own dialog. When not editing, only real users can enter edit mode.
     */
    private void saveOrEnterEdit() {
        if (editing) {
            if (validateInput()) {
                ViewUtils.hideKeyboard(fakeFocus);
                // Disabled so a second tap can't start another save while one is pending. It is
                // re-enabled on success, not-responding, no-internet and a service window.
                topBar.setRightTextEnabled(false);
                content.setVisibility(View.GONE);
                setLoading(true);

                // The values are captured in a final object, so the callbacks and the delayed
                // runnable save what was read at this moment. The e-mail is trimmed, but the phone
                // is sent as typed, which isValidPhone has limited to an optional plus and digits.
                final ContactInfo info = new ContactInfo();
                info.email = editTextEmail.getText().toString().trim();
                info.nyhedsbrevValgt = newsletterCheckbox.isChecked();
                info.telefon = editTextMobile.getText().toString();

                if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
                    App.getApiService().setKontaktoplysninger(info).enqueue(new ServiceCallback<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            // A response that arrives but reports failure is handled the same way
                            // as no response, which shows the saving-error dialog.
                            if (AppUtils.isSuccess(response))
                                onSaveSuccess(info);
                            else onNotResponding();
                        }

                        @Override
                        public void onNotResponding() {
                            // Every callback returns early when FragmentUtils reports the fragment
                            // unavailable, so no view or dialog is touched after the user has left
                            // the screen.
                            if (FragmentUtils.isUnavailable(MoreProfileFragmentJava.this)) {
                                return;
                            }
                            Tracker.getInstance().trackEvent(R.string.track_set_contact_info_api_failure);
                            // The form is shown again with the user's input still in the fields,
                            // so they can correct it or retry.
                            content.setVisibility(View.VISIBLE);
                            setLoading(false);
                            topBar.setRightTextEnabled(true);
                            DialogHelper.showOkDialog(getActivity(), null, getString(R.string.contact_info_error_saving));
                        }

                        @Override
                        public void onNoInternet() {
                            if (FragmentUtils.isUnavailable(MoreProfileFragmentJava.this)) {
                                return;
                            }
                            Tracker.getInstance().trackEvent(R.string.track_set_contact_info_api_failure);
                            content.setVisibility(View.VISIBLE);
                            setLoading(false);
                            topBar.setRightTextEnabled(true);
                            DialogHelper.showNoInternetDialog(getActivity());
                        }

                        @Override
                        public void onUnauthorized() {
                            if (FragmentUtils.isUnavailable(MoreProfileFragmentJava.this)) {
                                return;
                            }
                            Tracker.getInstance().trackEvent(R.string.track_set_contact_info_api_failure);
                            content.setVisibility(View.VISIBLE);
                            setLoading(false);
                            // Session expiry is passed to the hosting activity's error handling
                            // instead of being shown as a local dialog.
                            baseActivity.showError(BaseActivity.ErrorType.SESSION_EXPIRED);
                        }

                        @Override
                        public void onServiceModeError(String message) {
                            if (FragmentUtils.isUnavailable(MoreProfileFragmentJava.this)) {
                                return;
                            }
                            content.setVisibility(View.VISIBLE);
                            setLoading(false);
                            topBar.setRightTextEnabled(true);
                            // The message from the callback is passed on to the service-window
                            // error.
                            baseActivity.showError(BaseActivity.ErrorType.SERVICE_WINDOW, message);
                        }
                    });
                } else {
                    // Non-real users: simulate the save after a delay
                    new Handler().postDelayed(() -> onContactInfoSaved(info), RandomDelay.randomDelay());
                }
            }
        } else {
            // Other server modes get the access-denied dialog and stay in view mode.
            if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
                setEditMode(true);
            } else {
                DialogHelper.showAccessDeniedDialog(getActivity());
            }
        }
    }

    private void onContactInfoSaved(ContactInfo info) {
        onSaveSuccess(info);
    }

    /**
     * This is the shared end point of the real and the simulated save. setEditMode(false)
     * reformats the phone number for display, and then DataManager stores the values that were
     * sent.
     */
    private void onSaveSuccess(ContactInfo info) {
        if (FragmentUtils.isUnavailable(this)) {
            return;
        }
        Tracker.getInstance().trackEvent(R.string.track_set_contact_info_api_success);
        content.setVisibility(View.VISIBLE);
        setLoading(false);
        topBar.setRightTextEnabled(true);
        setEditMode(false);
        DataManager.getDefault().updateContactInfo(info.email, info.telefon, info.nyhedsbrevValgt);
    }

    /**
     * The checks run in a fixed order, and only the first failure is reported, in one dialog.
     * Example: an empty e-mail, mobile "12345678" and a ticked newsletter box pass the first three
     * checks and fail the fourth. The confirmation field is compared only when an e-mail is given,
     * and it must match exactly after trimming, including letter case.
     */
    private boolean validateInput() {
        String email = editTextEmail.getText().toString().trim();
        String emailSecond = editTextEmailSecond.getText().toString().trim();
        String mobile = editTextMobile.getText().toString();

        boolean valid = true;
        Notice notice = new Notice();

        // At least one contact method is required, and either one alone is enough.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
            notice.title = null;
            notice.message = getString(R.string.contact_info_error_no_email_no_mobile);
            valid = false;
        } else if (!TextUtils.isEmpty(email) && !isValidEmail(email)) {
            notice.title = getString(R.string.contact_info_error_email_title);
            notice.message = getString(R.string.contact_info_error_email_description);
            valid = false;
        } else if (!TextUtils.isEmpty(mobile) && !isValidPhone(mobile)) {
            notice.title = getString(R.string.contact_info_error_mobil_invalid_title);
            notice.message = getString(R.string.contact_info_error_mobil_invalid_description);
            valid = false;
        } else if (TextUtils.isEmpty(email) && newsletterCheckbox.isChecked()) {
            notice.title = null;
            notice.message = getString(R.string.contact_info_error_no_email_checked_newsletter_description);
            valid = false;
        } else if (!TextUtils.isEmpty(email) && (TextUtils.isEmpty(emailSecond) || !emailsMatch(email, emailSecond))) {
            notice.title = getString(R.string.contact_info_error_email_title);
            notice.message = getString(R.string.contact_info_error_email_description_2);
            valid = false;
        }

        if (!valid) {
            DialogHelper.showMessageDialog(getActivity(), notice);
        }

        return valid;
    }

    private boolean isValidEmail(String target) {
        return target.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}");
    }

    /**
     * Unlike validateInput, this does not trim the e-mail. The dialog is only a warning;
     * validateInput rejects the same combination again when the user saves.
     */
    private void showNewsletterWarning() {
        if (TextUtils.isEmpty(editTextEmail.getText().toString()) && newsletterCheckbox.isChecked()) {
            DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(null,
                    getString(R.string.contact_info_error_no_email_checked_newsletter_description),
                    getString(R.string.demo_feature_not_accessible_button), null));
        }
    }

    private boolean emailsMatch(String email, String emailSecond) {
        return email.equals(emailSecond);
    }

    /**
     * The number must be an optional leading plus followed by 6 to 25 digits, so spaces, dashes or
     * brackets make it fail. "+4512345678" passes and "12 34" fails.
     */
    private boolean isValidPhone(String target) {
        return target.matches("^\\+?[0-9]{6,25}$");
    }

    /**
     * When the e-mail field loses focus during editing, the newsletter rule is checked again, so
     * clearing the address while the box is ticked gives a warning at once.
     */
    private void onEmailFocusChanged(View view, boolean focused) {
        if (!editing) return;

        if (!focused) {
            showNewsletterWarning();
        }
    }

    /**
     * populateFields must run before setEditMode(false), because view mode formats the mobile
     * number that is already in the field.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_profile_fragment, container, false);
        ButterKnife.bind(this, view);

        topBar.setRightTextClickListener(v -> onRightTextClick(v));

        populateFields();

        setEditMode(false);

        editTextEmail.setOnFocusChangeListener((v, hasFocus) -> onEmailFocusChanged(v, hasFocus));
        // Disables the paste/copy menu on the confirmation e-mail field
        editTextEmailSecond.setCustomInsertionActionModeCallback(new ActionMode.Callback() {
            // Returning false from onCreateActionMode aborts the action mode, so the other
            // callbacks here are left empty.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        return view;
    }

    @Override protected String getAnalyticsScreenName() {
        return "MoreSettingsFragment";
    }

    @Override public String getAnalyticsTitle() {
        return getString(R.string.track_contact_info_page);
    }

    /**
     * Fills the form from DataManager's stored contact values. This runs once, when the view is
     * created.
     */
    private void populateFields() {
        editTextEmail.setText(DataManager.getDefault().getEmail());
        editTextMobile.setText(DataManager.getDefault().getTelefon());
        newsletterCheckbox.setChecked(DataManager.getDefault().getNyhedsbrevValgt());
    }
}
