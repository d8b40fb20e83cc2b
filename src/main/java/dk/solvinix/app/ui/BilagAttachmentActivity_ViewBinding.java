/*
 * On construction, binds the activity's pdfView field to the required pdf_viewer view found in the
 * given root. unbind clears both the stored activity reference and that field. A second unbind
 * throws IllegalStateException because the reference is already null.
 */
package dk.solvinix.app.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import dk.solvinix.app.R;

public class BilagAttachmentActivity_ViewBinding implements Unbinder {
  private BilagAttachmentActivity target;

  public BilagAttachmentActivity_ViewBinding(BilagAttachmentActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_viewer, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    BilagAttachmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
  }
}
