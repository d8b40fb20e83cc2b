/*
 * Fills the fragment's divider and webView fields from the inflated view on top of the base
 * fragment bindings, and sets them to null again on unbind. The required-view lookups throw if the
 * layout lacks either id. unbind may run only once, because target is nulled and a second call
 * throws IllegalStateException.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

public class PensionsInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PensionsInfoFragment target;

  public PensionsInfoFragment_ViewBinding(PensionsInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PensionsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.webView = null;

    // This class's own fields are cleared before the base bindings are released.
    super.unbind();
  }
}
