/*
 * Shows outgoing payments grouped by year, plus an optional notice, in a fragment whose data
 * arrives through callbacks registered on a MainNavigator. onCreateView binds the views and
 * registers two callbacks, but only when setListener was called beforehand. One callback refills
 * the payouts list from DataManager and builds the year list; the other reveals the senior pension
 * box. PaymentsYearAdapter renders one header per PayoutYear, and each header holds its own
 * RecyclerView backed by a PaymentAdapter over that year's payments. A tracking name is reported
 * only after enableTracking.
 */
package dk.solvinix.app.ui.payments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.Header;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandableListChevronRight;

import app.data.DataManager;
import app.data.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

import app.pension.data.BankPayment;
import app.pension.data.PayoutYear;

import callbacks.FragmentCallback;
import core.MainNavigator;

import dk.solvinix.app.ui.base.BaseFragment;

public class PaymentsOutSubFragment extends BaseFragment {
    @BindView(R.id.payout_header)
    Header payoutHeader;
    @BindView(R.id.senior_pension_box)
    View seniorPensionBox;
    @BindView(R.id.senior_pension_text)
    TextView seniorPensionText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Never reassigned; loadPayouts clears and refills it in place.
     */
    private ArrayList<PayoutYear> payouts = new ArrayList<>();
    private PaymentsYearAdapter payoutsAdapter;
    /**
     * Off by default, so getTrackingName returns null until enableTracking is called.
     */
    private boolean trackingEnabled = false;
    /**
     * Must be set before onCreateView runs. If it is null there, no data callbacks are registered,
     * and the list and notice stay as the layout defines them.
     */
    private MainNavigator listener;

    /**
     * Created in setupList and added to every year row's nested list. It is null until the first
     * non-empty load.
     */
    DividerItemDecoration listDivider;

    public static PaymentsOutSubFragment newInstance() {
        return new PaymentsOutSubFragment();
    }

    /**
     * Refills the fragment's list, which is the same instance the adapter from setupList holds.
     * An empty result hides the list and skips adapter setup entirely.
     */
    private void loadPayouts() {
        DataManager dataManager = DataManager.getDefault();
        // Clearing before addAll makes a repeated data callback replace the rows instead of
        // appending a second copy.
        payouts.clear();
        payouts.addAll(dataManager.getUdbetalingslister());
        if (payouts.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // setupList runs on every non-empty load, so each load gets a new divider, layout manager
        // and PaymentsYearAdapter over the same list.
        setupList();
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showSeniorPension() {
        DataManager dataManager = DataManager.getDefault();
        // When there is nothing to show, seniorPensionBox keeps whatever visibility the layout
        // gives it. Once shown, it is never hidden again here.
        if (!dataManager.hasSeniorPensionOphoer()) {
            return;
        }

        seniorPensionBox.setVisibility(View.VISIBLE);
        // The value from getSeniorPensionOphoerDato is passed as the format argument of
        // payments_out_senior_pension_text.
        seniorPensionText.setText(getString(R.string.payments_out_senior_pension_text, dataManager.getSeniorPensionOphoerDato()));
    }

    protected String getPageTitle() {
        throw new AbstractMethodError();
    }

    @Override
    public boolean isSearchable() {
        return false;
    }

    @Override
    public String getTrackingName() {
        if (trackingEnabled) {
            return getString(R.string.track_payments_out_page);
        }
        return null;
    }

    public void setListener(MainNavigator listener) {
        this.listener = listener;
    }

    public void enableTracking() {
        trackingEnabled = true;
    }

    private void setupList() {
        // The divider is built here, before any year row is bound, because onBindViewHolder adds
        // it to every nested list.
        listDivider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        listDivider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider));
        // Nested scrolling is turned off for this outer list here and for each nested list in
        // onBindViewHolder.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        payoutsAdapter = new PaymentsYearAdapter(payouts);
        recyclerView.setAdapter(payoutsAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payments_out_sub_fragment, container, false);
        // The @BindView fields stay null until this call, so it must come before payoutHeader is
        // touched.
        ButterKnife.bind(this, view);
        payoutHeader.setVisibility(View.GONE);

        if (listener != null) {
            listener.addBetalingerDataCallback(new FragmentCallback() {
                @Override
                public void onDataLoaded() {
                    // Guarded by FragmentUtils.isUnavailable so that a late callback leaves alone
                    // a fragment that can no longer be updated.
                    if (FragmentUtils.isUnavailable(PaymentsOutSubFragment.this)) {
                        return;
                    }
                    loadPayouts();
                }

                @Override
                public void onDataFailed() {

                }
            });
            listener.addOevrigDataCallback(new FragmentCallback() {
                @Override
                public void onDataLoaded() {
                    if (FragmentUtils.isUnavailable(PaymentsOutSubFragment.this)) {
                        return;
                    }
                    showSeniorPension();
                }

                @Override
                public void onDataFailed() {

                }
            });
        }

        return view;
    }

    private class PaymentsYearAdapter extends RecyclerView.Adapter<PaymentsYearViewHolder> {
        /**
         * This is the fragment's payouts list itself, passed in by setupList, so the refills done
         * by loadPayouts reach this adapter.
         */
        private final ArrayList<PayoutYear> years;

        public PaymentsYearAdapter(ArrayList<PayoutYear> years) {
            this.years = years;
        }

        @Override
        public int getItemCount() {
            if (years == null) {
                return 0;
            }
            return years.size();
        }

        @Override
        public void onBindViewHolder(PaymentsYearViewHolder holder, int position) {
            final PayoutYear year = years.get(position);
            holder.headerBox.setHeader(year.aar);
            // The header at position 0 has click() called on it every time that position is bound.
            if (position == 0) {
                holder.headerBox.click();
            }
            holder.paymentList.addItemDecoration(listDivider);
            holder.paymentList.setNestedScrollingEnabled(false);
            LinearLayoutManager llm = new LinearLayoutManager(holder.paymentList.getContext());
            holder.paymentList.setLayoutManager(llm);
            // Each bind gives the nested list a new PaymentAdapter over year.udbetalingsliste, so
            // a recycled row shows the payments of the year now bound to it.
            holder.paymentList.setAdapter(new PaymentAdapter(year.udbetalingsliste));
        }

        @Override
        public PaymentsYearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Year rows inflate tr_kategori_list_item, which must contain the headerBox and
            // item_list ids that PaymentsYearViewHolder binds.
            return new PaymentsYearViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tr_kategori_list_item, parent, false));
        }
    }

    private static class PaymentAdapter extends RecyclerView.Adapter<PaymentViewHolder> {
        /**
         * May be null, in which case getItemCount reports no rows.
         */
        private final List<BankPayment> payments;

        public PaymentAdapter(List<BankPayment> payments) {
            this.payments = payments;
        }

        @Override
        public int getItemCount() {
            if (payments == null) {
                return 0;
            }
            return payments.size();
        }

        @Override
        public void onBindViewHolder(PaymentViewHolder holder, int position) {
            final BankPayment payment = payments.get(position);
            holder.dateTextView.setText(payment.dispositionsDato);
            // An empty or null dispositionsDato makes the wrapper INVISIBLE rather than GONE, so
            // the row keeps the space the date would take.
            holder.dateWrapper.setVisibility(TextUtils.isEmpty(payment.dispositionsDato) ? View.INVISIBLE : View.VISIBLE);
            holder.amountTextView.setText(payment.beloeb);
            // The currency label follows the amount: with an empty beloeb, both the amount and the
            // currency text end up blank.
            holder.currencyTextView.setText(TextUtils.isEmpty(payment.beloeb) ? "" : holder.currencyTextView.getResources().getString(R.string.danish_currency_name));
            // For an account number such as 1234, the text is payments_account_prefix formatted
            // with 1234. An empty or null number leaves the account line empty.
            String account = !TextUtils.isEmpty(payment.bankkontonummer) ? holder.amountTextView.getResources().getString(R.string.payments_account_prefix, payment.bankkontonummer) : "";
            holder.accountTextView.setText(account);
        }

        @Override
        public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PaymentViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.payments_out_list_item, parent, false));
        }
    }

    /**
     * Static, so the static PaymentAdapter can create it without a fragment instance. Its
     * package-private fields are filled by PaymentsOutSubFragment$PaymentViewHolder_ViewBinding.
     */
    public static class PaymentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_wrapper)
        View dateWrapper;
        @BindView(R.id.date)
        TextView dateTextView;
        @BindView(R.id.amount)
        TextView amountTextView;
        @BindView(R.id.currency)
        TextView currencyTextView;
        @BindView(R.id.account)
        TextView accountTextView;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Static for the same reason as PaymentViewHolder. Its header and nested list are filled by
     * PaymentsOutSubFragment$PaymentsYearViewHolder_ViewBinding when it is constructed.
     */
    public static class PaymentsYearViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.headerBox)
        WhiteBoxExpandableListChevronRight headerBox;
        @BindView(R.id.item_list)
        RecyclerView paymentList;

        public PaymentsYearViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
