/*
 * ButterKnife binding for WaitingInformation that finds the info text and progress wheel by id in
 * the inflated view and assigns them to the target's fields. A missing or wrongly typed view
 * throws an exception naming the field.
 */
package dk.solvinix.app.ui.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.pnikosis.materialishprogress.ProgressWheel;

import dk.solvinix.app.R;

import butterknife.internal.Utils;

public class WaitingInformation_ViewBinding implements Unbinder {

    private WaitingInformation target;

    public WaitingInformation_ViewBinding(WaitingInformation target, View source) {
        this.target = target;
        target.infoText = Utils.findRequiredViewAsType(source, R.id.waiting_information_info_text, "field 'infoText'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.waiting_information_loading, "field 'loading'", ProgressWheel.class);
    }

    /**
     * Clears nothing; the target keeps its view references.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
