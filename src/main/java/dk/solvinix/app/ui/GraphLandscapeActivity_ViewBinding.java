/*
 * Binds the graph wrapper of a GraphLandscapeActivity from its layout, failing if the id is
 * missing or its view is not a ConstraintLayout, and nulls it again on unbind.
 */
package dk.solvinix.app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class GraphLandscapeActivity_ViewBinding implements Unbinder {
    private GraphLandscapeActivity target;

    public GraphLandscapeActivity_ViewBinding(GraphLandscapeActivity target, View source) {
        this.target = target;

        target.graphWrapper = Utils.findRequiredViewAsType(source, R.id.graph_wrapper, "field 'graphWrapper'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        GraphLandscapeActivity target = this.target;
        // target is cleared first, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.graphWrapper = null;
    }
}
