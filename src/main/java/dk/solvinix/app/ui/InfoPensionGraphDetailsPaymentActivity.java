/*
 * Shows an information screen with one highlighted read-more link. onCreate binds the link view
 * and builds its sentence with the shown-link text highlighted. It then attaches a handler that
 * opens the web address and falls back to a dialog when startWebIntent fails. The screen is
 * tracked on every resume.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;
import dk.solvinix.app.utils.DialogHelper;

import base.BaseActivity;
import app.data.IntentUtils;
import app.data.ViewUtils;
import tracking.Tracker;

public class InfoPensionGraphDetailsPaymentActivity extends BaseActivity {


    @BindView(R.id.read_more_link)
    TextView readMoreLink;


    /**
     * Only a false result from startWebIntent triggers the dialog. The tracking resource is handed
     * to that same call.
     */
    private void onReadMoreClicked(View view) {
        if (!IntentUtils.startWebIntent(this, getString(R.string.pension_graph_info_expected_used_link), R.string.track_pension_graph_info_expected_info_link)) {
            DialogHelper.showNoWebAppDialog(this);
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, InfoPensionGraphDetailsPaymentActivity.class);
    }

    @Override
    public String getTrackingPageName()  {
        return getString(R.string.track_pension_graph_info_expected_page);
    }

    @Override
    protected String getScreenName() {
        return "InfoPensionGraphDetailsPaymentActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_pension_graph_detail_payment_activity);
        ButterKnife.bind(this);

        readMoreLink.setText(ViewUtils.highlightText(
                this,
                getString(R.string.pension_graph_info_expected_readmore, getString(R.string.pension_graph_info_expected_shown_link)),
                getString(R.string.pension_graph_info_expected_shown_link)
        ));
        // The listener covers the whole text view, not only the highlighted span.
        readMoreLink.setOnClickListener(this::onReadMoreClicked);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.getInstance().trackScreen(this);
    }
}
