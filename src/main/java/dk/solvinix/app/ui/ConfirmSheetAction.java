/*
 * Kotlin zero-argument callback for the confirm button of the contact update sheet: invoke logs
 * the click, dismisses the sheet given to the constructor, and returns Unit as a Kotlin Unit
 * lambda must.
 */
package dk.solvinix.app.ui;

import app.pension.customize.ContactUpdateSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class ConfirmSheetAction extends Lambda implements Function0 {
    final ContactUpdateSheet sheet;

    ConfirmSheetAction(ContactUpdateSheet sheet) {
        super(0);
        this.sheet = sheet;
    }

    public final void runConfirmAction() {
        Logger.info("showBottomSheetDialog", "showBottomSheetDialog confirm clicked");
        sheet.dismiss();
    }

    @Override
    public Object invoke() {
        runConfirmAction();
        return Unit.INSTANCE;
    }
}
