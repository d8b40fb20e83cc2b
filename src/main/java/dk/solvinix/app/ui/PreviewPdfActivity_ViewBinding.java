/*
 * Fills the activity's pdfView field from the view with id pdf_viewer, and sets it back to null on
 * unbind. A second unbind throws IllegalStateException, because target has already been nulled.
 */
package dk.solvinix.app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import dk.solvinix.app.R;

public class PreviewPdfActivity_ViewBinding implements Unbinder {
  private PreviewPdfActivity target;

  public PreviewPdfActivity_ViewBinding(PreviewPdfActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_viewer, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PreviewPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
  }
}
