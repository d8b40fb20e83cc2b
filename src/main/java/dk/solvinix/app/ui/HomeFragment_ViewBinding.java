/*
 * ButterKnife binding for HomeFragment: the constructor looks up each bound view in the inflated
 * layout, assigns it to the fragment's field, and wires the savings graph click to
 * savingsGraphClicked. unbind undoes this by nulling every field and removing the listener, and it
 * works only once per instance.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.SnappingScrollLayout;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxWithValue;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {

    private HomeFragment target;

    private View savingsGraphView;

    public HomeFragment_ViewBinding(final HomeFragment target, final View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type; the quoted field name goes into that error.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", Header.class);
        target.themeImage = Utils.findRequiredViewAsType(source, R.id.theme_image, "field 'themeImage'", ImageView.class);
        target.themeAnimation = Utils.findRequiredViewAsType(source, R.id.theme_animation, "field 'themeAnimation'", LottieAnimationView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
        // Plain findViewById is used for six views, which stay null when the layout lacks their id
        // instead of failing the bind.
        target.currentPensionWrapper = source.findViewById(R.id.current_pension_wrapper);
        target.totalPensionWrapper = source.findViewById(R.id.total_pension_wrapper);
        target.atDate = Utils.findRequiredViewAsType(source, R.id.at_date, "field 'atDate'", TextView.class);
        target.currentPensionAmount = Utils.findRequiredViewAsType(source, R.id.current_pension_amount, "field 'currentPensionAmount'", TextView.class);
        target.returnWrapper = source.findViewById(R.id.return_wrapper);
        target.returnDetailsWrapper = source.findViewById(R.id.return_details_wrapper);
        target.returnHeader = Utils.findRequiredViewAsType(source, R.id.return_header, "field 'returnHeader'", Header.class);
        target.returnWhiteBox = Utils.findRequiredViewAsType(source, R.id.return_white_box, "field 'returnWhiteBox'", WhiteBoxWithValue.class);
        target.sustainableWrapper = Utils.findRequiredViewAsType(source, R.id.sustainable_wrapper, "field 'sustainableWrapper'", LinearLayout.class);
        target.sustainableCardWrapper = Utils.findRequiredViewAsType(source, R.id.sustainable_card_wrapper, "field 'sustainableCardWrapper'", LinearLayout.class);
        target.sustainableScrollView = Utils.findRequiredViewAsType(source, R.id.sustainable_scrollview, "field 'sustainableScrollView'", SnappingScrollLayout.class);
        target.infoGreen = source.findViewById(R.id.info_green);
        target.info = source.findViewById(R.id.info);
        target.indicatorWrapper = Utils.findRequiredViewAsType(source, R.id.indicator_wrapper, "field 'indicatorWrapper'", LinearLayout.class);
        target.sustainableHeader = Utils.findRequiredViewAsType(source, R.id.sustainable_header, "field 'sustainableHeader'", Header.class);
        // The click view is required too, and it is kept in savingsGraphView so unbind can remove
        // its listener.
        final View view = Utils.findRequiredView(source, R.id.savings_graph, "method 'savingsGraphClicked'");

        this.savingsGraphView = view;
        // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
        // first, so a double tap opens the savings screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.savingsGraphClicked();
            }
        });

    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, then every bound field, so the fragment keeps no
        // view references afterwards.
        this.target = null;
        target.scrollView = null;
        target.headline = null;
        target.themeImage = null;
        target.themeAnimation = null;
        target.header = null;
        target.currentPensionWrapper = null;
        target.totalPensionWrapper = null;
        target.atDate = null;
        target.currentPensionAmount = null;
        target.returnWrapper = null;
        target.returnDetailsWrapper = null;
        target.returnHeader = null;
        target.returnWhiteBox = null;
        target.sustainableWrapper = null;
        target.sustainableCardWrapper = null;
        target.sustainableScrollView = null;
        target.infoGreen = null;
        target.info = null;
        target.indicatorWrapper = null;
        target.sustainableHeader = null;
        // The listener is removed before the reference is dropped; super.unbind runs last, after
        // these fields are cleared.
        savingsGraphView.setOnClickListener(null);
        savingsGraphView = null;
        super.unbind();
    }
}
