/*
 * Shows one PDF attachment, passed in through the launching Intent, in a PDF viewer. onCreate
 * checks the attachment and then takes one of two paths. In real-user mode it fetches the content
 * from the API, choosing the bilag or attachment endpoint by the attachment's type; in any other
 * mode it reads a cached JSON file. Both paths end in showPdfFromBase64, which decodes the base64
 * content and hands the bytes to the viewer. Failure paths clear the loading state and show an
 * error dialog or error screen, and most API outcomes are also reported to Tracker.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.utils.DialogHelper;

import base.BaseActivity;

import app.data.AppUtils;
import app.data.DataManager;
import app.data.DateFormatter;
import app.data.ServerMode;

import app.pension.data.DisplayItem;
import app.pension.data.DocumentItem;
import app.pension.data.TextContent;

import cache.FileCacheReader;

import logging.Logger;

import tracking.Tracker;

import network.ServiceCallback;

import attachments.AttachmentBase;

import retrofit2.Call;

public class BilagAttachmentActivity extends BaseActivity {
    /**
     * Set once in onCreate from the Intent extra; it selects the endpoint and the tracking page
     * name.
     */
    private AttachmentBase attachment;

    @BindView(R.id.pdf_viewer)
    PDFView pdfView;

    private void showPdfFromBase64(String pdf) {
        // Null and empty content both land here. This dialog uses the letter error description,
        // unlike the other error dialogs in this class.
        if(TextUtils.isEmpty(pdf)) {
            setLoading(false);
            Logger.info(getPageName(), "Empty PDF");
            DialogHelper.showDialog(this, DialogHelper.IPDialog.newInstance(
                    getString(R.string.error_loading_bilag_attachment_title),
                    getString(R.string.error_loading_letter_description),
                    getString(R.string.error_generic_ok),
                    null));
            return;
        }

        try {
            // Malformed base64 makes decode throw IllegalArgumentException, which the catch below
            // turns into an error dialog.
            byte[] decoded = Base64.decode(pdf, Base64.NO_WRAP);
            // Loading is cleared before rendering starts; rendering failures then arrive through
            // the onPageError and onError callbacks rather than this try block.
            setLoading(false);

            // Opens at page 0 with vertical scrolling, each page fitted to the view width,
            // double-tap zoom on, and no page snapping or fling; links go to the library's default
            // handler.
            pdfView.fromBytes(decoded)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .autoSpacing(false)
                    .linkHandler(new DefaultLinkHandler(pdfView))
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .fitEachPage(false)
                    .pageSnap(false)
                    .pageFling(false)
                    .nightMode(false)
                    .onPageError(this::onPdfPageError)
                    .onError(this::onPdfLoadError)
                    .load();
        } catch (Exception e) {
            setLoading(false);
            Logger.error(getPageName(), "Parsing base64 encoded PDF data failed", e);
            DialogHelper.showDialog(this, DialogHelper.IPDialog.newInstance(getString(R.string.error_loading_bilag_attachment_title), getString(R.string.error_loading_bilag_attachment_description), getString(R.string.error_generic_ok), null));
        }
    }

    /**
     * Reports a failure on a single page and shows the same dialog as a whole-document load
     * failure below.
     */
    private void onPdfPageError(int page, Throwable throwable) {
        setLoading(false);
        Logger.error(getPageName(), "PDF onPageError", throwable);
        DialogHelper.showDialog(this, DialogHelper.IPDialog.newInstance(getString(R.string.error_loading_bilag_attachment_title), getString(R.string.error_loading_bilag_attachment_description), getString(R.string.error_generic_ok), null));
    }

    private void onPdfLoadError(Throwable throwable) {
        setLoading(false);
        Logger.error(getPageName(), "PDF onError", throwable);
        DialogHelper.showDialog(this, DialogHelper.IPDialog.newInstance(getString(R.string.error_loading_bilag_attachment_title), getString(R.string.error_loading_bilag_attachment_description), getString(R.string.error_generic_ok), null));
    }

    /**
     * Callback for the cached-file path, which returns early if the activity is already closing so
     * no dialog or view is touched. The JSON is parsed with the app's Gson setup and must pass
     * AppUtils.isSuccess before the content is shown.
     */
    private void loadBilagFromJson(String content) {
        if(isFinishing()) {
            return;
        }

        TextContent textContent = DateFormatter.createGson().fromJson(content, TextContent.class);
        if (AppUtils.isSuccess(textContent)) {
            showPdfFromBase64(textContent.indhold);
        } else {
            setLoading(false);
            DialogHelper.showDialog(this, DialogHelper.IPDialog.newInstance(getString(R.string.error_loading_bilag_attachment_title), getString(R.string.error_loading_bilag_attachment_description), getString(R.string.error_generic_ok), null));
        }
    }

    /**
     * The extra key here must match the one read in onCreate.
     */
    public static Intent createIntent(Context context, AttachmentBase bilagAttachment) {
        Intent intent = new Intent(context, BilagAttachmentActivity.class);
        intent.putExtra("BILAG_ATTACHMENT_EXTRA", bilagAttachment);
        return intent;
    }

    @Override
    public String getTrackingPageName() {
        if(attachment instanceof DisplayItem) {
            return getString(R.string.track_attachment_page);
        } else {
            return getString(R.string.track_bilag_page);
        }
    }

    @Override
    protected String getPageName() {
        return "BilagAttachmentActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bilag_attachment_activity);
        ButterKnife.bind(this);

        attachment = (AttachmentBase) getIntent().getSerializableExtra("BILAG_ATTACHMENT_EXTRA");
        // A missing extra or an empty id stops here, before setLoading(true), so no spinner is
        // left running; the two cases show different dialogs.
        if (attachment == null || TextUtils.isEmpty(attachment.getId())) {
            if (attachment == null) {
                Logger.info(getPageName(), "bilagAttachmentBase == null");
                DialogHelper.showGenericErrorDialog(this);
            } else if (TextUtils.isEmpty(attachment.getId())) {
                Logger.info(getPageName(), "id == empty");
                DialogHelper.showDialog(this, DialogHelper.IPDialog.newInstance(
                        getString(R.string.error_loading_bilag_attachment_title),
                        getString(R.string.error_loading_bilag_attachment_description),
                        getString(R.string.error_generic_ok),
                        null));
            }
            return;
        }

        setLoading(true);

        // Only REAL_USER goes to the network; any other mode reads canned data from files under
        // that mode's path prefix.
        ServerMode mode = DataManager.getDefault().getMode();

        if (mode == ServerMode.REAL_USER) {
            boolean isBilag = true;
            final Call<TextContent> call;
            // A DocumentItem is treated as a bilag and uses hentBilag, while any other
            // AttachmentBase uses hentAttachment. trackAsBilag records which endpoint was used, so
            // the tracking events match it.
            if (attachment instanceof DocumentItem) {
                call = App.getService().hentBilag(attachment.getId());
            } else {
                isBilag = false;
                call = App.getService().hentAttachment(attachment.getId());
            }
            // Final copy so the anonymous callback can capture it.
            final boolean trackAsBilag = isBilag;

            call.enqueue(new ServiceCallback<TextContent>() {
                @Override
                public void onNotResponding() {
                    // Every handler except onServiceModeError first checks isFinishing, so nothing
                    // is shown once the activity is closing.
                    if (isFinishing()) {
                        return;
                    }
                    Tracker.getInstance().trackEvent(trackAsBilag
                            ? R.string.track_hent_bilag_api_failure
                            : R.string.track_hent_attachment_api_failure);

                    setLoading(false);
                    DialogHelper.showDialog(BilagAttachmentActivity.this, DialogHelper.IPDialog.newInstance(getString(R.string.error_loading_bilag_attachment_title), getString(R.string.error_loading_bilag_attachment_description), getString(R.string.error_generic_ok), null));
                }

                @Override
                public void onNoInternet() {
                    if (isFinishing()) {
                        return;
                    }
                    Tracker.getInstance().trackEvent(trackAsBilag
                            ? R.string.track_hent_bilag_api_failure
                            : R.string.track_hent_attachment_api_failure);

                    setLoading(false);
                    DialogHelper.showDialog(BilagAttachmentActivity.this, DialogHelper.createNoInternetDialog(BilagAttachmentActivity.this));
                }

                @Override
                public void onServiceModeError(String message) {
                    setLoading(false);
                    // Shows the service-window error screen with the server's message instead of a
                    // dialog.
                    showError(BaseActivity.ErrorType.SERVICE_WINDOW, message);
                }

                @Override
                public void onUnauthorized() {
                    if (isFinishing()) {
                        return;
                    }
                    Tracker.getInstance().trackEvent(trackAsBilag
                            ? R.string.track_hent_bilag_api_failure
                            : R.string.track_hent_attachment_api_failure);

                    setLoading(false);
                    // An expired session goes to the session-expired error screen rather than a
                    // dialog.
                    showError(BaseActivity.ErrorType.SESSION_EXPIRED);
                }

                @Override
                public void onSuccess(TextContent body) {
                    if (isFinishing()) {
                        return;
                    }

                    // A delivered body that fails AppUtils.isSuccess is handled exactly like a
                    // non-response: a failure event plus the generic load-error dialog.
                    if (AppUtils.isSuccess(body)) {
                        Tracker.getInstance().trackEvent(trackAsBilag
                                ? R.string.track_hent_bilag_api_success
                                : R.string.track_hent_attachment_api_success);
                        showPdfFromBase64(body.indhold);
                    } else {
                        onNotResponding();
                    }
                }
            });
        } else {
            // Builds the cache path from the mode prefix and the attachment id, so id 42 becomes
            // pathPrefix + "bilagattachments/42.json"; the file content then goes through
            // loadBilagFromJson.
            FileCacheReader.read(mode.pathPrefix + "bilagattachments/" + attachment.getId() + ".json", this::loadBilagFromJson);
        }
    }

    @Override
    protected void onResume() {
        // Tracks the screen on every resume, not only on creation, so returning to this screen
        // counts again.
        super.onResume();
        Tracker.getInstance().trackScreen(this);
    }
}
