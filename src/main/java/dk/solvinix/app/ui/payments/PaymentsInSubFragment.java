/*
 * Shows incoming payments grouped by year, with a summary box for the current year on top and a
 * list holding one expandable row per year, each with a nested list of payment records. When a
 * listener is given before its view is created, one FragmentCallback is registered for two data
 * loads. Each success that finds the fragment available reloads the year list from DataManager,
 * and from the second success on it also refreshes the summary. YearAdapter binds the year rows
 * and gives each non-empty year a PaymentAdapter for its records, while the parent switches on the
 * tracking title through enableTitle.
 */
package dk.solvinix.app.ui.payments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AppUtils;
import app.data.DataManager;
import app.data.FragmentUtils;
import app.pension.data.PaymentRecord;
import app.pension.data.YearlyPaymentReport;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.info.InfoPaymentsInFrontFragment;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandable;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandableListChevronRight;

import callbacks.FragmentCallback;
import core.MainNavigator;

import dk.solvinix.app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PaymentsInSubFragment extends BaseFragment {

    @BindView(R.id.empty_error)
    TextView emptyErrorText;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.payments_wrapper)
    View paymentsWrapper;

    @BindView(R.id.payments_white_box)
    WhiteBoxExpandable paymentsWhiteBox;

    @BindView(R.id.payments_header)
    Header paymentsHeader;

    /**
     * The same list instance is held by YearAdapter; loadPayments refills it in place.
     */
    private final ArrayList<YearlyPaymentReport> years = new ArrayList<>();
    /**
     * Created in setupYearList and added to each year's nested list when rows bind, so it must
     * exist before the adapter binds.
     */
    DividerItemDecoration yearDivider;
    private YearAdapter yearAdapter;
    /**
     * Until enableTitle runs, getTitle returns null.
     */
    private boolean titleEnabled = false;
    /**
     * Marks the first successful answer; the summary waits for the next one.
     */
    private boolean firstLoadDone = false;

    /**
     * Must be set through setListener before onCreateView, or no data callbacks are registered and
     * the list is never filled.
     */
    private MainNavigator listener;

    protected String getPageName() {
        throw new AbstractMethodError();
    }

    @Override
    public boolean hasNavigationUp() {
        return false;
    }

    public static PaymentsInSubFragment newInstance() {
        return new PaymentsInSubFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payments_in_sub_fragment, container, false);
        ButterKnife.bind(this, view);
        // The info page opens from the parent fragment, so the cast requires the parent to be a
        // BaseFragment.
        paymentsHeader.setOnInfoClickListener(v -> replaceFragment((BaseFragment) getParentFragment(), new InfoPaymentsInFrontFragment()));
        if (listener != null) {
            FragmentCallback fragmentCallback = new FragmentCallback() {
                @Override
                public void onDataLoaded() {
                    if (FragmentUtils.isUnavailable(PaymentsInSubFragment.this)) {
                        return;
                    }

                    loadPayments();
                    // The first success, whichever load it came from, only loads the list; the
                    // second success and every later one also call updateSummary, and onDataFailed
                    // counts toward neither.
                    if (firstLoadDone) {
                        updateSummary();
                    } else {
                        firstLoadDone = true;
                    }
                }

                @Override
                public void onDataFailed() {
                    // Nothing
                }
            };
            // Registered for both loads, the policy data and the payments, so the summary is
            // filled once both have answered.
            listener.addOevrigDataCallback(fragmentCallback);
            listener.addBetalingerDataCallback(fragmentCallback);
        }
        return view;
    }

    private void loadPayments() {
        // Refilled in place, not replaced, so an existing YearAdapter keeps seeing the same list.
        years.clear();
        years.addAll(DataManager.getDefault().getDelindberetningslister());
        // An empty result shows the empty message in place of the recycler.
        if (years.isEmpty()) {
            emptyErrorText.setVisibility(View.VISIBLE);
            emptyErrorText.setText(R.string.payments_empty_list);
            recyclerView.setVisibility(View.GONE);
        } else {
            // Each non-empty load builds a new divider and a new adapter.
            setupYearList();
            emptyErrorText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }

    private void setupYearList() {
        yearDivider = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        yearDivider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider));

        // Nested scrolling is off so this list moves with the surrounding scroll view instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        yearAdapter = new YearAdapter(years);
        recyclerView.setAdapter(yearAdapter);
    }

    private void updateSummary() {
        int yearCount = years.size();
        boolean hasPayments = DataManager.getDefault().hasIndbetalinger();

        // The box shows only with at least one year and payments reported by DataManager;
        // otherwise the whole wrapper is hidden.
        if (yearCount > 0 && hasPayments) {
            // The collapsed label is an empty string when no year number is known.
            paymentsWhiteBox.setCollapsedValues(
                    DataManager.getDefault().hasAarsTal() ? getString(R.string.home_payments_this_year,
                            DataManager.getDefault().getAarsTal()) : "",
                    DataManager.getDefault().getIndbetalingerIAar());

            // The first entry in years supplies the expanded text, so the order DataManager
            // returns matters.
            YearlyPaymentReport yearly = years.get(0);
            String expandedText = getString(R.string.payments_total_payments_tax_text,
                    yearly.aar, "") + "<b>" +
                    getString(R.string.payments_before_tax_text,
                            yearly.indbetalingerHeleAaretFoerSkat, "")
                    + "</b>";
            // fromHtml turns the b tags into a bold span, and the flags separate headings and divs
            // with a single line break.
            Spanned text = Html.fromHtml(expandedText, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
            paymentsWhiteBox.setCustomExpandedText(text, 580);
            // Called after both setters have stored their values.
            paymentsWhiteBox.render();

            paymentsWrapper.setVisibility(View.VISIBLE);
            paymentsWhiteBox.setVisibility(View.VISIBLE);
        } else {
            paymentsWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        // Null until enableTitle, so the parent's initial tab setup decides when this page reports
        // a title.
        return titleEnabled ? getString(R.string.track_payments_in_page) : null;
    }

    public void setListener(MainNavigator listener) {
        this.listener = listener;
    }

    public void enableTitle() {
        titleEnabled = true;
    }

    public static class PaymentsYearViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerBox)
        WhiteBoxExpandableListChevronRight headerBox;

        @BindView(R.id.item_list)
        RecyclerView paymentList;

        public PaymentsYearViewHolder(View view) {
            super(view);
            // Fills headerBox and paymentList from the inflated row as soon as the holder exists.
            ButterKnife.bind(this, view);
        }
    }

    private class YearAdapter extends RecyclerView.Adapter<PaymentsYearViewHolder> {

        /**
         * The same instance as the fragment's years field, so refills there show up here.
         */
        private final ArrayList<YearlyPaymentReport> years;

        public YearAdapter(ArrayList<YearlyPaymentReport> years) {
            this.years = years;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            if (years == null) {
                return 0;
            } else {
                return years.size();
            }
        }

        @Override
        public PaymentsYearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View itemView = layoutInflater.inflate(R.layout.tr_kategori_list_item, parent, false);

            return new PaymentsYearViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PaymentsYearViewHolder holder, int index) {
            YearlyPaymentReport item = years.get(index);

            holder.headerBox.setHeader(item.aar);

            // Row 0 is expanded by a simulated click; every other row gets three centered texts in
            // its expanded area: a header, the after-tax sum with the currency name, and the
            // before-tax detail.
            if (index == 0) {
                holder.headerBox.click();
            } else {
                TextView text = new TextView(getContext(), null, 0, R.style.Text_Small_Green_PSB);
                text.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                text.setText(getString(R.string.payments_year_detail_total_payments_header));
                text.setGravity(Gravity.CENTER);
                holder.headerBox.addExpandedView(text);

                TextView sum = new TextView(getContext(), null, 0,
                        R.style.Text_XLarge_Black_PB);
                // Example: an after-tax value of 1200 shows as 1200, a space and the currency
                // name.
                sum.setText(item.indbetalingerHeleAaretEfterSkat + " " +
                        getString(R.string.danish_currency_name));
                sum.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                sum.setTypeface(sum.getTypeface(), Typeface.BOLD);
                sum.setGravity(Gravity.CENTER);
                holder.headerBox.addExpandedView(sum);

                TextView detail = new TextView(getContext(), null, 0,
                        R.style.Text_XSmall_DarkGrey_PR);
                detail.setGravity(Gravity.CENTER);
                detail.setText(getString(R.string.payments_year_detail_before_tax_text,
                        item.indbetalingerHeleAaretFoerSkat,
                        getString(R.string.danish_currency_name)));
                holder.headerBox.addExpandedView(detail);
            }

            holder.paymentList.addItemDecoration(yearDivider);
            holder.paymentList.setNestedScrollingEnabled(false);
            holder.paymentList.setLayoutManager(
                    new LinearLayoutManager(holder.paymentList.getContext()));

            // A year with no records hides its header box and gets no nested adapter.
            if (item.delindberetningsliste.isEmpty()) {
                holder.headerBox.setVisibility(View.GONE);
            } else {
                holder.paymentList.setAdapter(new PaymentAdapter(
                        item.delindberetningsliste));
            }
        }
    }

    private class PaymentAdapter extends RecyclerView.Adapter<PaymentViewHolder> {

        private final List<PaymentRecord> payments;

        public PaymentAdapter(List<PaymentRecord> payments) {
            this.payments = payments;
        }

        @Override
        public int getItemCount() {
            if (payments == null) {
                return 0;
            } else {
                return payments.size();
            }
        }

        @Override
        public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View itemView = layoutInflater.inflate(R.layout.payments_in_list_item, parent, false);

            return new PaymentViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PaymentViewHolder holder, int index) {
            PaymentRecord item = payments.get(index);

            holder.fromDateTextView.setText(item.periodeStart);
            holder.toDateTextView.setText(item.periodeSlut);
            // The date area goes INVISIBLE, keeping its space, only when both dates are empty; a
            // single date keeps it visible.
            holder.dateWrapper.setVisibility(TextUtils.isEmpty(item.periodeStart) &&
                    TextUtils.isEmpty(item.periodeSlut)
                    ? View.INVISIBLE
                    : View.VISIBLE);

            holder.amountTextView.setText(item.beloeb);
            // The currency name is left out when the amount is empty, so it never shows on its
            // own.
            holder.currencyTextView.setText(TextUtils.isEmpty(item.beloeb)
                    ? ""
                    : holder.currencyTextView.getResources().getString(R.string.danish_currency_name));
            // The payer text is passed through AppUtils.resolveString with the fragment's context
            // before it is shown.
            holder.nameTextView.setText(AppUtils.resolveString(getContext(), item.indbetaler));
        }
    }

    public static class PaymentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date_wrapper)
        View dateWrapper;

        @BindView(R.id.from_date)
        TextView fromDateTextView;

        @BindView(R.id.to_date)
        TextView toDateTextView;

        @BindView(R.id.amount)
        TextView amountTextView;

        @BindView(R.id.currency)
        TextView currencyTextView;

        @BindView(R.id.name)
        TextView nameTextView;

        public PaymentViewHolder(View view) {
            super(view);
            // Binds all six fields from the row view when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
