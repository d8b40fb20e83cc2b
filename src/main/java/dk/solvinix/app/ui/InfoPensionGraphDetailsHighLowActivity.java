/*
 * Shows an information screen with a risk description and two highlighted read-more links.
 * onCreate binds three text views and sets the risk text. It then builds each link sentence with
 * its shown-link text highlighted and attaches a handler that opens the matching web address. When
 * startWebIntent fails, the handler shows a dialog instead. The screen is tracked on every resume.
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

public class InfoPensionGraphDetailsHighLowActivity extends BaseActivity {


    @BindView(R.id.read_more_link)
    TextView readMoreLink;

    @BindView(R.id.read_more_risk_link)
    TextView readMoreRiskLink;

    @BindView(R.id.risk_text)
    TextView riskText;


    /**
     * Each handler pairs one web-address string with one tracking resource. A false return from
     * startWebIntent leads to the no-web-app dialog.
     */
    private void onReadMoreClicked(View view) {
        if (!IntentUtils.startWebIntent(this, getString(R.string.pension_graph_info_high_low_used_link), R.string.track_pension_graph_info_high_low_info_link)) {
            DialogHelper.showNoWebAppDialog(this);
        }
    }

    private void onReadMoreRiskClicked(View view) {
        if (!IntentUtils.startWebIntent(this, getString(R.string.historical_savings_risk_used_link), R.string.track_historical_savings_risk_info_link)) {
            DialogHelper.showNoWebAppDialog(this);
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, InfoPensionGraphDetailsHighLowActivity.class);
    }

    @Override
    public String getTrackingPageName()  {
        return getString(R.string.track_pension_graph_info_high_low_page);
    }

    @Override
    protected String getScreenName() {
        return "InfoPensionGraphDetailsHighLowActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_pension_graph_detail_high_low_activity);
        ButterKnife.bind(this);

        // Both links follow the same pattern. The shown-link string is inserted into the sentence
        // and also passed as the span to highlight, so the two stay in step when a resource
        // changes.
        readMoreLink.setText(ViewUtils.highlightText(
                this,
                getString(R.string.pension_graph_info_high_low_readmore, getString(R.string.pension_graph_info_high_low_shown_link)),
                getString(R.string.pension_graph_info_high_low_shown_link)
        ));
        readMoreLink.setOnClickListener(this::onReadMoreClicked);

        // The risk text is set here from a string resource, which replaces any text the layout
        // gives the view.
        riskText.setText(getString(R.string.historical_savings_risk_description_new));

        readMoreRiskLink.setText(ViewUtils.highlightText(
                this,
                getString(R.string.historical_savings_risk_readmore, getString(R.string.historical_savings_risk_shown_link)),
                getString(R.string.historical_savings_risk_shown_link)
        ));
        // The whole text view reacts to clicks, not only its highlighted span.
        readMoreRiskLink.setOnClickListener(this::onReadMoreRiskClicked);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.getInstance().trackScreen(this);
    }
}
