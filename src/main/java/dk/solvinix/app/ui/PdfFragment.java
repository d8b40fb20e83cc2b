/*
 * Fragment that shows one mail document as a PDF inside a host activity and renders the content
 * itself. onCreateView reads the MailMessage from the arguments under DOCUMENT_EXTRA and checks
 * it. It then sets up the attachment bar and loading state, and fetches the content through the
 * API in REAL_USER mode or from a JSON file otherwise. Both routes end in showPdfData, which
 * decodes the base64 content and configures PDFView; onPdfPageError and onPdfError are the
 * viewer's failure callbacks. The orientation lock taken in onCreateView is released in
 * onDestroyView, and attachment taps swap in a BilagAttachmentFragment.
 */
package dk.solvinix.app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.utils.DialogHelper;

import cache.FileCacheReader;
import app.data.ActivityUtils;
import app.data.AppUtils;
import app.data.DataManager;
import app.data.DateFormatter;
import app.data.DimensionUtils;
import app.data.FragmentUtils;
import app.data.ServerMode;
import base.BaseActivity.ErrorType;
import ui.pension.RecyclerItemClickListener;
import logging.Logger;
import app.pension.data.MailMessage;
import app.pension.data.TextContent;
import network.ServiceCallback;
import tracking.Tracker;

/**
 * Fragment that shows a single document as PDF.
 */

public class PdfFragment extends BaseFragment {
    private static final String TAG = "PdfFragment";

    @BindView(R.id.pdf_viewer)
    PDFView pdfView;
    @BindView(R.id.extra)
    View extra;
    @BindView(R.id.extra_text)
    TextView extraText;

    /**
     * Assigned in onCreateView from the arguments; extraClicked dereferences it.
     */
    private MailMessage document;

    /**
     * Shared end point of both load routes. Empty content shows the letter-loading dialog, and
     * anything else is decoded and handed to the viewer. Every branch here clears loading, so
     * later viewer failures only add a dialog.
     */
    private void showPdfData(String base64Pdf) {
        if (TextUtils.isEmpty(base64Pdf)) {
            setLoading(false);
            Logger.info(TAG, "Empty PDF");
            DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(
                    getString(R.string.error_loading_letter_title),
                    getString(R.string.error_loading_letter_description),
                    getString(R.string.error_generic_ok),
                    null));
            return;
        }

        try {
            // Malformed base64 makes decode throw IllegalArgumentException, which the catch below
            // turns into the error dialog.
            byte[] pdfData = Base64.decode(base64Pdf, Base64.NO_WRAP);
            
            // Loading ends as soon as decoding succeeds. Problems during rendering arrive later
            // through onPageError or onError.
            setLoading(false);
            
            // Vertical scrolling starting at page 0, pages fitted to the view width, no spacing,
            // snapping or fling, and annotations not drawn. No password is used, and links go to
            // the library's default handler.
            pdfView.fromBytes(pdfData)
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
                    .onPageError((page, pageError) -> this.onPdfPageError(page, pageError))
                    .onError(error -> this.onPdfError(error))
                    .load();

        } catch (Exception e) {
            // Covers decode failures and any exception thrown while building or starting the load.
            setLoading(false);
            
            Logger.error(TAG, "Parsing base64 encoded PDF data failed", e);
            DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(
                    getString(R.string.error_loading_letter_title),
                    getString(R.string.error_loading_letter_description),
                    getString(R.string.error_generic_ok),
                    null));
        }
    }

    /**
     * Viewer callback for a single page that fails to render. It shows the same dialog as a
     * whole-document failure.
     */
    private void onPdfPageError(int page, Throwable pageError) {
        setLoading(false);
        Logger.error(TAG, "PDF onPageError", pageError);
        DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(
                getString(R.string.error_loading_letter_title),
                getString(R.string.error_loading_letter_description),
                getString(R.string.error_generic_ok),
                null));
    }

    /**
     * Viewer callback for a document that cannot be loaded at all, after the bytes were handed
     * over.
     */
    private void onPdfError(Throwable throwable) {
        setLoading(false);
        Logger.error(TAG, "PDF onError", throwable);
        DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(
                getString(R.string.error_loading_letter_title),
                getString(R.string.error_loading_letter_description),
                getString(R.string.error_generic_ok),
                null));
    }

    /**
     * FileCacheReader callback for modes other than REAL_USER. It returns early when FragmentUtils
     * reports the fragment unavailable, and a parse that is not a success shows the generic error
     * dialog.
     */
    private void loadDocumentJson(String json) {
        if (FragmentUtils.isUnavailable(this)) {
            return;
        }
        // This local TextContent shadows the MailMessage field, so document.indhold here is the
        // fetched content.
        TextContent document = DateFormatter.createGson().fromJson(json, TextContent.class);
        if (AppUtils.isSuccess(document)) {
            showPdfData(document.indhold);
        } else {
            setLoading(false);
            DialogHelper.showGenericErrorDialog(getActivity());
        }
    }

    /**
     * margin5 is the same margin the activity uses in landscape. The bottom navigation is
     * hidden in landscape and shown in portrait, so mainCallback must be set before this runs.
     */
    private void updateLayoutMargins(Configuration config) {
        // In landscape both views get 5 dp on the sides and bottom with no top margin. In portrait
        // the PDF gets 20 dp on the sides and 15 dp top and bottom, and the bar gets 20 dp on the
        // sides and bottom. The bar height comes from a dimension resource for each orientation.
        ViewGroup.MarginLayoutParams pdfLayoutParams = (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
        ViewGroup.MarginLayoutParams extraLayoutParams = (ViewGroup.MarginLayoutParams) extra.getLayoutParams();

        int margin5 = DimensionUtils.dpToPx(getContext(), 5.0f);
        int margin15 = DimensionUtils.dpToPx(getContext(), 15.0f);
        int margin20 = DimensionUtils.dpToPx(getContext(), 20.0f);

        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.info(TAG, "landscape");
            pdfLayoutParams.setMargins(margin5, 0, margin5, margin5);
            extraLayoutParams.setMargins(margin5, 0, margin5, margin5);
            extraLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.pdf_fragment_bilag_attachment_height_landscape);
            mainCallback.setBottomNavigationVisible(false);
        } else {
            Logger.info(TAG, "portrait");
            pdfLayoutParams.setMargins(margin20, margin15, margin20, margin15);
            extraLayoutParams.setMargins(margin20, 0, margin20, margin20);
            extraLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.pdf_fragment_bilag_attachment_height_portrait);
            mainCallback.setBottomNavigationVisible(true);
        }

        // setLayoutParams makes each view request a new layout so the edited margins take effect.
        pdfView.setLayoutParams(pdfLayoutParams);
        extra.setLayoutParams(extraLayoutParams);
    }

    @Override
    protected String getScreenName() {
        return "PdfFragment";
    }

    @Override
    public String getTrackingPageName() {
        // Page name for tracking, read from a string resource.
        return getString(R.string.track_pdf_page);
    }

    /**
     * Makes the same choice as the activity: one item opens directly, bilag before plain
     * attachment, and several items open a list dialog. Here the picked item is shown by handing a
     * BilagAttachmentFragment to replaceFragment rather than by starting an activity.
     */
    @OnClick(R.id.extra)
    public void extraClicked() {
        if (document.countDocuments() == 1) {
            if (document.getFirstBilag() != null) {
                replaceFragment(this, BilagAttachmentFragment.newInstance(document.getFirstBilag()));
            } else if (document.getFirstAttachment() != null) {
                replaceFragment(this, BilagAttachmentFragment.newInstance(document.getFirstAttachment()));
            }
        } else {
            // If there are many attachments than show a jump list.
            DialogHelper.showDialog(getActivity(), DialogHelper.BilagAttachmentListDialog.newInstance(document.getAllDocuments())
                    .setOnItemClickListener(new RecyclerItemClickListener(getActivity()) {
                @Override
                public void onItemClick(int position, View view) {
                    // The list is fetched again at click time.
                    replaceFragment(PdfFragment.this, BilagAttachmentFragment.newInstance(
                            document.getAllDocuments().get(position)));
                }
            }));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // super runs first, then margins and bottom navigation follow the new orientation.
        super.onConfigurationChanged(newConfig);
        updateLayoutMargins(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.pdf_fragment, container, false);

        ButterKnife.bind(this, view);
        
        // The lock taken here is undone in onDestroyView, so it lasts for one view lifetime.
        ActivityUtils.setOrientationLock(getActivity(), true);

        // A missing entry gives null, which the next check reports with the generic error dialog.
        document = (MailMessage) getArguments().getSerializable("DOCUMENT_EXTRA");
        // The early returns still hand back the inflated view, so the host shows the empty layout
        // under the dialog; loading was never turned on.
        if (document == null) {
            Logger.info(TAG, "document == null");
            DialogHelper.showGenericErrorDialog(getActivity());
            return view;
        }

        // saperionid keys both the API request and the file path, so an empty id stops loading
        // here.
        if (TextUtils.isEmpty(document.saperionid)) {
            Logger.info(TAG, "saperionid == empty");
            DialogHelper.showDialog(getActivity(), DialogHelper.IPDialog.newInstance(
                    getString(R.string.error_loading_letter_title),
                    getString(R.string.error_loading_letter_description),
                    getString(R.string.error_generic_ok),
                    null));
            return view;
        }

        // Can there be "Bilag" attachments to the mail letter?
        if (document.hasDocuments()) {
            // The bar shows the single item's name or, for several items, a generic label. It is
            // hidden when the one counted item is neither a bilag nor an attachment.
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

        // Loading stays on until showPdfData, loadDocumentJson or a callback below clears it.
        setLoading(true);

        // REAL_USER fetches through hentDokument. Other modes read pathPrefix plus
        // documents/<saperionid>.json (documents/42.json for id 42) and pass the text to
        // loadDocumentJson.
        if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
            // For normal users, we load the document with the API.
            App.getApi().hentDokument(document.saperionid).enqueue(new ServiceCallback<TextContent>() {
                @Override
                public void onSuccess(TextContent result) {
                    // A late response can reach a fragment that is gone;
                    // FragmentUtils.isUnavailable skips all handling then.
                    if (FragmentUtils.isUnavailable(PdfFragment.this)) return;
                    if (AppUtils.isSuccess(result)) {
                        Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_success);
                        showPdfData(result.indhold);
                    } else {
                        Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                        setLoading(false);
                        DialogHelper.showGenericErrorDialog(getActivity());
                    }
                }
                @Override
                public void onServiceModeError(String errorMessage) {
                    // Hands the service message to the host through getNavigator().showError with
                    // the SERVICE_WINDOW type.
                    getNavigator().showError(ErrorType.SERVICE_WINDOW, errorMessage);
                }
                @Override
                public void onUnauthorized() {
                    if (FragmentUtils.isUnavailable(PdfFragment.this)) return;
                    Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                    setLoading(false);
                    // Reports the expired session through the navigator rather than a local
                    // dialog.
                    getNavigator().showError(ErrorType.SESSION_EXPIRED);
                }
                @Override
                public void onNoInternet() {
                    if (FragmentUtils.isUnavailable(PdfFragment.this)) return;
                    Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                    setLoading(false);
                    // Only the no-connection case uses this dedicated dialog; the other failures
                    // use the letter-loading or generic dialogs.
                    DialogHelper.showNoInternetDialog(getActivity());
                }
                @Override
                public void onNotResponding() {
                    if (FragmentUtils.isUnavailable(PdfFragment.this)) return;
                    Tracker.getInstance().trackEvent(R.string.track_hent_dokument_api_failure);
                    setLoading(false);
                    // A server that does not respond gets the same letter-loading dialog as an
                    // empty id or empty content.
                    DialogHelper.showDialog(
                            getActivity(),
                            DialogHelper.IPDialog.newInstance(
                            getString(R.string.error_loading_letter_title),
                            getString(R.string.error_loading_letter_description),
                            getString(R.string.error_generic_ok),
                            null));
                }
            });
        } else {
            // Other server modes read the document json by path.
            FileCacheReader.read(DataManager.getDefault().getMode().pathPrefix + "documents/" + document.saperionid + ".json",
                    this::loadDocumentJson);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unlocks orientation before the base class tears the view down, while getActivity still
        // returns the host.
        ActivityUtils.setOrientationLock(getActivity(), false);
        super.onDestroyView();
    }
}
