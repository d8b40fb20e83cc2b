/*
 * Connects an InfoPensionGraphDetailsHighLowActivity to its layout. The constructor finds three
 * text views by ID in the source view and stores them in the activity's fields. unbind nulls those
 * fields and its own target, so a second unbind throws IllegalStateException.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class InfoPensionGraphDetailsHighLowActivity_ViewBinding implements Unbinder {
    private InfoPensionGraphDetailsHighLowActivity target;

    public InfoPensionGraphDetailsHighLowActivity_ViewBinding(InfoPensionGraphDetailsHighLowActivity target, View source) {
        this.target = target;

        // Each lookup throws when the ID is missing or the view is not a TextView, and the message
        // names the field.
        target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
        target.readMoreRiskLink = Utils.findRequiredViewAsType(source, R.id.read_more_risk_link, "field 'readMoreRiskLink'", TextView.class);
        target.riskText = Utils.findRequiredViewAsType(source, R.id.risk_text, "field 'riskText'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoPensionGraphDetailsHighLowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.readMoreLink = null;
        target.readMoreRiskLink = null;
        target.riskText = null;
    }
}
