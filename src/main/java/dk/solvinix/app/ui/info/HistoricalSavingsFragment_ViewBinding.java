/*
 * Binds a historical-savings screen's views onto the fields of the fragment it is given, and wires
 * four views to that fragment's click callbacks. The constructor does all of the work in one pass.
 * The base binding runs first. Then each view is looked up by id in source and checked against the
 * field's type. A fold chevron and three info views get debounced listeners that forward to
 * fragment methods. Because every lookup is a required one, a layout that lacks any of these ids
 * fails during binding rather than later when the field is used.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.mikephil.charting.charts.PieChart;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.PensionOverviewItem;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Must be built with a view hierarchy that contains every id below, because each lookup is a
 * required one.
 */
public class HistoricalSavingsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment whose fields are filled in and whose methods the listeners call.
   */
  private HistoricalSavingsFragment target;

  /**
   * The same view object that is stored in the fragment's foldContentChevron, kept here because it
   * carries a listener.
   */
  private View foldIconView;

  /**
   * This info view carries a click listener only and has no matching field on the fragment, so
   * this field is the binding's only reference to it.
   */
  private View riskInfoView;

  private View pensionInfoView;

  private View pieChartInfoView;

  public HistoricalSavingsFragment_ViewBinding(final HistoricalSavingsFragment target,
      View source) {
    // The base binding is set up before any field of this screen is assigned.
    super(target, source);

    this.target = target;

    View view;

    // The quoted description is only used in the exception message when the id is missing or the
    // view has a different type.
    target.barGraphLayout = Utils.findRequiredViewAsType(source, R.id.historical_savings_bar_graph_layout, "field 'barGraphLayout'", ConstraintLayout.class);

    // The positive and negative base guidelines are bound apart from the five numbered slots that
    // follow.
    target.guidelinePositiveBase = Utils.findRequiredViewAsType(source, R.id.gl_positive_base, "field 'guidelinePositiveBase'", Guideline.class);

    target.guidelineNegativeBase = Utils.findRequiredViewAsType(source, R.id.gl_negative_base, "field 'guidelineNegativeBase'", Guideline.class);

    // Slots 1 to 5 repeat one pattern: a guideline, a return text, a negative-return text and a
    // year text, so changing the slot count means touching four lookups per slot.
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

    // Header is a project widget, so its type check is against that class rather than a platform
    // view.
    target.returnHeader = Utils.findRequiredViewAsType(source, R.id.return_header, "field 'returnHeader'", Header.class);

    target.yourPensionErrorMessage = Utils.findRequiredViewAsType(source, R.id.your_pension_error_message, "field 'yourPensionErrorMessage'", TextView.class);

    target.yourPensionSavingsLayout = Utils.findRequiredViewAsType(source, R.id.your_pension_savings_layout, "field 'yourPensionSavingsLayout'", LinearLayout.class);

    target.pensionYear= Utils.findRequiredViewAsType(source, R.id.your_pension_year, "field 'pensionYear'", TextView.class);

    // The view is looked up once untyped because it serves two uses, and the description names
    // both so an error points at the field and the method.
    view = Utils.findRequiredView(source, R.id.your_pension_fold_icon, "field 'foldContentChevron' and method 'onFoldContentClicked'");

    // castView type-checks the already-found view against ImageView instead of searching the
    // hierarchy a second time.
    target.foldContentChevron = Utils.castView(view , R.id.your_pension_fold_icon, "field 'foldContentChevron'", ImageView.class);

    foldIconView = view;

    // Butterknife's DebouncingOnClickListener drops repeated clicks that arrive before the
    // previous one has been handled, so the callback is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override public void doClick(View view) {

        // target is a final constructor parameter, which is what lets the anonymous listener call
        // it.
        target.onFoldContentClicked();

      }
    });

    // The content panel that sits under the fold chevron.
    target.pensionContent= Utils.findRequiredViewAsType(source, R.id.your_pension_content, "field 'pensionContent'", LinearLayout.class);

    // Thirteen PensionOverviewItem rows are bound from here through opsparingUltimoSaerligBonus,
    // each by its own id.
    target.opsparingPrimoSaldo = Utils.findRequiredViewAsType(source, R.id.opsparing_primo_saldo, "field 'opsparingPrimoSaldo'", PensionOverviewItem.class);

    target.indbetalingerFoerSkat = Utils.findRequiredViewAsType(source, R.id.indbetalinger_foer_skat, "field 'indbetalingerFoerSkat'", PensionOverviewItem.class);

    target.arbejdsmarkedsbidragAfIndb = Utils.findRequiredViewAsType(source, R.id.Arbejdsmarkedsbidrag_af_indb, "field 'arbejdsmarkedsbidragAfIndb'", PensionOverviewItem.class);

    target.aSkatAldersOpsparing = Utils.findRequiredViewAsType(source, R.id.a_skat_alders_opsparing, "field 'aSkatAldersOpsparing'", PensionOverviewItem.class);

    target.renterOgAfkastFoerSkat = Utils.findRequiredViewAsType(source, R.id.renter_og_afkast_foer_skat, "field 'renterOgAfkastFoerSkat'", PensionOverviewItem.class);

    target.skatAfAfkastForTidligereAar = Utils.findRequiredViewAsType(source, R.id.skat_af_afkast_for_tidligere_aar_pal, "field 'skatAfAfkastForTidligereAar'", PensionOverviewItem.class);

    target.betalingForForsikringIAlt = Utils.findRequiredViewAsType(source, R.id.betaling_for_forsikring_i_alt, "field 'betalingForForsikringIAlt'", PensionOverviewItem.class);

    target.betalingAdministration = Utils.findRequiredViewAsType(source, R.id.betaling_administration, "field 'betalingAdministration'", PensionOverviewItem.class);

    target.flyttetSaerligBolighensettelse = Utils.findRequiredViewAsType(source, R.id.flyttet_saerlig_bolighensettelse, "field 'flyttetSaerligBolighensettelse'", PensionOverviewItem.class);

    target.afgiftTilStaten = Utils.findRequiredViewAsType(source, R.id.afgift_til_staten, "field 'afgiftTilStaten'", PensionOverviewItem.class);

    target.opsparingUltimo = Utils.findRequiredViewAsType(source, R.id.opsparing_ultimo, "field 'opsparingUltimo'", PensionOverviewItem.class);

    target.skatAfAaretsAfkast = Utils.findRequiredViewAsType(source, R.id.skat_af_aarets_afkast_pal, "field 'skatAfAaretsAfkast'", PensionOverviewItem.class);

    target.opsparingUltimoSaerligBonus = Utils.findRequiredViewAsType(source, R.id.opsparingens_ultimo_saerlig_bonus, "field 'opsparingUltimoSaerligBonus'", PensionOverviewItem.class);

    target.pensionPieChartLayout= Utils.findRequiredViewAsType(source, R.id.your_pension_pie_chart_layout, "field 'pensionPieChartLayout'", RelativeLayout.class);

    // PieChart comes from the MPAndroidChart library. Its total and legend container are bound
    // next to it.
    target.pensionPieChart = Utils.findRequiredViewAsType(source, R.id.your_pension_pie_chart, "field 'pensionPieChart'", PieChart.class);

    target.pensionPieChartTotal = Utils.findRequiredViewAsType(source, R.id.your_pension_pie_chart_total, "field 'pensionPieChartTotal'", TextView.class);

    target.legendsLayout = Utils.findRequiredViewAsType(source, R.id.your_pension_pie_chat_legends_layout, "field 'legendsLayout'", LinearLayout.class);

    // Bound for the click alone, so the description names only the method and no fragment field is
    // set.
    view = Utils.findRequiredView(source, R.id.risk_info, "method 'onRiskInfoClicked'");

    riskInfoView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override public void doClick(View view) {

        target.onRiskInfoClicked();

      }
    });

    // Same click-only pattern as the risk info view, forwarding to onPensionInfoClicked.
    view = Utils.findRequiredView(source, R.id.your_pension_info, "method 'onPensionInfoClicked'");

    pensionInfoView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override public void doClick(View view) {

        target.onPensionInfoClicked();

      }
    });

    // The last click-only binding. Its view is kept in pieChartInfoView like the others.
    view = Utils.findRequiredView(source, R.id.your_pension_pie_chart_info, "method 'onPieChartInfoClicked'");

    pieChartInfoView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override public void doClick(View view) {

        target.onPieChartInfoClicked();

      }
    });

  }
}
