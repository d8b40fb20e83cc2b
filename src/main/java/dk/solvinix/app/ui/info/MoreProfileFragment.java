/*
 * Shows the user's stored e-mail, mobile number and newsletter choice, and lets the user switch
 * between a read-only view and an edit mode. The top bar's right-hand button drives both modes: in
 * view mode it enters edit mode, and in edit mode it validates the fields and saves them. The
 * isEditing flag is the state shared by all handlers, and applyEditState renders it into field
 * enablement, padding, top bar texts and the visibility of the repeated e-mail. A save for a
 * REAL_USER goes through the API service with a ServiceCallback; in any other mode it is simulated
 * by a randomly delayed Handler post. A successful save of either kind ends in onContactInfoSaved,
 * which returns to view mode and stores the values in DataManager. Views are bound by ButterKnife
 * in onCreateView, so any method that touches a view needs the view to be created first.
 */
package dk.solvinix.app.ui.info;

import base.BaseActivity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.pension.common.ApiResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.App;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.utils.DialogHelper;

import app.data.AppUtils;
import app.data.DataManager;
import app.data.DimensionUtils;
import app.data.FragmentUtils;
import app.data.RandomDelay;
import app.data.ServerMode;
import app.data.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.text.Regex;

import localization.LocaleHelper;

import app.pension.data.ContactInfo;
import app.pension.data.Notice;

import network.ServiceCallback;

import tracking.Tracker;

public final class MoreProfileFragment extends BaseFragment {
    /**
     * The only Companion instance; newInstance delegates to its create method.
     */
    public static final Companion Companion = new Companion();

    public static final MoreProfileFragment newInstance() {
        return MoreProfileFragment.Companion.create();
    }
    @BindView(dk.solvinix.app.R.id.top_bar)
    public TopBar topBar;
    @BindView(dk.solvinix.app.R.id.content)
    public View content;

    @BindView(dk.solvinix.app.R.id.edit_text_email)
    public EditText editTextEmail;

    @BindView(dk.solvinix.app.R.id.textView_email_second)
    public View textViewEmailSecond;

    @BindView(dk.solvinix.app.R.id.edit_text_email_second)
    public EditText editTextEmailSecond;

    @BindView(dk.solvinix.app.R.id.edit_text_mobile)
    public EditText editTextMobile;

    @BindView(dk.solvinix.app.R.id.newsletter_checkbox)
    public CheckBox newsletterCheckbox;

    @BindView(dk.solvinix.app.R.id.fake_focus)
    public View fakeFocus;

    /**
     * True while the fields are editable; the save button and the e-mail focus listener both
     * branch on it.
     */
    private boolean isEditing;

    /**
     * Optional label set through setBackText. When it is non-null, it is written into the top
     * bar's back_text view after each edit-state change and on resume, replacing whatever back
     * text applyEditState set.
     */
    private String backText;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private static final void onSaveClick(MoreProfileFragment fragment, View view) {
        fragment.saveOrEdit();
    }

    /**
     * Acts only in edit mode and only when the e-mail field loses focus, warning about a ticked
     * newsletter with no e-mail.
     */
    private static final void onEmailFocusChanged(MoreProfileFragment fragment, View view, boolean hasFocus) {
        if (!fragment.isEditing) {
            return;
        }
        if (!hasFocus) {
            fragment.showNewsletterWarning();
        }
    }

    /**
     * Does nothing if backText is unset, the top bar is not bound, or the bar has no back_text
     * child.
     */
    private final void updateTopBarTitle() {
        if (this.backText != null) {
            if (this.topBar != null) {
                TextView backTextView = this.topBar.findViewById(dk.solvinix.app.R.id.back_text);
                if (backTextView != null) {
                    backTextView.setText(this.backText);
                }
            }

        }
    }

    /**
     * Loads the values held by DataManager. It runs before setEditMode(false), so the view-mode
     * phone formatting also applies to the loaded number.
     */
    private final void populateFields() {
        this.editTextEmail.setText(DataManager.getDefault().getEmail());
        this.editTextMobile.setText(DataManager.getDefault().getTelefon());
        this.newsletterCheckbox.setChecked(DataManager.getDefault().getNyhedsbrevValgt());
    }

    /**
     * Moves focus to the fakeFocus view so that no edit text keeps it; leaving the e-mail field
     * this way also fires its focus listener.
     */
    private final void setEditMode(boolean editing) {
        this.isEditing = editing;
        this.applyEditState();
        this.fakeFocus.requestFocus();
    }

    /**
     * Shared success path for real and simulated saves. The early return keeps a late response
     * from touching views after the fragment is gone. It undoes the hidden content, the loading
     * state and the disabled button from saveOrEdit, then leaves edit mode and persists the saved
     * values.
     */
    private final void onContactInfoSaved(ContactInfo contactInfo) {
        if (FragmentUtils.isUnavailable(this)) {
            return;
        }
        Tracker.getInstance().track(dk.solvinix.app.R.string.track_set_contact_info_api_success);
        this.content.setVisibility(View.VISIBLE);
        this.setLoading(false);
        this.topBar.setRightTextEnabled(true);
        this.setEditMode(false);
        DataManager.getDefault().updateContactInfo(contactInfo.email, contactInfo.telefon, contactInfo.nyhedsbrevValgt);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Spaces are stripped from the phone first, so edit mode always shows it without spaces; for
     * example "12 34 56 78" becomes "12345678".
     */
    private final void applyEditState() {
        this.editTextEmail.setEnabled(this.isEditing);
        this.editTextMobile.setEnabled(this.isEditing);
        String mobileText = this.editTextMobile.getText().toString();
        Regex spaces = new Regex(" ");
        String phone = spaces.replace(mobileText, "");
        if (this.isEditing) {
            this.topBar.setRightText(this.getString(dk.solvinix.app.R.string.contact_info_button_save));
            this.topBar.setRightTextColors(ContextCompat.getColorStateList(this.requireContext(), dk.solvinix.app.R.color.green_grey_text_selector));
            this.topBar.setBackTextColor(dk.solvinix.app.R.color.dark_grey);
            this.topBar.setBackText(this.getString(dk.solvinix.app.R.string.contact_info_cancel_button));
            this.topBar.setChevronVisibility(false);
            this.newsletterCheckbox.setEnabled(true);
            this.textViewEmailSecond.setVisibility(View.VISIBLE);
            this.editTextEmailSecond.setVisibility(View.VISIBLE);
            // Edit mode pads the fields by 18 dp horizontally and 12 dp vertically, converted to
            // pixels by DimensionUtils; view mode sets the padding back to zero.
            int horizontalPadding = DimensionUtils.dpToPx(this.getActivity(), 18.0F);
            int verticalPadding = DimensionUtils.dpToPx(this.getActivity(), 12.0F);
            this.editTextEmail.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            this.editTextEmailSecond.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            this.editTextMobile.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        } else {
            // Danish eight-digit numbers are shown in pairs
            if ("da".equals(LocaleHelper.getLanguage()) && phone.length() == 8) {
                // For example "12345678" becomes "12 34 56 78". Any other length or language keeps
                // the space-free form, and a leading "+" counts toward the length, so
                // "+4512345678" with 11 characters is not grouped.
                String first = phone.substring(0, 2);
                String second = phone.substring(2, 4);
                String third = phone.substring(4, 6);
                String fourth = phone.substring(6, 8);
                phone = first + " " + second + " " + third + " " + fourth;
            }

            this.editTextMobile.setText(phone);
            this.topBar.setRightText(this.getString(dk.solvinix.app.R.string.contact_info_button_edit));
            this.topBar.setRightTextColor(dk.solvinix.app.R.color.dark_grey);
            this.topBar.setBackText(this.getString(dk.solvinix.app.R.string.more_back_text));
            this.topBar.setBackTextColor(dk.solvinix.app.R.color.red);
            this.topBar.setChevronVisibility(true);
            this.newsletterCheckbox.setEnabled(false);
            this.textViewEmailSecond.setVisibility(View.GONE);
            this.editTextEmailSecond.setVisibility(View.GONE);
            this.editTextEmail.setPadding(0, 0, 0, 0);
            this.editTextEmailSecond.setPadding(0, 0, 0, 0);
            this.editTextMobile.setPadding(0, 0, 0, 0);
        }

        // The phone is written once more after either branch; in view mode this repeats the same
        // value set above.
        this.editTextMobile.setText(phone);
        this.updateTopBarTitle();
    }

    /**
     * Trims both e-mail fields, runs checks in a fixed order, fills a Notice with the message of
     * the check that failed, and shows it in a dialog. It returns true only if every check passes.
     */
    private final boolean validateInput() {
        // trim leading and trailing whitespace of the e-mail
        CharSequence emailText = this.editTextEmail.getText().toString();
        int length = emailText.length();
        int start = 0;
        int end = length - 1;
        boolean startFound = false;

        boolean isWhitespace;
        while (start <= end) {
            isWhitespace = emailText.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    ++start;
                }
            } else {
                if (!isWhitespace) {
                    break;
                }

                --end;
            }
        }

        String email = emailText.subSequence(start, end + 1).toString();
        // trim leading and trailing whitespace of the repeated e-mail
        CharSequence confirmationText = this.editTextEmailSecond.getText().toString();
        length = confirmationText.length();
        start = 0;
        end = length - 1;
        startFound = false;

        while (start <= end) {
            isWhitespace = confirmationText.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    ++start;
                }
            } else {
                if (!isWhitespace) {
                    break;
                }

                --end;
            }
        }

        String emailConfirmation = confirmationText.subSequence(start, end + 1).toString();
        // The mobile number is not trimmed. Spaces typed by the user therefore make isValidPhone
        // fail, for example "12 34 56".
        String mobile = this.editTextMobile.getText().toString();
        Notice notice = new Notice();
        boolean isValid = false;
        // At least one of e-mail or mobile must be given; either alone is accepted.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
            isValid = false;
            notice.title = null;
            notice.message = this.getString(dk.solvinix.app.R.string.contact_info_error_no_email_no_mobile);
        } else if (!TextUtils.isEmpty(email) && !this.isValidEmail(email)) {
            notice.title = this.getString(dk.solvinix.app.R.string.contact_info_error_email_title);
            notice.message = this.getString(dk.solvinix.app.R.string.contact_info_error_email_description);
        } else if (!TextUtils.isEmpty(mobile) && !this.isValidPhone(mobile)) {
            notice.title = this.getString(dk.solvinix.app.R.string.contact_info_error_mobil_invalid_title);
            notice.message = this.getString(dk.solvinix.app.R.string.contact_info_error_mobil_invalid_description);
        } else {
            // Both remaining checks can fail together. The confirmation check runs last, so its
            // message wins. An empty e-mail with the newsletter ticked is rejected. A non-empty
            // e-mail needs a confirmation that is exactly equal after trimming, including letter
            // case.
            isValid = true;
            if (TextUtils.isEmpty(email)) {
                if (this.newsletterCheckbox.isChecked()) {
                    isValid = false;
                    notice.title = null;
                    notice.message = this.getString(dk.solvinix.app.R.string.contact_info_error_no_email_checked_newsletter_description);
                }
            }

            if (!TextUtils.isEmpty(email) && (TextUtils.isEmpty(emailConfirmation) || !this.emailsMatch(email, emailConfirmation))) {
                isValid = false;
                notice.title = this.getString(dk.solvinix.app.R.string.contact_info_error_email_title);
                notice.message = this.getString(dk.solvinix.app.R.string.contact_info_error_email_description_2);
            }
        }

        if (!isValid) {
            DialogHelper.showMessageDialog(this.getActivity(), notice);
        }

        return isValid;
    }

    private final boolean isValidEmail(String email) {
        return (new Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}")).matches(email);
    }

    /**
     * The e-mail is checked untrimmed here, so a field holding only spaces does not trigger the
     * dialog. The save path blocks the same combination separately in validateInput.
     */
    private final void showNewsletterWarning() {
        if (TextUtils.isEmpty(this.editTextEmail.getText().toString())) {
            if (this.newsletterCheckbox.isChecked()) {
                DialogHelper.showDialog(this.getActivity(), DialogHelper.IPDialog.newInstance(null, this.getString(dk.solvinix.app.R.string.contact_info_error_no_email_checked_newsletter_description), this.getString(dk.solvinix.app.R.string.demo_feature_not_accessible_button), null));
            }
        }

    }

    /**
     * Objects.equals is null-safe and compares exactly, case included.
     */
    private final boolean emailsMatch(String email, String emailConfirmation) {
        return Objects.equals(email, emailConfirmation);
    }

    private final boolean isValidPhone(String phone) {
        // Accepts an optional leading '+' followed by 6 to 25 digits and nothing else;
        // "+4512345678" passes and "12345" fails.
        return (new Regex("^\\+?[0-9]{6,25}$")).matches(phone);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies backText, which may have been set after the view was created.
        this.updateTopBarTitle();
    }

    @Override
    protected String getTrackingName() {
        return "MoreSettingsFragment";
    }

    @Override
    public String getTrackingTitle() {
        return this.getString(dk.solvinix.app.R.string.track_contact_info_page);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final void setBackText(String backText) {
        this.backText = backText;
    }

    @OnClick(dk.solvinix.app.R.id.newsletter_checkbox)
    public final void newsletterCheckboxClick() {
        // isChecked already reflects the click, so the warning appears only when the box is being
        // ticked.
        if (this.newsletterCheckbox.isChecked()) {
            this.showNewsletterWarning();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(dk.solvinix.app.R.layout.more_profile_fragment, container, false);
        ButterKnife.bind(this, view);
        // The lambdas forward to static helpers, passing this fragment explicitly.
        this.topBar.setRightTextClickListener(clicked -> onSaveClick(this, clicked));
        this.populateFields();
        // The screen starts in view mode, which also formats the loaded phone number.
        this.setEditMode(false);
        this.editTextEmail.setOnFocusChangeListener((focused, hasFocus) -> onEmailFocusChanged(this, focused, hasFocus));
        // no insertion menu on the repeated e-mail, so it cannot be pasted
        this.editTextEmailSecond.setCustomInsertionActionModeCallback(new ActionModeCallback());
        return view;
    }

    /**
     * In edit mode, validates and then saves. In view mode, enters edit mode only for REAL_USER;
     * every other mode gets an access-denied dialog.
     */
    private final void saveOrEdit() {
        if (this.isEditing) {
            if (this.validateInput()) {
                ViewUtils.hideKeyboard(this.fakeFocus);
                // The right button stays disabled while the request runs, so a second save cannot
                // start. Every callback path except onUnauthorized enables it again.
                this.topBar.setRightTextEnabled(false);
                this.content.setVisibility(View.GONE);
                this.setLoading(true);
                ContactInfo contactInfo = new ContactInfo();
                // The e-mail is trimmed with String.trim, while the phone is sent exactly as
                // typed.
                contactInfo.email = this.editTextEmail.getText().toString().trim();
                contactInfo.nyhedsbrevValgt = this.newsletterCheckbox.isChecked();
                contactInfo.telefon = this.editTextMobile.getText().toString();
                if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
                    App.getApiService().setKontaktoplysninger(contactInfo).enqueue(new ServiceCallback<ApiResponse>() {

                        @Override
                        public void onSuccess(ApiResponse baseResponseModel) {
                            if (AppUtils.isSuccess(baseResponseModel)) {
                                MoreProfileFragment.this.onContactInfoSaved(contactInfo);
                            } else {
                                Integer fejlKode = baseResponseModel.fejlKode;
                                // Error code -50 shows the server's own description inside a
                                // formatted message; any other unsuccessful response is handled
                                // like onNotResponding, with a generic saving error.
                                if (fejlKode != null && fejlKode == -50) {
                                    String message = MoreProfileFragment.this.getString(dk.solvinix.app.R.string.settings_profile_email_invalid_error, baseResponseModel.fejlBeskrivelse);
                                    this.showErrorMessage(message);
                                } else {
                                    this.onNotResponding();
                                }
                            }

                        }

                        // Restores the content and the button and shows an OK dialog, but only
                        // while the fragment is still available.
                        public final void showErrorMessage(String message) {
                            if (!FragmentUtils.isUnavailable(MoreProfileFragment.this)) {
                                Tracker.getInstance().track(dk.solvinix.app.R.string.track_set_contact_info_api_failure);
                                MoreProfileFragment.this.content.setVisibility(View.VISIBLE);
                                MoreProfileFragment.this.setLoading(false);
                                MoreProfileFragment.this.topBar.setRightTextEnabled(true);
                                DialogHelper.showOkDialog(MoreProfileFragment.this.getActivity(), null, message);
                            }

                        }

                        @Override
                        public void onUnauthorized() {
                            if (!FragmentUtils.isUnavailable(MoreProfileFragment.this)) {
                                Tracker.getInstance().track(dk.solvinix.app.R.string.track_set_contact_info_api_failure);
                                MoreProfileFragment.this.content.setVisibility(View.VISIBLE);
                                MoreProfileFragment.this.setLoading(false);
                                // On session expiry the right button is left disabled and the
                                // navigator shows the session-expired error.
                                MoreProfileFragment.this.getNavigator().showError(BaseActivity.ErrorType.SESSION_EXPIRED);
                            }

                        }

                        @Override
                        public void onServiceModeError(String inServicemodeText) {
                            // Unlike the other failure paths, this one does not track a failure
                            // event before showing the service-window error.
                            if (FragmentUtils.isUnavailable(MoreProfileFragment.this)) {
                                return;
                            }
                            MoreProfileFragment.this.content.setVisibility(View.VISIBLE);
                            MoreProfileFragment.this.setLoading(false);
                            MoreProfileFragment.this.topBar.setRightTextEnabled(true);
                            MoreProfileFragment.this.getNavigator().showError(BaseActivity.ErrorType.SERVICE_WINDOW, inServicemodeText);
                        }

                        @Override
                        public void onNotResponding() {
                            // Delegates to showErrorMessage, which performs the availability check
                            // itself.
                            String message = MoreProfileFragment.this.getString(dk.solvinix.app.R.string.contact_info_error_saving);
                            this.showErrorMessage(message);
                        }

                        @Override
                        public void onNoInternet() {
                            // Restores the screen and shows the no-internet dialog, tracking the
                            // failure first.
                            if (!FragmentUtils.isUnavailable(MoreProfileFragment.this)) {
                                Tracker.getInstance().track(dk.solvinix.app.R.string.track_set_contact_info_api_failure);
                                MoreProfileFragment.this.content.setVisibility(View.VISIBLE);
                                MoreProfileFragment.this.setLoading(false);
                                MoreProfileFragment.this.topBar.setRightTextEnabled(true);
                                DialogHelper.showNoInternetDialog(MoreProfileFragment.this.getActivity());
                            }

                        }
                    });
                } else {
                    (new Handler()).postDelayed(() -> this.onContactInfoSaved(contactInfo), RandomDelay.randomDelay());
                }
            }
        } else {
            // Editing is allowed only when the server mode is REAL_USER.
            if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
                this.setEditMode(true);
            } else {
                DialogHelper.showAccessDeniedDialog(this.getActivity());
            }

        }
    }

    public static final class Companion {
        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {
        }

        public final MoreProfileFragment create() {
            return new MoreProfileFragment();
        }
    }
}
