/*
 * Shows one attachment as a PDF inside a PDFView, starting from the AttachmentBase that
 * newInstance puts in the fragment arguments. onCreateView checks the attachment and its id,
 * switches loading on, and then fetches the base64 text in one of two ways. In real-user mode it
 * makes an asynchronous server call: hentBilag for a DocumentItem and hentAttachment for anything
 * else. In every other mode it reads a cached JSON file and parses it in parseAttachmentJson. Both
 * paths end in loadBase64Pdf, which decodes the text and hands the bytes to the PDF view. Failures
 * switch loading off and show an error dialog or a navigator error screen.
 */
package dk.solvinix.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.utils.DialogHelper;

import app.data.AppUtils;
import app.data.DataManager;
import app.data.DateFormatter;
import app.data.FragmentUtils;
import app.data.ServerMode;

import cache.FileCacheReader;

import logging.Logger;

import app.pension.data.DisplayItem;
import app.pension.data.DocumentItem;
import app.pension.data.TextContent;

import base.BaseActivity;

import tracking.Tracker;

import network.ServiceCallback;

import attachments.AttachmentBase;

import retrofit2.Call;

/**
 * Fragment used for viewing bilag (attachments - base64 encoded PDF files etc.).
 */
public class BilagAttachmentFragment extends BaseFragment {

    /**
     * Used as the tag on every log line here and also returned by getLogTag.
     */
    private static final String TAG = BilagAttachmentFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the serialized attachment; onCreateView and
     * getTrackingPageName both read it back from the arguments.
     */
    public static final String BILAG_ATTACHMENT_EXTRA = "BILAG_ATTACHMENT_EXTRA";

    /**
     * Filled in by the view binding when ButterKnife.bind runs in onCreateView, so it is null
     * before that call and loadBase64Pdf depends on it.
     */
    @BindView(R.id.pdf_viewer)
    PDFView pdfView;



    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    // --- Callbacks ---

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bilag_attachment_fragment, container, false);

        // Binding has to come before any path can reach loadBase64Pdf, because that method draws
        // into pdfView.
        ButterKnife.bind(this, rootView);

        Bundle arguments = getArguments();
        // The cast yields null when nothing was stored under the key, and the next check handles
        // that case.
        AttachmentBase attachmentBase = (AttachmentBase) arguments.getSerializable(BILAG_ATTACHMENT_EXTRA);
        // With no attachment there is nothing to load, so the method shows the generic error and
        // still returns the inflated view so the fragment has a layout.
        if (attachmentBase == null) {
            Logger.log(TAG, "bilagAttachmentBase == null");
            DialogHelper.showGenericErrorDialog(getActivity());

            return rootView;
        }

        String id = attachmentBase.getId();
        // A null or empty id cannot name a server resource or a cache file, so no request is made
        // and the attachment error dialog is shown instead.
        if (TextUtils.isEmpty(id)) {
            Logger.log(TAG, "id == empty");
            DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(
                    getString(R.string.error_loading_bilag_attachment_title),
                    getString(R.string.error_loading_bilag_attachment_description),
                    getString(R.string.error_generic_ok),
                    null));

            return rootView;
        }

        // Loading stays on until a callback, parseAttachmentJson or loadBase64Pdf switches it off.
        setLoading(true);

        // get the bilag by id from the remote server if we are running on a real user mode (login) else read it from the json file of the current mode
        if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
            Call<TextContent> hentBilagCall;

            // This flag chooses both the endpoint and which tracking events fire. It is
            // reassigned, so the anonymous callback cannot capture it directly and uses the final
            // copy below.
            boolean isDocument = false;
            if (attachmentBase instanceof DocumentItem) {
                hentBilagCall = App.getApiService().hentBilag(attachmentBase.getId());
                isDocument = true;
            } else {
                hentBilagCall = App.getApiService().hentAttachment(attachmentBase.getId());
            }

            final boolean isDocumentFinal = isDocument;

            hentBilagCall.enqueue(new ServiceCallback<TextContent>() {

                @Override
                public void onSuccess(TextContent bilagContent) {
                    // The response can arrive after the fragment has left its screen, and this
                    // check skips all UI work in that case; the other callbacks repeat it.
                    if (FragmentUtils.isUnavailable(BilagAttachmentFragment.this)) {
                        return;
                    }

                    // A response body that AppUtils does not count as success goes through
                    // onNotResponding, so it gets the same failure event and dialog as a missing
                    // response.
                    if (AppUtils.isSuccess(bilagContent)) {
                        Tracker.getInstance().trackEvent(isDocumentFinal ? R.string.track_hent_bilag_api_success : R.string.track_hent_attachment_api_success);

                        loadBase64Pdf(bilagContent.indhold);
                    } else {
                        onNotResponding();
                    }
                }

                @Override
                public void onNotResponding() {
                    if (FragmentUtils.isUnavailable(BilagAttachmentFragment.this)) {
                        return;
                    }
                    Tracker.getInstance().trackEvent(isDocumentFinal ? R.string.track_hent_bilag_api_failure : R.string.track_hent_attachment_api_failure);

                    setLoading(false);
                    DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(
                            getString(R.string.error_loading_bilag_attachment_title),
                            getString(R.string.error_loading_bilag_attachment_description),
                            getString(R.string.error_generic_ok),
                            null));
                }

                @Override
                public void onUnauthorized() {
                    if (FragmentUtils.isUnavailable(BilagAttachmentFragment.this)) {
                        return;
                    }
                    Tracker.getInstance().trackEvent(isDocumentFinal ? R.string.track_hent_bilag_api_failure : R.string.track_hent_attachment_api_failure);

                    setLoading(false);
                    // An unauthorized answer is treated as an expired session, and the navigator
                    // shows that error screen in place of a dialog.
                    getNavigator().showError(BaseActivity.ErrorType.SESSION_EXPIRED);
                }

                @Override
                public void onNoInternet() {
                    if (FragmentUtils.isUnavailable(BilagAttachmentFragment.this)) {
                        return;
                    }
                    Tracker.getInstance().trackEvent(isDocumentFinal ? R.string.track_hent_bilag_api_failure : R.string.track_hent_attachment_api_failure);

                    setLoading(false);
                    DialogHelper.showNoInternetDialog(getActivity());
                }

                @Override
                public void onServiceModeError(String message) {
                    getNavigator().showError(BaseActivity.ErrorType.SERVICE_WINDOW, message);
                }
            });
        } else {
            // Outside real-user mode the content comes from a file whose path is the mode's prefix
            // plus "bilagattachments/", the id and ".json". For id 42 the path is the prefix
            // followed by bilagattachments/42.json. The file text is passed to
            // parseAttachmentJson.
            FileCacheReader.read(DataManager.getDefault().getMode().pathPrefix + "bilagattachments/" + attachmentBase.getId() + ".json", this::parseAttachmentJson);
        }

        return rootView;
    }

    // --- Utilities ---

    private void onPdfError(Throwable e) {
        setLoading(false);
        Logger.logError(TAG, "PDF onError", e);
        DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(
                getString(R.string.error_loading_bilag_attachment_title),
                getString(R.string.error_loading_bilag_attachment_description),
                getString(R.string.error_generic_ok),
                null));
    }

    /**
     * The PDF view calls this when a single page fails to render; the page index is only received,
     * and the user sees the same dialog as for a document error.
     */
    private void onPdfPageError(int page, Throwable e) {
        setLoading(false);
        Logger.logError(TAG, "PDF onPageError", e);
        DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(
                getString(R.string.error_loading_bilag_attachment_title),
                getString(R.string.error_loading_bilag_attachment_description),
                getString(R.string.error_generic_ok),
                null));
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * An attachment that is a DisplayItem is tracked as the attachment page. Any other value,
     * including a null argument (instanceof is false for null), is tracked as the bilag page.
     */
    @Override
    public String getTrackingPageName() {
        AttachmentBase attachmentBase = (AttachmentBase) getArguments().getSerializable(BILAG_ATTACHMENT_EXTRA);
        if (attachmentBase instanceof DisplayItem) {
            return getString(R.string.track_attachment_page);
        } else {
            return getString(R.string.track_bilag_page);
        }
    }

    /**
     * Callback for the cached-file read. It checks availability first because the fragment may be
     * gone by the time the file text arrives.
     */
    private void parseAttachmentJson(String bilagJson) {
        if (FragmentUtils.isUnavailable(this)) {
            return;
        }

        // deserialize
        TextContent textContent = DateFormatter.createGson().fromJson(bilagJson, TextContent.class);

        // Cached content goes through the same success check as a server response before its
        // indhold field is decoded.
        if (AppUtils.isSuccess(textContent)) {
            loadBase64Pdf(textContent.indhold);
        } else {
            setLoading(false);

            DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(
                    getString(R.string.error_loading_bilag_attachment_title),
                    getString(R.string.error_loading_bilag_attachment_description),
                    getString(R.string.error_generic_ok),
                    null));
        }
    }

    private void loadBase64Pdf(String pdfContent) {
        // Null or empty content would decode to no bytes, so it is reported as an error before any
        // decoding is tried.
        if (TextUtils.isEmpty(pdfContent)) {
            setLoading(false);

            Logger.log(TAG, "Empty PDF");
            DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(
                    getString(R.string.error_loading_bilag_attachment_title),
                    getString(R.string.error_loading_bilag_attachment_description),
                    getString(R.string.error_generic_ok),
                    null));
            return;
        }

        try {
            // Invalid base64 text makes decode throw IllegalArgumentException, and the catch block
            // below turns that into the error dialog.
            byte[] pdfBytes = Base64.decode(pdfContent, Base64.NO_WRAP);

            // Loading is switched off before rendering starts; later render failures arrive
            // through onPdfError or onPdfPageError.
            setLoading(false);

            // Configures vertical swiping, double-tap zoom, the first page as start page, width
            // fitting, no password and no scroll handle, and routes both error kinds to this
            // fragment's handlers.
            pdfView.fromBytes(pdfBytes)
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
                    .onError(this::onPdfError)
                    .load();
        } catch (Exception e) {
            // This also catches exceptions thrown while the PDF view is being set up, not only
            // decoding errors.
            setLoading(false);
            Logger.logError(TAG, "Parsing base64 encoded PDF data failed", e);
            DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(
                    getString(R.string.error_loading_bilag_attachment_title),
                    getString(R.string.error_loading_bilag_attachment_description),
                    getString(R.string.error_generic_ok),
                    null));
        }
    }

    // --- Static ---

    public static BilagAttachmentFragment newInstance(AttachmentBase attachmentBase) {
        // Keeping the attachment in the arguments rather than in a field means the framework hands
        // it back to a recreated fragment.
        Bundle args = new Bundle();
        args.putSerializable(BilagAttachmentFragment.BILAG_ATTACHMENT_EXTRA, attachmentBase);

        BilagAttachmentFragment fragment = new BilagAttachmentFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
