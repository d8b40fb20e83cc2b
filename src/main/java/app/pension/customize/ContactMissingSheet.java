/*
 * Bottom sheet with one button that runs the caller's action and then closes itself.
 */
package app.pension.customize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import bindings.ContactInfoMissingSheetBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks a member with neither e-mail nor phone on file to add them.
 */
public class ContactMissingSheet extends BottomSheetDialogFragment {

    /**
     * Must be set through setOnMissingAction before the button is tapped; it lives only in this
     * field, not in the arguments or the saved state.
     */
    private Function0<Unit> onMissingAction;

    public void setOnMissingAction(Function0<Unit> action) {
        onMissingAction = action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContactInfoMissingSheetBinding binding = ContactInfoMissingSheetBinding.inflate(inflater, container, false);
        binding.updateButton.setOnClickListener(v -> {
            // The action runs before dismiss, so it starts while the sheet is still attached.
            onMissingAction.invoke();
            dismiss();
        });
        return binding.getRoot();
    }
}
