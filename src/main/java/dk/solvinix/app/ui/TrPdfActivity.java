/*
 * Downloads a PDF from the URL in the intent with the system DownloadManager, saves it to the
 * app's external files directory and renders it in a PDFView. onCreate registers a
 * download-complete receiver before it starts the download. The receiver acts only on the
 * broadcast whose id matches the stored downloadId, and it checks that the file exists before
 * rendering. A missing file, a render error and a page error all stop loading, log the error and
 * show the same letter-loading error dialog. The receiver is unregistered in onDestroy, and the
 * margins and the height of the extra view follow the orientation.
 */
package dk.solvinix.app.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.utils.DialogHelper;

import base.BaseActivity;

import app.data.ActivityUtils;
import app.data.DimensionUtils;

import logging.Logger;

import tracking.Tracker;

import java.io.File;
import java.io.IOException;

public class TrPdfActivity extends BaseActivity {
    @BindView(R.id.pdf_viewer)
    PDFView pdfView;

    @BindView(R.id.extra)
    View extra;

    @BindView(R.id.top_bar)
    TopBar topBar;

    /**
     * Set from the URL_ARG extra in onCreate and passed straight to startDownload.
     */
    private String url;

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, TrPdfActivity.class);
        intent.putExtra("URL_ARG", url);
        return intent;
    }

    /**
     * Same dp margins as the PDF preview screen: 5 in landscape, and 20 horizontally by 15
     * vertically in portrait. The extra view gets matching side margins and an
     * orientation-specific height from dimens.
     */
    private void updateLayoutMargins(Configuration newConfig) {
        ViewGroup.MarginLayoutParams pdfViewLayoutParams = (ViewGroup.MarginLayoutParams) pdfView.getLayoutParams();
        ViewGroup.MarginLayoutParams extraLayoutParams = (ViewGroup.MarginLayoutParams) extra.getLayoutParams();
        int pdfLandscapeMargin = DimensionUtils.dpToPx(this, 5);
        int pdfPortraitVerticalMargin = DimensionUtils.dpToPx(this, 15);
        int pdfPortraitHorizontalMargin = DimensionUtils.dpToPx(this, 20);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.debug(getLogTag(), "landscape");
            pdfViewLayoutParams.setMargins(pdfLandscapeMargin, 0, pdfLandscapeMargin, pdfLandscapeMargin);
            extraLayoutParams.setMargins(pdfLandscapeMargin, 0, pdfLandscapeMargin, pdfLandscapeMargin);
            extraLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.pdf_fragment_bilag_attachment_height_landscape);
        } else {
            Logger.debug(getLogTag(), "portrait");
            pdfViewLayoutParams.setMargins(pdfPortraitHorizontalMargin, pdfPortraitVerticalMargin, pdfPortraitHorizontalMargin, pdfPortraitVerticalMargin);
            extraLayoutParams.setMargins(pdfPortraitHorizontalMargin, 0, pdfPortraitHorizontalMargin, pdfPortraitHorizontalMargin);
            extraLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.pdf_fragment_bilag_attachment_height_portrait);
        }

        pdfView.setLayoutParams(pdfViewLayoutParams);
        extra.setLayoutParams(extraLayoutParams);
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_pdf_page);
    }

    @Override
    protected String getLogTag() {
        return "TrPdfActivity";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateLayoutMargins(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pdf_activity);
        ButterKnife.bind(this);

        ActivityUtils.setOrientationLock(this, true);

        if (getIntent().hasExtra("URL_ARG")) {
            url = getIntent().getStringExtra("URL_ARG");
        }

        // The extra view is hidden, but updateLayoutMargins still resizes it.
        extra.setVisibility(View.GONE);
        topBar.setBackText(getString(R.string.login_back_text));

        // Registered before the download is enqueued, so the completion broadcast cannot arrive
        // before anything is listening for it.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        startDownload(url);
    }

    /**
     * Written by startDownload and read by the receiver and renderPdf. Together they identify the
     * one download this activity waits for.
     */
    private long downloadId;
    private File downloadFile;

    private void startDownload(String url) {
        // The current time in milliseconds is part of the name, so each opening of the screen
        // writes to its own file.
        downloadFile = new File(this.getExternalFilesDir(null), "tr" + System.currentTimeMillis() + ".pdf");

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setDestinationUri(Uri.fromFile(downloadFile));

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // Start downloading
        downloadId = downloadManager.enqueue(request);
    }

    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the broadcast carries no id. Broadcasts for other downloads fail
            // the id check and are ignored.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (downloadId == id) {
                // A failed or cancelled download is also reported as complete, but leaves no file.
                if (!downloadFile.exists()) {
                    onPdfError(new IOException("Download " + id + " left no file"));
                    return;
                }
                Toast.makeText(TrPdfActivity.this, "Download Completed", Toast.LENGTH_SHORT).show();
                renderPdf();
            }
        }
    };

    private void renderPdf() {
        // Checks again that the file exists, and skips rendering if the activity has already been
        // destroyed.
        if (downloadFile.exists() && !isDestroyed()) {
            setLoading(false);

            // Shows the file as vertically scrolling pages fitted to the width, starting at the
            // first page, with links handled by DefaultLinkHandler. Failures go to the two
            // handlers below.
            pdfView.fromFile(downloadFile)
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
                    .onPageError(TrPdfActivity.this::onPdfPageError)
                    .onError(TrPdfActivity.this::onPdfError)
                    .load();
        }
    }

    /**
     * A page that fails to render gets the same dialog as a failure of the whole document.
     */
    private void onPdfPageError(int pageIndex, Throwable exception) {
        setLoading(false);

        Logger.error(getLogTag(), "PDF onPageError", exception);

        DialogHelper.IPDialog dialog = DialogHelper.IPDialog.newInstance(getString(R.string.error_loading_letter_title), getString(R.string.error_loading_letter_description), getString(R.string.error_generic_ok), null);
        DialogHelper.showDialog(TrPdfActivity.this, dialog);
    }

    /**
     * Also called by the download receiver when no file was left, with an IOException that names
     * the download id.
     */
    private void onPdfError(Throwable exception) {
        setLoading(false);

        Logger.error(getLogTag(), "PDF onError", exception);

        DialogHelper.IPDialog dialog = DialogHelper.IPDialog.newInstance(getString(R.string.error_loading_letter_title), getString(R.string.error_loading_letter_description), getString(R.string.error_generic_ok), null);
        DialogHelper.showDialog(TrPdfActivity.this, dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(downloadCompleteReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Tracker.getInstance().trackScreen(this);
    }
}
