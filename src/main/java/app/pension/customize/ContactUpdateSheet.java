/*
 * Bottom sheet filled through setters before it is shown. It displays the stored e-mail and phone.
 * The update button runs its action and closes the sheet; the confirm button only runs its action.
 */
package app.pension.customize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import bindings.ContactInfoOutdatedSheetBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows the e-mail and phone on file and asks whether they are still right.
 */
public class ContactUpdateSheet extends BottomSheetDialogFragment {

    /**
     * Both actions must be set before their button is tapped; neither is saved with the fragment's
     * state.
     */
    private Function0<Unit> onUpdateAction;
    private Function0<Unit> onConfirmAction;
    /**
     * Read once in onCreateView, so setting them after the view exists does not change the shown
     * text.
     */
    private String email;
    private String phone;

    public void setOnUpdateAction(Function0<Unit> action) {
        onUpdateAction = action;
    }

    public void setOnConfirmAction(Function0<Unit> action) {
        onConfirmAction = action;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContactInfoOutdatedSheetBinding binding = ContactInfoOutdatedSheetBinding.inflate(inflater, container, false);
        binding.email.setText(email);
        binding.phone.setText(phone);
        binding.updateButton.setOnClickListener(v -> {
            onUpdateAction.invoke();
            dismiss();
        });
        // Unlike update, confirm does not dismiss the sheet itself.
        binding.confirmButton.setOnClickListener(v -> onConfirmAction.invoke());
        return binding.getRoot();
    }
}
