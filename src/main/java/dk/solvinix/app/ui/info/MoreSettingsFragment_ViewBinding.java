/*
 * Binds the views of a MoreSettingsFragment layout to the fragment's fields, wires six click
 * targets to its handler methods, and undoes both on unbind. The constructor looks up each
 * required view by ID in the source view. It assigns the view to the fragment or keeps it in a
 * private field, and gives each click target a DebouncingOnClickListener that forwards to the
 * fragment. unbind may run only once: it clears the stored target first, then nulls the bound
 * fields, detaches every listener and finally runs the base binding's unbind.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;
import dk.solvinix.app.ui.widgets.TopBar;

import io.ghyeok.stickyswitch.widget.StickySwitch;

public class MoreSettingsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MoreSettingsFragment target;

  /**
   * Each of the six View fields holds a view that received a click listener, so unbind can detach
   * it later.
   */
  private View logOutDeleteAllTestView;

  private View chooseLanguageView;

  private View changePinView;

  private View biometricView;

  private View logOutView;

  private View disclaimerView;

  public MoreSettingsFragment_ViewBinding(MoreSettingsFragment target, View source) {
    // The base binding gets the same target and source before this class binds its own fields.
    super(target, source);
    this.target = target;
    // findRequiredView throws with this field description when the ID is absent, so every ID here
    // must exist in the fragment's layout.
    target.biometricOuter = Utils.findRequiredView(source, R.id.biometric_outer, "field 'biometricOuter'");
    target.biometricText = Utils.findRequiredViewAsType(source, R.id.biometric_text, "field 'biometricText'", TextView.class);
    target.biometricSwitch = Utils.findRequiredViewAsType(source, R.id.biometric_switch, "field 'biometricSwitch'", StickySwitch.class);
    View view;
    // One view is both the fragment's logOutDeleteAllTestButton field and a click target, so the
    // chained assignment stores it in three places.
    this.logOutDeleteAllTestView = target.logOutDeleteAllTestButton = view = Utils.findRequiredView(source, R.id.button_log_out_delete_all_test, "field 'logOutDeleteAllTestButton' and method 'logOutDeleteAllClicked'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logOutDeleteAllClicked();
      }
    });
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionText'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    // This view and the next four are click targets only; the fragment receives no field for them.
    this.chooseLanguageView = view = Utils.findRequiredView(source, R.id.choose_language_outer, "method 'chooseLanguageClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseLanguageClicked();
      }
    });
    this.changePinView = view = Utils.findRequiredView(source, R.id.change_pin_inner, "method 'changePinClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePinClicked();
      }
    });
    this.biometricView = view = Utils.findRequiredView(source, R.id.biometric_inner, "method 'biometricClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.biometricClicked();
      }
    });
    this.logOutView = view = Utils.findRequiredView(source, R.id.logout_inner, "method 'logOutClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logOutClicked();
      }
    });
    this.disclaimerView = view = Utils.findRequiredView(source, R.id.disclaimer_inner, "method 'disclaimerClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.disclaimerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call.
    this.target = null;
    target.biometricOuter = null;
    target.biometricText = null;
    target.biometricSwitch = null;
    target.logOutDeleteAllTestButton = null;
    target.versionText = null;
    target.topBar = null;
    // Removing each listener drops the anonymous listener that holds the fragment, so the view no
    // longer reaches it.
    logOutDeleteAllTestView.setOnClickListener(null);
    logOutDeleteAllTestView = null;
    chooseLanguageView.setOnClickListener(null);
    chooseLanguageView = null;
    changePinView.setOnClickListener(null);
    changePinView = null;
    biometricView.setOnClickListener(null);
    biometricView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    disclaimerView.setOnClickListener(null);
    disclaimerView = null;
    // Base fields are released last, after this class's own.
    super.unbind();
  }
}
