/*
 * Fills the activity's pdfView, extra and topBar fields from the views with ids pdf_viewer, extra
 * and top_bar, throwing if any of them is missing from the layout. unbind sets the fields back to
 * null and may run only once: a second call throws IllegalStateException, because target has been
 * nulled.
 */
package dk.solvinix.app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.TopBar;

public class TrPdfActivity_ViewBinding implements Unbinder {
  private TrPdfActivity target;

  public TrPdfActivity_ViewBinding(TrPdfActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_viewer, "field 'pdfView'", PDFView.class);
    target.extra = Utils.findRequiredView(source, R.id.extra, "field 'extra'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    TrPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.extra = null;
    target.topBar = null;
  }
}
