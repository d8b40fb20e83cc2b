/*
 * Kotlin zero-argument callback for the update button of the contact update sheet. When invoked it
 * logs, builds the profile screen with a back label from the sheet's string resources, and swaps
 * it in for the home fragment passed in; the confirm button uses ConfirmSheetAction instead.
 */
package dk.solvinix.app.ui;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.info.MoreProfileFragment;

import app.pension.customize.ContactUpdateSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class UpdateSheetAction extends Lambda implements Function0 {
    final ContactUpdateSheet sheet;

    final HomeFragment fragment;

    UpdateSheetAction(ContactUpdateSheet sheet, HomeFragment fragment) {
        super(0);
        this.sheet = sheet;
        this.fragment = fragment;
    }

    public final void runUpdateAction() {
        Logger.info("showBottomSheetDialog", "showBottomSheetDialog update clicked");
        MoreProfileFragment profileFragment = MoreProfileFragment.Companion.create();
        String backText = sheet.getString(R.string.return_back_text);
        Intrinsics.checkNotNullExpressionValue(backText, "getString(R.string.return_back_text)");
        profileFragment.setBackText(backText);
        fragment.replaceFragment(fragment, profileFragment);
    }

    @Override
    public Object invoke() {
        // Unit.INSTANCE is the value a Kotlin () -> Unit callback must return.
        runUpdateAction();
        return Unit.INSTANCE;
    }
}
