/*
 * Displays a PDF that arrives as base64 text in a PDFView supplied by a subclass. displayBase64Pdf
 * decodes the text and loads the bytes with fixed viewer settings. An empty input, a failed decode
 * or a load error all turn loading off, log, and show the same error dialog, while a single page
 * error only logs.
 */
package dk.solvinix.app.ui;

import android.text.TextUtils;
import android.util.Base64;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import base.BaseActivity;

import dk.solvinix.app.R;
import dk.solvinix.app.utils.DialogHelper;
import dk.solvinix.app.utils.DialogHelper.IPDialog;

import logging.Logger;

public abstract class PdfBaseActivity extends BaseActivity
{
    /**
     * Unlike onError, a page error shows no dialog to the user.
     */
    private void onPageError(int page, Throwable t)
    {
        setLoading(false);

        Logger.logError("PdfBaseActivity", "PDF onPageError", t);
    }

    private void onError(Throwable t)
    {
        setLoading(false);

        Logger.logError("PdfBaseActivity", "PDF onError", t);

        String title = getString(R.string.error_loading_letter_title);
        String description = getString(R.string.error_loading_letter_description);
        String okCaption = getString(R.string.error_generic_ok);
        DialogHelper.showDialog(this, IPDialog.newInstance(title, description, okCaption, null));
    }

    protected void displayBase64Pdf(String base64EncodedData, PDFView pdfView)
    {
        // TextUtils.isEmpty is true for null as well as "", so both reach this dialog path without
        // decoding.
        if (TextUtils.isEmpty(base64EncodedData))
        {
            setLoading(false);

            Logger.log("PdfBaseActivity", "Empty PDF");

            String title = getString(R.string.error_loading_letter_title);
            String description = getString(R.string.error_loading_letter_description);
            String okCaption = getString(R.string.error_generic_ok);
            DialogHelper.showDialog(this, IPDialog.newInstance(title, description, okCaption, null));
            return;
        }
        try
        {
            // Text that is not valid base64 makes decode throw IllegalArgumentException, which the
            // catch below turns into the error dialog.
            byte[] pdfData = Base64.decode(base64EncodedData, Base64.NO_WRAP);

            // Loading is switched off once the bytes decode, before rendering starts; later load
            // failures arrive through onError instead.
            setLoading(false);

            // Shows the pages in a vertical scroll, fitted to the view width, starting at the
            // first page, with links handled by the default handler.
            pdfView
                    .fromBytes(pdfData)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(10)
                    .autoSpacing(false)
                    .linkHandler(new DefaultLinkHandler(pdfView))
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .fitEachPage(false)
                    .pageSnap(false)
                    .pageFling(false)
                    .nightMode(false)
                    .onPageError((p, t) -> PdfBaseActivity.this.onPageError(p, t))
                    .onError(t -> PdfBaseActivity.this.onError(t))
                    .load();
        } catch (Exception e)
        {
            setLoading(false);

            Logger.logError("PdfBaseActivity", "Parsing base64 encoded PDF data failed", e);

            String title = getString(R.string.error_loading_letter_title);
            String description = getString(R.string.error_loading_letter_description);
            String okCaption = getString(R.string.error_generic_ok);
            DialogHelper.showDialog(this, IPDialog.newInstance(title, description, okCaption, null));
        }
    }
}
