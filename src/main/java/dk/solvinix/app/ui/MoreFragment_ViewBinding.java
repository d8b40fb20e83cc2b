/*
 * Binds the more screen's video thumbnail field and sets click listeners on the four menu rows,
 * each calling the fragment's matching handler. Each row view is kept in a field so unbind can
 * remove its listener before the base binding's unbind runs.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.ImageView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MoreFragment fragment;

  private View settingsOuter;

  private View profileOuter;

  private View contactOuter;

  private View followOuter;

  public MoreFragment_ViewBinding(MoreFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;
    fragment.videoThumbnailView = Utils.findRequiredViewAsType(source, R.id.video_thumbnail_image_view, "field 'videoThumbnailView'", ImageView.class);
    View settingsView;
    // The quoted text names the handler in the exception thrown when this id is missing from the
    // layout.
    settingsView = Utils.findRequiredView(source, R.id.more_settings_outer, "method 'settingsClicked'");
    settingsOuter = settingsView;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls settingsClicked once.
    settingsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.settingsClicked();
      }
    });
    View profileView;
    profileView = Utils.findRequiredView(source, R.id.more_profile_outer, "method 'profileClicked'");
    profileOuter = profileView;
    profileView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.profileClicked();
      }
    });
    View contactView;
    contactView = Utils.findRequiredView(source, R.id.more_contact_outer, "method 'contactUsClicked'");
    contactOuter = contactView;
    contactView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.contactUsClicked();
      }
    });
    View followView;
    followView = Utils.findRequiredView(source, R.id.more_follow_outer, "method 'followUsClicked'");
    followOuter = followView;
    followView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.followUsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreFragment fragment = this.fragment;
    // A second unbind fails here because the stored fragment was already set to null.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.videoThumbnailView = null;
    // Removing each listener stops the row view from keeping the anonymous listener, which refers
    // to the fragment.
    settingsOuter.setOnClickListener(null);
    settingsOuter = null;
    profileOuter.setOnClickListener(null);
    profileOuter = null;
    contactOuter.setOnClickListener(null);
    contactOuter = null;
    followOuter.setOnClickListener(null);
    followOuter = null;
    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
