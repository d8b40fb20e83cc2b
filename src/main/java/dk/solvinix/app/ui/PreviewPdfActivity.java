/*
 * Requests a PDF preview of a free-choice contribution change from the API and shows it in a
 * PDFView. createIntent stores a percent and a notify-employer flag as extras, and onCreate reads
 * them back and locks the orientation. When acting on behalf of a member, or in real-user mode,
 * onCreate then builds a ContributionMember from the member name, the cached pensionsgivendeLoen
 * and those extras. The base64 document in a successful response is passed to displayBase64Pdf.
 * Each failure callback that has a body stops loading, tracks the failure and shows a dialog or an
 * error screen. Margins around the PDF follow the orientation.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.utils.DialogHelper;

import base.BaseActivity;

import app.data.ActivityUtils;
import app.data.AppUtils;
import app.data.DataManager;
import app.data.DimensionUtils;
import app.data.ServerMode;

import app.pension.data.ContributionMember;
import app.pension.data.DocumentResponse;

import app.openid.OpenId;

import logging.Logger;

import tracking.Tracker;

import network.ServiceCallback;

public class PreviewPdfActivity extends PdfBaseActivity {
    @BindView(R.id.pdf_viewer)
    PDFView pdfView;

    /**
     * Both values are read from the intent in onCreate and sent with the preview request.
     */
    private boolean notifyEmployer;
    private int percent;

    public static Intent createIntent(Context context, Integer percent, boolean notifyEmployer) {
        Intent intent = new Intent(context, PreviewPdfActivity.class);
        // A null percent is stored as 0, so the percent extra is always present.
        intent.putExtra("percent", (percent != null) ? percent : 0);
        intent.putExtra("beskedArbejdsgiver", notifyEmployer);
        return intent;
    }

    /**
     * Margins are given in dp and converted to pixels for this display. In landscape they are 5 on
     * the left, right and bottom and 0 on top. In portrait they are 20 horizontally and 15
     * vertically.
     */
    private void updateLayoutMargins(Configuration newConfig) {
        ViewGroup.MarginLayoutParams pdfViewLayoutParams = (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
        int pdfLandscapeMargin = DimensionUtils.dpToPx(this, 5);
        int pdfPortraitVerticalMargin = DimensionUtils.dpToPx(this, 15);
        int pdfPortraitHorizontalMargin = DimensionUtils.dpToPx(this, 20);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.debug(getLogTag(), "landscape");
            pdfViewLayoutParams.setMargins(pdfLandscapeMargin, 0, pdfLandscapeMargin, pdfLandscapeMargin);
        } else {
            Logger.debug(getLogTag(), "portrait");
            pdfViewLayoutParams.setMargins(pdfPortraitHorizontalMargin, pdfPortraitVerticalMargin, pdfPortraitHorizontalMargin, pdfPortraitVerticalMargin);
        }

        pdfView.setLayoutParams(pdfViewLayoutParams);
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_pdf_page);
    }

    @Override
    protected String getLogTag() {
        return "PreviewPdfActivity";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Margins are only set here, so until the configuration changes the layout file's own
        // margins apply.
        updateLayoutMargins(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preview_pdf_activity);
        ButterKnife.bind(this);

        // If either extra is missing, onCreate stops here: no orientation lock, no loading state
        // and no request. createIntent always sets both extras.
        if (!getIntent().hasExtra("percent")) {
            return;
        }

        this.percent = getIntent().getIntExtra("percent", 0);

        if (!getIntent().hasExtra("beskedArbejdsgiver")) {
            return;
        }

        this.notifyEmployer = getIntent().getBooleanExtra("beskedArbejdsgiver", false);

        ActivityUtils.setOrientationLock(this, true);
        setLoading(true);

        // The preview is requested only on behalf of a member or in real-user mode. Otherwise no
        // request is sent.
        if (OpenId.INSTANCE.hasOnBehalfOfCpr() || (DataManager.getDefault().getMode() == ServerMode.REAL_USER)) {
            String contributionMemberName = DataManager.getDefault().getMedlemsNavn();
            // The salary defaults to 0 when no fritvalg is cached or its pensionsgivendeLoen is
            // null, and the request then carries the string "0".
            Integer contributionMemberBruttoloen = 0;

            if (DataManager.getDefault().getFritvalg() != null) {
                if (DataManager.getDefault().getFritvalg().pensionsgivendeLoen != null) {
                    contributionMemberBruttoloen = DataManager.getDefault().getFritvalg().pensionsgivendeLoen;
                }
            }

            String bruttoLoenStr = contributionMemberBruttoloen.toString();
            ContributionMember contributionMember = new ContributionMember(contributionMemberName, this.notifyEmployer, bruttoLoenStr, this.percent);

            App.getApi().previewFritvalg(contributionMember).enqueue(new ServiceCallback<DocumentResponse>() {

                @Override
                public void onSuccess(DocumentResponse response) {
                    // Responses that arrive after the activity has started finishing are ignored.
                    if (isFinishing()) {
                        return;
                    }

                    if (AppUtils.isSuccess(response)) {
                        Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_success);
                        displayBase64Pdf(response.dokument, pdfView);
                    } else {
                        Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                        setLoading(false);

                        DialogHelper.showDialog(PreviewPdfActivity.this, DialogHelper.createGenericErrorDialog(PreviewPdfActivity.this));
                    }
                }

                @Override
                public void onServiceModeError(String message) {
                    showError(BaseActivity.ErrorType.SERVICE_WINDOW, message);
                }

                @Override
                public void onNoInternet() {
                    if (isFinishing()) {
                        return;
                    }

                    Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);

                    setLoading(false);
                    DialogHelper.showDialog(PreviewPdfActivity.this, DialogHelper.createNoInternetDialog(PreviewPdfActivity.this));
                }

                @Override
                public void onNotResponding() {
                    if (isFinishing()) {
                        return;
                    }

                    Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);

                    setLoading(false);
                    DialogHelper.showDialog(PreviewPdfActivity.this, DialogHelper.IPDialog.newInstance(getString(R.string.error_loading_letter_title), getString(R.string.error_loading_letter_description), getString(R.string.error_generic_ok), null));
                }

                @Override
                public void onUnauthorized() {
                    if (isFinishing()) {
                        return;
                    }

                    Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);

                    setLoading(false);
                    showError(BaseActivity.ErrorType.SESSION_EXPIRED);
                }
            });
        } else {
            // No request is sent in other modes, so only the loading state is cleared and the PDF
            // view stays empty.
            setLoading(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Tracker.getInstance().trackScreen(this);
    }
}
