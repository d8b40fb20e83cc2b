/*
 * Kotlin zero-argument callback for the action button of the missing-contact sheet. invoke logs
 * the click, creates the profile screen, gives it a back label read through the sheet's getString,
 * and puts it in place of the home fragment; Unit is returned because a Kotlin Unit lambda needs a
 * value.
 */
package dk.solvinix.app.ui;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.info.MoreProfileFragment;

import app.pension.customize.ContactMissingSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class MissingSheetAction extends Lambda implements Function0 {
    final ContactMissingSheet sheet;

    final HomeFragment fragment;

    MissingSheetAction(ContactMissingSheet sheet, HomeFragment fragment) {
        // Arity 0 tells the Kotlin runtime this lambda takes no arguments.
        super(0);
        this.sheet = sheet;
        this.fragment = fragment;
    }

    public final void runMissingAction() {
        Logger.info("showBottomSheetDialog", "showBottomSheetDialog missing clicked");
        MoreProfileFragment profileFragment = MoreProfileFragment.Companion.create();
        String backText = sheet.getString(R.string.return_back_text);
        Intrinsics.checkNotNullExpressionValue(backText, "getString(R.string.return_back_text)");
        profileFragment.setBackText(backText);
        fragment.replaceFragment(fragment, profileFragment);
    }

    @Override
    public Object invoke() {
        runMissingAction();
        return Unit.INSTANCE;
    }
}
