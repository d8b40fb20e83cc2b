/*
 * Wires the views of a FreeChoiceGraphActivity layout into that activity's fields, hooks up two
 * click handlers, and undoes all of it on unbind. The constructor looks up each id in source
 * through ButterKnife's Utils, which fails if an id is missing from the layout or its view has the
 * wrong type. Each result is assigned to the matching target field. The button wrapper and the
 * next button also get debounced click listeners that call OnExpandClick and OnNextClick on the
 * target. unbind may run only once after construction; it nulls every field set here and detaches
 * both listeners.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.TopBar;

public class FreeChoiceGraphActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private FreeChoiceGraphActivity target;

    /**
     * Separate references to the two clickable views, so unbind can still remove their listeners
     * after the target fields are nulled.
     */
    private View buttonWrapperView;

    private View nextButtonView;

    public FreeChoiceGraphActivity_ViewBinding(final FreeChoiceGraphActivity target, View source) {
        this.target = target;

        View view;
        target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", Header.class);
        target.hasPreviouslyRegisteredFreeChoice = Utils.findRequiredViewAsType(source, R.id.has_previously_registered_free_choice, "field 'hasPreviouslyRegisteredFreeChoice'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.resultTopLabel = Utils.findRequiredViewAsType(source, R.id.result_top_label, "field 'resultTopLabel'", TextView.class);
        target.resultKroner = Utils.findRequiredViewAsType(source, R.id.result_kroner, "field 'resultKroner'", TextView.class);
        target.seekbarPercent = Utils.findRequiredViewAsType(source, R.id.seekbar_percent, "field 'seekbarPercent'", SeekBar.class);
        target.percentMin = Utils.findRequiredViewAsType(source, R.id.percent_min, "field 'percentMin'", TextView.class);
        target.percentMax = Utils.findRequiredViewAsType(source, R.id.percent_max, "field 'percentMax'", TextView.class);
        target.fakeFocus = Utils.findRequiredView(source, R.id.fake_focus, "field 'fakeFocus'");
        target.resultWrapper = Utils.findRequiredView(source, R.id.result_wrapper, "field 'resultWrapper'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.graphOuter = Utils.findRequiredView(source, R.id.graph_outer, "field 'graphOuter'");
        // The description names both the field and the handler, so a failed lookup points at
        // either use.
        view = Utils.findRequiredView(source, R.id.button_wrapper, "field 'buttonWrapper' and method 'OnExpandClick'");
        target.buttonWrapper = view;
        buttonWrapperView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // let through, so rapid taps do not run OnExpandClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnExpandClick();
            }
        });
        target.freeChoiceExplanation = Utils.findRequiredViewAsType(source, R.id.free_choice_explanation, "field 'freeChoiceExplanation'", TextView.class);
        // Looked up as a plain View and cast afterwards, because the same View is also kept in
        // nextButtonView for the listener.
        view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'OnNextClick'");
        target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnNextClick();
            }
        });
        target.graphWrapper = Utils.findRequiredViewAsType(source, R.id.graph_wrapper, "field 'graphWrapper'", ConstraintLayout.class);
        target.topWrapper = Utils.findRequiredView(source, R.id.top_wrapper, "field 'topWrapper'");
        target.bottomWrapper = Utils.findRequiredView(source, R.id.bottom_wrapper, "field 'bottomWrapper'");
        target.rotateAnimation = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'rotateAnimation'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        FreeChoiceGraphActivity target = this.target;
        // Reading and clearing target first makes a second unbind call throw instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headline = null;
        target.hasPreviouslyRegisteredFreeChoice = null;
        target.description = null;
        target.resultTopLabel = null;
        target.resultKroner = null;
        target.seekbarPercent = null;
        target.percentMin = null;
        target.percentMax = null;
        target.fakeFocus = null;
        target.resultWrapper = null;
        target.scrollView = null;
        target.topBar = null;
        target.graphOuter = null;
        target.buttonWrapper = null;
        target.freeChoiceExplanation = null;
        target.nextButton = null;
        target.graphWrapper = null;
        target.topWrapper = null;
        target.bottomWrapper = null;
        target.rotateAnimation = null;

        // The listeners are detached through the saved references so that the views stop holding
        // callbacks into the target, which the anonymous listeners capture.
        buttonWrapperView.setOnClickListener(null);
        buttonWrapperView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
