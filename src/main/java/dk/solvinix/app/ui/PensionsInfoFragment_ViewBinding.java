package dk.solvinix.app.ui;

import android.view.View;
import android.webkit.WebView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

public class PensionsInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PensionsInfoFragment target;

  public PensionsInfoFragment_ViewBinding(PensionsInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.divider = f1.c_2.c(source, R.id.divider, "field 'divider'");
    target.webView = f1.c_2.d(source, R.id.web_view, "field 'webView'", WebView.class);
  }
}
