/*
 * Builds and shows the app's modal dialogs as support-library dialog fragments. Most entry points
 * create an IPDialog, whose newInstance packs a title, a description and up to two button labels
 * into the fragment arguments, then hand it to showDialog. showDialog dismisses the dialog it
 * showed last before showing the new one. The nested fragments inflate their own layout, bind
 * views with ButterKnife, are retained across configuration changes and block back-key and
 * outside-touch cancellation while they have buttons. Click results go to listeners attached
 * through chained setters after creation.
 */
package dk.solvinix.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.R;

import app.data.AppPreferences;
import app.data.IntentUtils;

import app.openid.OpenId;

import app.pension.data.Notice;

import attachments.AttachmentBase;

import locale.Language;

import localization.LocaleHelper;

import logging.Logger;

import ui.pension.RecyclerItemClickListener;

import dk.solvinix.app.biometrics.SensorConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogHelper {
    /**
     * Holds the last dialog passed to showDialog so the next call can dismiss it. It is static, so
     * one dialog is tracked across all activities. It is only reassigned inside showDialog, not
     * when a dialog closes by itself.
     */
    private static DialogFragment currentDialog;

    /**
     * Passing null as the right label hides the right button and the divider in IPDialog, leaving
     * one OK button on the left at double weight.
     */
    public static IPDialog createOkDialog(Activity activity, String title, String description) {
        return IPDialog.newInstance(title, description, activity.getString(R.string.error_generic_ok), null);
    }

    /**
     * Title and text come from the notice's title and message fields; a null in either hides that
     * text view.
     */
    public static IPDialog createOkDialogFromMessage(FragmentActivity activity, Notice message) {
        return IPDialog.newInstance(message.title, message.message, activity.getString(R.string.error_generic_ok), null);
    }

    /**
     * There is only a download-now button and no listener is attached here, so a tap just
     * dismisses unless the caller sets one with setOnLeftClickListener.
     */
    public static IPDialog createVersionDownloadDialog(FragmentActivity activity, String title, String description) {
        return IPDialog.newInstance(title, description, activity.getString(R.string.error_version_download_now), null);
    }

    public static IPDialog createGenericErrorDialog(Activity activity) {
        return IPDialog.newInstance(
                activity.getString(R.string.error_generic_title),
                activity.getString(R.string.error_generic_description),
                activity.getString(R.string.error_generic_ok),
                null);
    }

    public static IPDialog createNoInternetDialog(Activity activity) {
        return IPDialog.newInstance(
                activity.getString(R.string.error_no_internet_title),
                activity.getString(R.string.error_no_internet_description),
                activity.getString(R.string.error_generic_ok),
                null);
    }

    /**
     * Download now becomes the left button and download later the right one. Callers attach
     * actions with the setters; otherwise both buttons only dismiss.
     */
    public static IPDialog createVersionUpdateDialog(FragmentActivity activity, String title, String description) {
        return IPDialog.newInstance(title, description, activity.getString(R.string.error_version_download_now), activity.getString(R.string.error_version_download_later));
    }

    /**
     * Runs after the right button of the leaving-app dialog. It starts a web intent for the string
     * held by messageResId, passing requestCode, and shows the no-web-app dialog when IntentUtils
     * reports that no app could take it.
     */
    private static void onLeavingAppConfirmed(FragmentActivity activity, int messageResId, int requestCode, View view) {
        if (!IntentUtils.startWebIntent(activity, activity.getString(messageResId), requestCode)) {
            showNoWebAppDialog(activity);
        }
    }

    public static void showDialog(FragmentActivity activity, DialogFragment dialog) {
        if (activity == null || activity.isFinishing() || dialog == null) {
            return;
        }
        // Dismissing the previous dialog has its own try, so an exception from it is only logged
        // and the new dialog is still shown.
        try {
            if (currentDialog != null) {
                currentDialog.dismiss();
                currentDialog = null;
            }
        } catch (Exception e) {
            Logger.error("DialogHelper", "Hiding old dialog exception", e);
        }
        // currentDialog is set before show, so even when show throws, the next call will try to
        // dismiss this dialog.
        try {
            currentDialog = dialog;
            dialog.show(activity.getSupportFragmentManager(), null);
        } catch (Exception e) {
            Logger.error("DialogHelper", "Dialog shown exception", e);
        }
    }

    /**
     * The null check has to come here, since createOkDialog reads strings from the activity before
     * showDialog gets to check it.
     */
    public static void showOkDialog(FragmentActivity activity, String title, String description) {
        if (activity != null) {
            showDialog(activity, createOkDialog(activity, title, description));
        }
    }

    /**
     * message must be non-null, since its fields are read while the dialog is built.
     */
    public static void showMessageDialog(FragmentActivity activity, Notice message) {
        if (activity != null) {
            showDialog(activity, createOkDialogFromMessage(activity, message));
        }
    }

    public static void showGenericErrorDialog(FragmentActivity activity) {
        if (activity != null) {
            showDialog(activity, createGenericErrorDialog(activity));
        }
    }

    /**
     * The left button only dismisses, while the right one leads to onLeavingAppConfirmed. activity
     * must be non-null, because its strings are read before showDialog checks it.
     */
    public static void showLeavingAppDialog(FragmentActivity activity, int messageResId, int requestCode) {
        showDialog(activity, IPDialog.newInstance(
                activity.getString(R.string.dialog_leaving_app_title),
                activity.getString(R.string.dialog_leaving_app_description),
                activity.getString(R.string.dialog_leaving_app_cancel),
                activity.getString(R.string.dialog_leaving_app_continue))
                // The button's own activity: after a rotation the retained dialog sits on a new one.
                .setOnRightClickListener(view -> onLeavingAppConfirmed((FragmentActivity) view.getContext(), messageResId, requestCode, view)));
    }

    /**
     * A null title hides the title view, leaving only the explanation and an OK button.
     */
    public static void showNoCallAppDialog(FragmentActivity activity) {
        showDialog(activity, IPDialog.newInstance(null, activity.getString(R.string.error_no_app_for_call_description), activity.getString(R.string.error_generic_ok), null));
    }

    public static void showNoWebAppDialog(FragmentActivity activity) {
        showDialog(activity, IPDialog.newInstance(null, activity.getString(R.string.error_no_app_for_web_description), activity.getString(R.string.error_generic_ok), null));
    }

    public static void showNoInternetDialog(FragmentActivity activity) {
        if (activity != null) {
            showDialog(activity, createNoInternetDialog(activity));
        }
    }

    /**
     * When an employee is signed in on behalf of a member the dialog shows a titled access-denied text. Otherwise it shows the
     * untitled demo-feature text. The button label is the same in both cases.
     */
    public static void showAccessDeniedDialog(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        boolean onBehalfOfMember = OpenId.INSTANCE.hasOnBehalfOfCpr();
        // A null title makes IPDialog hide its title view, which gives the untitled variant.
        showDialog(activity, IPDialog.newInstance(
                onBehalfOfMember ? activity.getString(R.string.employee_access_denied_alert_title) : null,
                activity.getString(onBehalfOfMember ? R.string.employee_access_denied_alert_text : R.string.demo_feature_not_accessible_description),
                activity.getString(R.string.demo_feature_not_accessible_button),
                null));
    }

    /**
     * Lists every Language value with a radio button and preselects the one matching the current
     * locale. On OK it saves the chosen code to AppPreferences and notifies the listener.
     */
    public static class ChooseLanguageListDialog extends DialogFragment {
        private LanguageAdapter languageAdapter;
        private OnLanguageSelectedListener languageListener;
        @BindView(R.id.locale_recycler_view)
        RecyclerView recyclerView;

        public static ChooseLanguageListDialog newInstance() {
            return new ChooseLanguageListDialog();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            // Retaining the fragment keeps fields that are not stored in arguments, such as the
            // listener, when the activity is recreated.
            setRetainInstance(true);

            View view = View.inflate(getActivity(), R.layout.choose_language_list_dialog, null);
            dialog.setView(view);

            ButterKnife.bind(this, view);

            // Both the builder and the fragment are made non-cancelable. DialogFragment applies
            // its own cancelable flag to the dialog, so the builder setting alone would not stop
            // the back key.
            dialog.setCancelable(false);
            setCancelable(false);

            // Arrays.asList keeps enum declaration order, so adapter positions equal indexes into
            // Language.values(), which okClicked relies on.
            List<Language> locales = Arrays.asList(Language.values());
            recyclerView.setHasFixedSize(true);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            languageAdapter = new LanguageAdapter(locales);
            recyclerView.setAdapter(languageAdapter);

            // Row taps select a position through setSelectedPosition; the adapter also listens on
            // the radio button itself.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext()) {
                @Override
                public void onItemClick(int position, View view) {
                    languageAdapter.setSelectedPosition(position);
                }
            });
            // The loop keeps the last index whose code equals the current language. It leaves -1
            // when none matches, and -1 means no radio is checked.
            String currentLanguageCode = LocaleHelper.getLanguage();
            int position = -1;
            for (int i = 0; i < Language.values().length; i++) {
                if (TextUtils.equals(Language.values()[i].getCode(), currentLanguageCode)) {
                    position = i;
                }
            }
            languageAdapter.setSelectedPosition(position);

            // setCanceledOnTouchOutside is applied to the created dialog, because
            // AlertDialog.Builder offers no such option.
            Dialog d = dialog.create();
            d.setCanceledOnTouchOutside(false);
            return d;
        }

        @OnClick
        public void cancelClicked() {
            dismiss();
        }

        public ChooseLanguageListDialog setOnLanguageSelectedListener(OnLanguageSelectedListener listener) {
            languageListener = listener;
            return this;
        }

        /**
         * Dismisses first, then saves only when a row is selected. With -1 nothing is stored and
         * the listener is not called. With selectedPosition 1, the code of Language.values()[1] is
         * stored before onLanguageSelected runs.
         */
        @OnClick
        public void okClicked() {
            dismiss();
            if (languageAdapter.selectedPosition < 0) return;
            AppPreferences.getInstance().setLocale(Language.values()[languageAdapter.selectedPosition].getCode());
            if (languageListener != null) {
                languageListener.onLanguageSelected();
            }
        }

        /**
         * Clearing the dismiss message stops the dialog's close during view teardown, as on
         * rotation, from being reported back to this retained fragment as a dismissal.
         */
        @Override
        public void onDestroyView() {
            Dialog dialog = getDialog();
            if (dialog != null && getRetainInstance()) {
                dialog.setDismissMessage(null);
            }
            super.onDestroyView();
        }

        /**
         * Keeps one selection by rebinding every row after each change, so only the row at
         * selectedPosition shows a checked radio.
         */
        private static class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {
            private final List<Language> languages;

            private int selectedPosition = -1;

            public LanguageAdapter(List<Language> languages) {
                this.languages = languages;
            }

            /**
             * getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a holder with no
             * current position, which okClicked then treats as no selection.
             */
            private void onRadioClicked(LanguageViewHolder holder, View view) {
                this.selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                if (languages == null) return 0;
                return languages.size();
            }

            @Override
            public void onBindViewHolder(LanguageViewHolder holder, int position) {
                Language item = languages.get(position);
                int flagResId = item.getFlagResId();
                // Resource id 0 is never a valid resource, so it marks a language without a flag
                // and the image is hidden. Visibility is set in both branches because recycled
                // rows keep it from earlier binds.
                if (flagResId != 0) {
                    holder.flagImageView.setVisibility(View.VISIBLE);
                    holder.flagImageView.setImageResource(flagResId);
                } else {
                    holder.flagImageView.setVisibility(View.GONE);
                }
                holder.nameTextView.setText(item.getDisplayName());
                holder.radioButton.setChecked(selectedPosition == position);
                // Set on each bind; onRadioClicked reads the holder's adapter position at click
                // time rather than the position bound here.
                holder.radioButton.setOnClickListener(v -> onRadioClicked(holder, v));
            }

            @Override
            public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_list_item, parent, false));
            }

            /**
             * Used for the initial preselection and for row taps; notifyDataSetChanged redraws
             * every row so the previous radio unchecks.
             */
            public void setSelectedPosition(int position) {
                this.selectedPosition = position;
                this.notifyDataSetChanged();
            }
        }

        /**
         * ButterKnife.bind fills the three fields in the constructor, so they are set before
         * onBindViewHolder uses them.
         */
        public static class LanguageViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.flag)
            ImageView flagImageView;

            @BindView(R.id.name)
            TextView nameTextView;

            @BindView(R.id.radio_button)
            RadioButton radioButton;

            public LanguageViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Called after the new locale is saved, and only when the user confirms a selection.
         */
        public interface OnLanguageSelectedListener {
            void onLanguageSelected();
        }
    }

    /**
     * Shows a list of attachment names. Tapping one dismisses the dialog and passes the tapped
     * position to the listener from setOnItemClickListener; cancel simply dismisses.
     */
    public static class BilagAttachmentListDialog extends DialogFragment {
        private RecyclerItemClickListener itemClickListener;
        @BindView(R.id.extra_recycler_view)
        RecyclerView recyclerView;

        /**
         * The list travels in the fragment arguments as a Serializable, so each AttachmentBase it
         * holds must be serializable when the arguments are saved.
         */
        public static BilagAttachmentListDialog newInstance(ArrayList<AttachmentBase> attachments) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("LIST_EXTRA", attachments);

            BilagAttachmentListDialog dialog = new BilagAttachmentListDialog();
            dialog.setArguments(bundle);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            setRetainInstance(true);

            View view = View.inflate(getActivity(), R.layout.bilag_attachment_list_dialog, null);
            dialog.setView(view);

            ButterKnife.bind(this, view);

            dialog.setCancelable(false);
            setCancelable(false);

            // Read back with an unchecked cast; a missing key gives null, which the adapter shows
            // as an empty list.
            List<AttachmentBase> attachments = (ArrayList<AttachmentBase>) getArguments().getSerializable("LIST_EXTRA");
            recyclerView.setHasFixedSize(true);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            AttachmentAdapter attachmentAdapter = new AttachmentAdapter(attachments);
            recyclerView.setAdapter(attachmentAdapter);

            // The dialog is dismissed before the caller's listener runs, so whatever the listener
            // opens appears after this dialog has closed.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext()) {
                @Override public void onItemClick(int position, View view) {
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, view);
                    }
                }
            });

            Dialog d = dialog.create();
            d.setCanceledOnTouchOutside(false);
            return d;
        }

        @OnClick
        public void cancelClicked() {
            dismiss();
        }

        /**
         * The caller's RecyclerItemClickListener is only called through onItemClick from the
         * list's own listener; it is never added to the list itself.
         */
        public BilagAttachmentListDialog setOnItemClickListener(RecyclerItemClickListener listener) {
            itemClickListener = listener;
            return this;
        }

        @Override
        public void onDestroyView() {
            Dialog dialog = getDialog();
            if (dialog != null && getRetainInstance()) {
                dialog.setDismissMessage(null);
            }
            super.onDestroyView();
        }

        /**
         * Binds each row's text to the attachment's display name; row positions are the ones
         * passed on to the item click listener.
         */
        private static class AttachmentAdapter extends RecyclerView.Adapter<ExtraViewHolder> {
            private final List<AttachmentBase> attachments;

            public AttachmentAdapter(List<AttachmentBase> attachments) {
                this.attachments = attachments;
            }

            @Override
            public int getItemCount() {
                if (attachments == null) return 0;
                return attachments.size();
            }

            @Override
            public void onBindViewHolder(ExtraViewHolder holder, int position) {
                AttachmentBase item = attachments.get(position);
                holder.nameTextView.setText(item.getDisplayName());
            }

            @Override
            public ExtraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ExtraViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.extra_list_item, parent, false));
            }
        }

        public static class ExtraViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.name)
            TextView nameTextView;

            public ExtraViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Asks whether to phone the contact number stored in resources; the call button dials it and
     * cancel only dismisses.
     */
    public static class CallUsDialog extends DialogFragment {

        public static CallUsDialog newInstance() {
            return new CallUsDialog();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            setRetainInstance(true);

            View view = View.inflate(getActivity(), R.layout.call_us_dialog, null);
            dialog.setView(view);

            ButterKnife.bind(this, view);

            dialog.setCancelable(false);
            setCancelable(false);

            Dialog d = dialog.create();
            d.setCanceledOnTouchOutside(false);
            return d;
        }

        /**
         * Dismisses, then asks IntentUtils to open the dialer with the number string. When that
         * reports failure, the no-call dialog is shown through DialogHelper, which also replaces
         * the tracked current dialog.
         */
        @OnClick
        public void callClicked() {
            dismiss();
            if (!IntentUtils.startDialIntent(getContext(), getString(R.string.contact_dialog_phone_number))) {
                DialogHelper.showNoCallAppDialog(getActivity());
            }
        }

        @OnClick
        public void cancelClicked() {
            dismiss();
        }

        @Override
        public void onDestroyView() {
            Dialog dialog = getDialog();
            if (dialog != null && getRetainInstance()) {
                dialog.setDismissMessage(null);
            }
            super.onDestroyView();
        }
    }

    /**
     * Asks the user to turn on biometric sign-in, shows the icon for the device's sensor type and
     * reports the answer to a BiometricAskListener.
     */
    public static class IPBiometricAskDialog extends DialogFragment {
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.face_icon_wrapper)
        View faceIconWrapper;
        @BindView(R.id.fingerprint_icon_wrapper)
        View fingerprintIconWrapper;
        private BiometricAskListener listener;
        @BindView(R.id.space)
        View space;
        @BindView(R.id.title)
        TextView title;

        public static IPBiometricAskDialog newInstance() {
            return new IPBiometricAskDialog();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            setRetainInstance(true);

            View view = View.inflate(getActivity(), R.layout.biometric_ask_dialog, null);
            dialog.setView(view);

            ButterKnife.bind(this, view);
            dialog.setCancelable(false);
            setCancelable(false);

            // Fingerprint is checked first, so a device reported as both shows only the
            // fingerprint icon. With neither, both icons hide and the spacer takes their place.
            if (SensorConfig.isFingerSensor()) {
                fingerprintIconWrapper.setVisibility(View.VISIBLE);
                faceIconWrapper.setVisibility(View.GONE);
                space.setVisibility(View.GONE);
            } else if (SensorConfig.isFaceSensor()) {
                fingerprintIconWrapper.setVisibility(View.GONE);
                faceIconWrapper.setVisibility(View.VISIBLE);
                space.setVisibility(View.GONE);
            } else {
                fingerprintIconWrapper.setVisibility(View.GONE);
                faceIconWrapper.setVisibility(View.GONE);
                space.setVisibility(View.VISIBLE);
            }
            // The title placeholder takes the label from getBiometricLabel(true), and the text
            // placeholder takes the default label.
            title.setText(getString(R.string.login_biometric_prompt_title, OpenId.getBiometricLabel(true)));
            description.setText(getString(R.string.login_biometric_prompt_text, OpenId.getDefaultBiometricLabel()));

            Dialog d = dialog.create();
            d.setCanceledOnTouchOutside(false);
            return d;
        }

        /**
         * Unlike IPDialog, the listener runs before dismiss here; without a listener the button
         * only closes the dialog.
         */
        @OnClick
        public void cancelClicked() {
            if (listener != null) {
                listener.onCancelClicked();
            }
            dismiss();
        }

        @OnClick
        public void enableClicked() {
            if (listener != null) {
                listener.onEnableClicked();
            }
            dismiss();
        }

        public IPBiometricAskDialog setListener(BiometricAskListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onDestroyView() {
            Dialog dialog = getDialog();
            if (dialog != null && getRetainInstance()) {
                dialog.setDismissMessage(null);
            }
            super.onDestroyView();
        }

        public interface BiometricAskListener {
            void onEnableClicked();
            void onCancelClicked();
        }
    }

    /**
     * General message dialog with an optional title, description and up to two buttons. Any of
     * these passed as null is hidden, and the remaining layout adjusts.
     */
    public static class IPDialog extends DialogFragment {
        @BindView(R.id.button_divider)
        View buttonDivider;
        @BindView(R.id.button_left)
        Button buttonLeft;
        @BindView(R.id.button_right)
        Button buttonRight;
        @BindView(R.id.description)
        TextView descriptionTextView;
        private View.OnClickListener onLeftClickListener;
        private View.OnClickListener onRightClickListener;
        @BindView(R.id.title)
        TextView titleTextView;

        /**
         * Only strings go into the arguments, where they survive recreation; listeners must be set
         * afterward with the chained setters.
         */
        public static IPDialog newInstance(String title, String description, String buttonLeftText, String buttonRightText) {
            Bundle args = new Bundle();
            args.putString("TITLE_EXTRA", title);
            args.putString("DESCRIPTION_EXTRA", description);
            args.putString("BUTTON_LEFT_EXTRA", buttonLeftText);
            args.putString("BUTTON_RIGHT_EXTRA", buttonRightText);

            IPDialog dialog = new IPDialog();
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            // Starts true and turns false only when both button labels were null.
            boolean hasButton = true;
            setRetainInstance(true);

            View view = View.inflate(getActivity(), R.layout.ip_dialog, null);
            dialog.setView(view);

            ButterKnife.bind(this, view);

            String title = getArguments().getString("TITLE_EXTRA");
            if (title == null) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setText(title);
            }

            String description = getArguments().getString("DESCRIPTION_EXTRA");
            if (description == null) {
                descriptionTextView.setVisibility(View.GONE);
            } else {
                descriptionTextView.setText(description);
            }

            String buttonLeftText = getArguments().getString("BUTTON_LEFT_EXTRA");
            // Without a left label, the left button and the divider hide and the right button's
            // weight becomes 2 so it spans the row. The right-label branch below mirrors this.
            if (buttonLeftText == null) {
                buttonLeft.setVisibility(View.GONE);
                buttonDivider.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) buttonRight.getLayoutParams()).weight = 2;
            } else {
                buttonLeft.setText(buttonLeftText);
            }

            String buttonRightText = getArguments().getString("BUTTON_RIGHT_EXTRA");
            if (buttonRightText == null) {
                buttonRight.setVisibility(View.GONE);
                buttonDivider.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) buttonLeft.getLayoutParams()).weight = 2;
            } else {
                buttonRight.setText(buttonRightText);
            }

            // For example, newInstance(t, d, null, null) hides both buttons, so hasButton is false
            // and the back key can still close the dialog, though outside touches cannot.
            if (buttonLeft.getVisibility() != View.VISIBLE && buttonRight.getVisibility() != View.VISIBLE) {
                hasButton = false;
            }
            // With a visible button the dialog can only be closed through the buttons
            if (hasButton) {
                dialog.setCancelable(false);
                setCancelable(false);
            }

            Dialog d = dialog.create();
            d.setCanceledOnTouchOutside(false);
            return d;
        }

        /**
         * Dismisses before calling the listener, which receives the left Button as its view; with
         * no listener the tap only closes the dialog.
         */
        @OnClick
        public void buttonLeftClicked() {
            dismiss();
            if (onLeftClickListener != null) {
                onLeftClickListener.onClick(buttonLeft);
            }
        }

        /**
         * Same order as the left button; showLeavingAppDialog reaches the current activity through
         * the context of the Button passed here.
         */
        @OnClick
        public void buttonRightClicked() {
            dismiss();
            if (onRightClickListener != null) {
                onRightClickListener.onClick(buttonRight);
            }
        }

        public IPDialog setOnLeftClickListener(View.OnClickListener onClickListener) {
            onLeftClickListener = onClickListener;
            return this;
        }

        public IPDialog setOnRightClickListener(View.OnClickListener onClickListener) {
            onRightClickListener = onClickListener;
            return this;
        }

        @Override
        public void onDestroyView() {
            Dialog dialog = getDialog();
            if (dialog != null && getRetainInstance()) {
                dialog.setDismissMessage(null);
            }
            super.onDestroyView();
        }
    }
}
