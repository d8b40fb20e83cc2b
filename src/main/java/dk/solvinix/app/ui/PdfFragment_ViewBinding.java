/*
 * Connects PdfFragment's three view fields and its attachment-bar click handler on top of the base
 * fragment's bindings, and clears them again in unbind. The constructor runs the base bindings
 * first, then looks up each required id and throws if one is missing. unbind clears this class's
 * fields and listener before the base unbind, and throws if called a second time.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

public class PdfFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PdfFragment target;

  /**
   * Kept so unbind can detach the listener after target.extra has been nulled.
   */
  private View extraView;

  public PdfFragment_ViewBinding(final PdfFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_viewer, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.extra, "field 'extra' and method 'extraClicked'");
    target.extra = view;
    extraView = view;
    // The debouncing listener collapses rapid repeat taps into one extraClicked call.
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
    PdfFragment target = this.target;
    // Guards against a second unbind, which would otherwise find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.extra = null;
    target.extraText = null;

    extraView.setOnClickListener(null);
    extraView = null;

    // Base bindings are released last, the reverse of the constructor, which set them up first.
    super.unbind();
  }
}
