/*
 * Looks up each of Header's bound child views in the inflated source by id and assigns it to the
 * matching field. The text view is cast to TextView.
 */
package dk.solvinix.app.ui.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import butterknife.internal.Utils;

public class Header_ViewBinding implements Unbinder {
    private Header target;

    public Header_ViewBinding(Header target, View source) {
        this.target = target;

        // findRequiredView throws if an id is missing from the layout; the quoted name appears in
        // that error.
        target.outer = Utils.findRequiredView(source, R.id.outer, "field 'outer'");
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.info = Utils.findRequiredView(source, R.id.info, "field 'info'");
        target.infoGreen = Utils.findRequiredView(source, R.id.info_green, "field 'infoGreen'");
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    }

    @Override
    public void unbind() {
    }
}
