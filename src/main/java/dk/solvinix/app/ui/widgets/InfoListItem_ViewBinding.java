/*
 * Assigns each of InfoListItem's six bound child views from the inflated source by id, casting
 * text and typeText to TextView. A missing id stops construction with an error naming the field.
 */
package dk.solvinix.app.ui.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.Utils;

public class InfoListItem_ViewBinding implements Unbinder {
    private InfoListItem target;

    public InfoListItem_ViewBinding(InfoListItem target, View source) {
        this.target = target;

        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.typeTextWrapper = Utils.findRequiredView(source, R.id.type_text_wrapper, "field 'typeTextWrapper'");
        target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
        target.bullet = Utils.findRequiredView(source, R.id.bullet, "field 'bullet'");
        target.checkMark = Utils.findRequiredView(source, R.id.check_mark, "field 'checkMark'");
    }

    @Override
    public void unbind() {
    }
}
