/*
 * Connects HistoricalReturnFragment's fields and click handlers to its layout. The base binding
 * fills the optional waiting and top bar views, then each graph, list and tab view is looked up as
 * required. The kroner tab, the percent tab and the fold icon get debouncing click listeners that
 * call kronerTabClicked, percentTabClicked and onExpandClicked on the fragment.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;
import dk.solvinix.app.ui.widgets.Header;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoricalReturnFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoricalReturnFragment target;

  /**
   * These fields keep the views that carry the click listeners set in the constructor.
   */
  private View showKronerView;

  private View showPercentView;

  private View foldIconView;

  public HistoricalReturnFragment_ViewBinding(final HistoricalReturnFragment target,
      View source) {
    // The base binding runs first so that the optional BaseFragment fields are set too.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the view is absent, so
    // a layout missing any graph view fails at bind time instead of in updateGraph.
    target.guidelinePositiveBase = Utils.findRequiredViewAsType(source, R.id.gl_positive_base, "field 'guidelinePositiveBase'", Guideline.class);
    target.guidelineNegativeBase = Utils.findRequiredViewAsType(source, R.id.gl_negative_base, "field 'guidelineNegativeBase'", Guideline.class);
    target.guideline1 = Utils.findRequiredViewAsType(source, R.id.gl_1, "field 'guideline1'", Guideline.class);
    target.return1 = Utils.findRequiredViewAsType(source, R.id.return1, "field 'return1'", TextView.class);
    target.returnNegative1 = Utils.findRequiredViewAsType(source, R.id.returnNegative1, "field 'returnNegative1'", TextView.class);
    target.year1 = Utils.findRequiredViewAsType(source, R.id.year1, "field 'year1'", TextView.class);
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.gl_2, "field 'guideline2'", Guideline.class);
    target.return2 = Utils.findRequiredViewAsType(source, R.id.return2, "field 'return2'", TextView.class);
    target.returnNegative2 = Utils.findRequiredViewAsType(source, R.id.returnNegative2, "field 'returnNegative2'", TextView.class);
    target.year2 = Utils.findRequiredViewAsType(source, R.id.year2, "field 'year2'", TextView.class);
    target.guideline3 = Utils.findRequiredViewAsType(source, R.id.gl_3, "field 'guideline3'", Guideline.class);
    target.return3 = Utils.findRequiredViewAsType(source, R.id.return3, "field 'return3'", TextView.class);
    target.returnNegative3 = Utils.findRequiredViewAsType(source, R.id.returnNegative3, "field 'returnNegative3'", TextView.class);
    target.year3 = Utils.findRequiredViewAsType(source, R.id.year3, "field 'year3'", TextView.class);
    target.guideline4 = Utils.findRequiredViewAsType(source, R.id.gl_4, "field 'guideline4'", Guideline.class);
    target.return4 = Utils.findRequiredViewAsType(source, R.id.return4, "field 'return4'", TextView.class);
    target.returnNegative4 = Utils.findRequiredViewAsType(source, R.id.returnNegative4, "field 'returnNegative4'", TextView.class);
    target.year4 = Utils.findRequiredViewAsType(source, R.id.year4, "field 'year4'", TextView.class);
    target.guideline5 = Utils.findRequiredViewAsType(source, R.id.gl_5, "field 'guideline5'", Guideline.class);
    target.return5 = Utils.findRequiredViewAsType(source, R.id.return5, "field 'return5'", TextView.class);
    target.returnNegative5 = Utils.findRequiredViewAsType(source, R.id.returnNegative5, "field 'returnNegative5'", TextView.class);
    target.year5 = Utils.findRequiredViewAsType(source, R.id.year5, "field 'year5'", TextView.class);
    // The same view supplies both the showKroner field and the click target; castView throws if it
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.show_kroner, "field 'showKroner' and method 'kronerTabClicked'");
    target.showKroner = Utils.castView(view, R.id.show_kroner, "field 'showKroner'", TextView.class);
    showKronerView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has processed
    // the previous one, so a fast double tap triggers one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is forwarded because onTabSelected chooses the mode by its id.
        target.kronerTabClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_percent, "field 'showPercent' and method 'percentTabClicked'");
    target.showPercent = Utils.castView(view, R.id.show_percent, "field 'showPercent'", TextView.class);
    showPercentView = view;
    // The percent tab follows the same pattern and maps to the percent case in onTabSelected.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.percentTabClicked(clicked);
      }
    });
    target.returnHeader = Utils.findRequiredViewAsType(source, R.id.return_header, "field 'returnHeader'", Header.class);
    target.returnDataLayout = Utils.findRequiredViewAsType(source, R.id.return_year_by_year_data_layout, "field 'returnDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.return_year_by_year_fold_icon, "field 'foldImageView' and method 'onExpandClicked'");
    target.foldImageView = Utils.castView(view, R.id.return_year_by_year_fold_icon, "field 'foldImageView'", ImageView.class);
    foldIconView = view;
    // The fold icon's click needs no view, because onExpandClicked only flips the collapsed state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExpandClicked();
      }
    });
    // graphLayout is bound last, but it is first used in loadReturnData, which runs after binding
    // completes.
    target.graphLayout = Utils.findRequiredViewAsType(source, R.id.return_year_by_year_graph_layout, "field 'graphLayout'", ConstraintLayout.class);
  }
}
