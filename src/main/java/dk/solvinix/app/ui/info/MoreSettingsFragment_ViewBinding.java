package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import binding.ClickListener;
import binding.ViewFinder;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;
import dk.solvinix.app.ui.widgets.TopBar;

import io.ghyeok.stickyswitch.widget.StickySwitch;

/**
 * Binds the settings screen's views into the target fragment and wires each clickable view to its
 * handler on the fragment.
 */
public class MoreSettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept so the bound views and click handlers stay tied to the fragment they were bound for.
   */
  private MoreSettingsFragment target;

  /**
   * Each View field here holds a clickable view so it stays reachable after the constructor
   * returns.
   */
  private View logOutDeleteAllTestView;

  private View chooseLanguageView;

  private View changePinView;

  private View biometricView;

  private View logOutView;

  private View disclaimerView;

  public MoreSettingsFragment_ViewBinding(MoreSettingsFragment target, View source) {
    super(target, source);
    this.target = target;
    target.biometricOuter = ViewFinder.findView(source, R.id.biometric_outer, "field 'biometricOuter'");
    target.biometricText = ViewFinder.findViewAsType(source, R.id.biometric_text, "field 'biometricText'", TextView.class);
    target.biometricSwitch = ViewFinder.findViewAsType(source, R.id.biometric_switch, "field 'biometricSwitch'", StickySwitch.class);
    View view;
    // This view is stored on the fragment and also given a click handler, so the fragment can
    // change it while clicks still reach logOutDeleteAllClicked.
    this.logOutDeleteAllTestView = target.logOutDeleteAllTestButton = view = ViewFinder.findView(source, R.id.button_log_out_delete_all_test, "field 'logOutDeleteAllTestButton' and method 'logOutDeleteAllClicked'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.logOutDeleteAllClicked();
      }
    });
    target.versionText = ViewFinder.findViewAsType(source, R.id.version, "field 'versionText'", TextView.class);
    target.topBar = ViewFinder.findViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    // The clickable views from here on are not stored on the fragment; only this binding keeps
    // them, and the fragment sees only their click callbacks.
    this.chooseLanguageView = view = ViewFinder.findView(source, R.id.choose_language_outer, "method 'chooseLanguageClicked'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseLanguageClicked();
      }
    });
    this.changePinView = view = ViewFinder.findView(source, R.id.change_pin_inner, "method 'changePinClicked'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.changePinClicked();
      }
    });
    this.biometricView = view = ViewFinder.findView(source, R.id.biometric_inner, "method 'biometricClicked'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.biometricClicked();
      }
    });
    this.logOutView = view = ViewFinder.findView(source, R.id.logout_inner, "method 'logOutClicked'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.logOutClicked();
      }
    });
    this.disclaimerView = view = ViewFinder.findView(source, R.id.disclaimer_inner, "method 'disclaimerClicked'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.disclaimerClicked();
      }
    });
  }
}
