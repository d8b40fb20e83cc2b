/*
 * Connects PdfActivity's three view fields and its attachment-bar click handler to the inflated
 * layout, and takes them down again in unbind. The constructor looks up each required id in the
 * source view, throws if one is absent, and routes bar clicks to extraClicked. unbind nulls the
 * same fields and detaches the listener, and may run only once.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import dk.solvinix.app.R;

public class PdfActivity_ViewBinding implements Unbinder {
  private PdfActivity target;

  /**
   * Kept apart from target.extra so unbind can still detach the listener after that field is
   * nulled.
   */
  private View extraView;

  public PdfActivity_ViewBinding(final PdfActivity target, View source) {
    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_viewer, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.extra, "field 'extra' and method 'extraClicked'");
    target.extra = view;
    extraView = view;
    // The debouncing listener collapses rapid repeat taps into a single extraClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.extraClicked();
      }
    });
    target.extraText = Utils.findRequiredViewAsType(source, R.id.extra_text, "field 'extraText'", TextView.class);
  }

  @Override
  public void unbind() {
    PdfActivity target = this.target;
    // A second unbind throws rather than silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.extra = null;
    target.extraText = null;

    extraView.setOnClickListener(null);
    extraView = null;
  }
}
