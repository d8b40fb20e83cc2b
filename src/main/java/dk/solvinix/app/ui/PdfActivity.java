/*
 * Full-screen activity that opens one mail document passed in its intent, shows it as a PDF and
 * lets the user open the document's attached items from a tappable bar. createIntent stores the
 * MailMessage under DOCUMENT_EXTRA. onCreate reads it back, checks it, sets up the attachment bar
 * and turns loading on. It then fetches the content through the API in REAL_USER mode, or from a
 * JSON file by path in other modes. On success both routes call displayBase64Pdf and then
 * markDocumentAsRead; on failure they call setLoading(false) and show a dialog. The document field
 * is set in onCreate and later read by the click handler and the read-marking code.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.utils.DialogHelper;

import cache.FileCacheReader;
import app.styleables.BuildFlags;
import app.data.ActivityUtils;
import app.data.AppUtils;
import app.data.DataManager;
import app.data.DateFormatter;
import app.data.DimensionUtils;
import app.data.ServerMode;
import ui.pension.RecyclerItemClickListener;
import logging.Logger;
import app.pension.data.MailMessage;
import app.pension.data.TextContent;
import network.ServiceCallback;
import tracking.Tracker;

/**
 * Shows a single document as PDF.
 */

public class PdfActivity extends PdfBaseActivity {
    private static final String TAG = "PdfActivity";
    
    /**
     * Filled by ButterKnife.bind in onCreate and null before that; it receives the content that
     * displayBase64Pdf renders.
     */
    @BindView(R.id.pdf_viewer)
    PDFView pdfView;
    /**
     * Tappable bar for attachments. Clicks reach extraClicked, and onCreate hides the bar when the
     * document has nothing to open.
     */
    @BindView(R.id.extra)
    View extra;
    @BindView(R.id.extra_text)
    TextView extraText;

    /**
     * Assigned only in onCreate from the intent extra; extraClicked and markDocumentAsRead
     * dereference it.
     */
    private MailMessage document;

    /**
     * FileCacheReader callback for modes other than REAL_USER. It follows the same success and
     * failure handling as the API onSuccess path, but records no tracking events.
     */
    private void showDocumentJson(String json) {
        if (isFinishing()) {
            // nothing to show once the activity is finishing
            return;
        }
        // This local TextContent shadows the MailMessage field of the same name, so
        // document.indhold here is the fetched content, not the mail message.
        TextContent document = DateFormatter.createGson().fromJson(json, TextContent.class);
        if (AppUtils.isSuccess(document)) {
            displayBase64Pdf(document.indhold, pdfView);
            markDocumentAsRead();
        } else {
            // Clears the loading state turned on in onCreate before the error dialog appears; the
            // success branch leaves that to displayBase64Pdf.
            setLoading(false);
            DialogHelper.showDialog(this, DialogHelper.createGenericErrorDialog(this));
        }
    }

    /**
     * Puts the message in as a Serializable under DOCUMENT_EXTRA. onCreate reads the same key with
     * getSerializableExtra, so the two strings must stay in step.
     */
    public static Intent createIntent(Context context, MailMessage document) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("DOCUMENT_EXTRA", document);
        return intent;
    }

    /**
     * Sets margins and the attachment bar height for the given orientation. In landscape both
     * views get 5 dp on the sides and bottom with no top margin. In portrait the PDF gets 20 dp on
     * the sides and 15 dp top and bottom, and the bar gets 20 dp on the sides and bottom. This
     * runs only from onConfigurationChanged.
     */
    private void updateLayoutMargins(Configuration config) {
        ViewGroup.MarginLayoutParams pdfLayoutParams = (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
        ViewGroup.MarginLayoutParams extraLayoutParams = (ViewGroup.MarginLayoutParams) extra.getLayoutParams();

        int margin5 = DimensionUtils.dpToPx(this, 5.0f);
        int margin15 = DimensionUtils.dpToPx(this, 15.0f);
        int margin20 = DimensionUtils.dpToPx(this, 20.0f);

        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.info(TAG, "landscape");
            pdfLayoutParams.setMargins(margin5, 0, margin5, margin5);
            extraLayoutParams.setMargins(margin5, 0, margin5, margin5);
            extraLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.pdf_fragment_bilag_attachment_height_landscape);
        } else {
            Logger.info(TAG, "portrait");
            pdfLayoutParams.setMargins(margin20, margin15, margin20, margin15);
            extraLayoutParams.setMargins(margin20, 0, margin20, margin20);
            extraLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.pdf_fragment_bilag_attachment_height_portrait);
        }

        // Handing the edited params back through setLayoutParams makes the view request a new
        // layout, so the changed margins take effect.
        pdfView.setLayoutParams(pdfLayoutParams);
        extra.setLayoutParams(extraLayoutParams);
    }

    @Override
    public String getTrackingPageName() {
        // Page name for tracking, read from a string resource.
        return getString(R.string.track_pdf_page);
    }

    @Override
    protected String getScreenName() {
        return "PdfActivity";
    }

    /**
     * With exactly one item, the bar opens it directly, trying the bilag before the plain
     * attachment; if neither is present, the tap does nothing. With more than one item, it opens a
     * list dialog built from getAllDocuments().
     */
    @OnClick(R.id.extra)
    public void extraClicked() {
        if (document.countDocuments() == 1) {
            if (document.getFirstBilag() != null) {
                startActivity(BilagAttachmentActivity.createIntent(this, document.getFirstBilag()));
            } else if (document.getFirstAttachment() != null) {
                startActivity(BilagAttachmentActivity.createIntent(this, document.getFirstAttachment()));
            }
        } else {
            // If there are many attachments than show a jump list.
            DialogHelper.showDialog(this, DialogHelper.BilagAttachmentListDialog.newInstance(document.getAllDocuments())
                    .setOnItemClickListener(new RecyclerItemClickListener(getApplicationContext()) {
                @Override
                public void onItemClick(int position, View view) {
                    // The list is fetched again here, so position indexes into getAllDocuments()
                    // as it is at click time.
                    startActivity(BilagAttachmentActivity.createIntent(PdfActivity.this,
                            document.getAllDocuments().get(position)));
                }
            }));
        }
    }

    /**
     * super runs first, then the margins are recomputed from the new configuration's orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutMargins(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_activity);

        // Binding must come before any access to pdfView, extra or extraText below.
        ButterKnife.bind(this);
        
        ActivityUtils.setOrientationLock(this, true);

        // If the extra is missing, document stays null and the next check shows the generic error
        // dialog.
        if (getIntent().hasExtra("DOCUMENT_EXTRA")) {
            document = (MailMessage) getIntent().getSerializableExtra("DOCUMENT_EXTRA");
        }
        // Both early returns happen before setLoading(true), so the dialog is the only feedback
        // and there is no loading state to clear.
        if (document == null) {
            Logger.info(TAG, "document == null");
            DialogHelper.showGenericErrorDialog(this);
            return;
        }

        // saperionid keys both the API request and the file path, so an empty id stops loading
        // before either is tried.
        if (TextUtils.isEmpty(document.saperionid)) {
            Logger.info(TAG, "saperionid == empty");
            DialogHelper.showDialog(this, DialogHelper.IPDialog.newInstance(getString(R.string.error_loading_letter_title),
                    getString(R.string.error_loading_letter_description),
                    getString(R.string.error_generic_ok),
                    null));
            return;
        }

        // Can there be "Bilag" attachments to the mail letter?
        if (document.hasDocuments()) {
            // The bar shows the single item's display name or, for several items, a generic label.
            // It is hidden again when the one counted item is neither a bilag nor an attachment.
            extra.setVisibility(View.VISIBLE);
            if (document.countDocuments() == 1) {
                if (document.getFirstBilag() != null) {
                    extraText.setText(document.getFirstBilag().getDisplayName());
                } else if (document.getFirstAttachment() != null) {
                    extraText.setText(document.getFirstAttachment().getDisplayName());
                } else {
                    extra.setVisibility(View.GONE);
                }
            } else {
                extraText.setText(R.string.pdf_extra_text);
            }
        } else {
            // No attachments available
            extra.setVisibility(View.GONE);
        }

        // The spinner stays until a callback clears it. The failure paths below call
        // setLoading(false) themselves, while the success paths hand off to displayBase64Pdf without
        // clearing it here.
        setLoading(true);

        // REAL_USER fetches through hentDokument. Every other mode reads a file whose path is the
        // mode's pathPrefix plus documents/<saperionid>.json (for id 42, documents/42.json), and
        // the result goes to showDocumentJson.
        if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
            // For normal users, we load the document with the API.
            App.getApi().hentDokument(document.saperionid).enqueue(new ServiceCallback<TextContent>() {
                @Override
                public void onSuccess(TextContent result) {
                    // A response can arrive after the activity started finishing; isFinishing
                    // skips tracking and UI work then.
                    if (isFinishing()) return;
                    if (AppUtils.isSuccess(result)) {
                        Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_success);
                        displayBase64Pdf(result.indhold, pdfView);
                        markDocumentAsRead();
                    } else {
                        Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                        setLoading(false);
                        DialogHelper.showDialog(PdfActivity.this, DialogHelper.createGenericErrorDialog(PdfActivity.this));
                    }
                }
                @Override
                public void onServiceModeError(String errorMessage) {
                    // Clears loading and passes the server's message to showError with the
                    // SERVICE_WINDOW type.
                    setLoading(false);
                    showError(ErrorType.SERVICE_WINDOW, errorMessage);
                }
                @Override
                public void onUnauthorized() {
                    if (isFinishing()) return;
                    Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                    setLoading(false);
                    // Reports an expired session through the base class's showError instead of a
                    // local dialog.
                    showError(ErrorType.SESSION_EXPIRED);
                }
                @Override
                public void onNoInternet() {
                    if (isFinishing()) return;
                    Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                    setLoading(false);
                    DialogHelper.showDialog(PdfActivity.this,
                            DialogHelper.createNoInternetDialog(PdfActivity.this));
                }
                @Override
                public void onNotResponding() {
                    if (isFinishing()) return;
                    Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                    setLoading(false);
                    // A server that does not respond gets the same letter-loading dialog as a
                    // document with an empty id.
                    DialogHelper.showDialog(PdfActivity.this, DialogHelper.IPDialog.newInstance(
                            getString(R.string.error_loading_letter_title),
                            getString(R.string.error_loading_letter_description),
                            getString(R.string.error_generic_ok),
                            null));
                }
            });
        } else {
            // Other server modes read the document json by path.
            FileCacheReader.read(DataManager.getDefault().getMode().pathPrefix + "documents/" + document.saperionid + ".json",
                    this::showDocumentJson);
        }
    }

    /**
     * The server is told only in REAL_USER mode on non-debug builds, and only while laest is still
     * false. laest is set before the request is queued, so a second call on the same object sends
     * nothing, whatever the first request's outcome. Failures of this request are only tracked,
     * except service-mode errors, which go to showError.
     */
    protected void markDocumentAsRead() {
        if (DataManager.getDefault().getMode() == ServerMode.REAL_USER && !BuildFlags.isDebugBuild()) {
            if (!document.laest) {
                document.laest = true;
                App.getApi().setDokumentLaest(document.saperionid).enqueue(new ServiceCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        if (isFinishing()) return;
                        Tracker.getInstance().trackEvent(R.string.track_set_dokument_laest_api_success);
                    }
                    @Override
                    public void onServiceModeError(String errorMessage) {
                        showError(ErrorType.SERVICE_WINDOW, errorMessage);
                    }
                    @Override
                    public void onUnauthorized() {
                        if (isFinishing()) return;
                        Tracker.getInstance().trackEvent(R.string.track_set_dokument_laest_api_failure);
                    }
                    @Override
                    public void onNoInternet() {
                        if (isFinishing()) return;
                        Tracker.getInstance().trackEvent(R.string.track_set_dokument_laest_api_failure);
                    }
                    @Override
                    public void onNotResponding() {
                        if (isFinishing()) return;
                        Tracker.getInstance().trackEvent(R.string.track_set_dokument_laest_api_failure);
                    }
                });
            }
        }
        // Runs in every mode and build, right after the optional request is queued rather than
        // after it completes.
        DataManager.getDefault().markDocumentRead(document);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Records a screen view each time the activity returns to the foreground, not only when it
        // is created.
        Tracker.getInstance().trackScreen(this);
    }
}
