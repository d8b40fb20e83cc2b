package dk.solvinix.app.ui;

import android.view.View;
import android.widget.ImageView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import f1.b_2;
import f1.c_2;

/**
 * Binds the video thumbnail and wires the four menu rows to the fragment's click methods.
 */
public class MoreFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MoreFragment fragment;

  private View settingsOuter;

  private View profileOuter;

  private View contactOuter;

  private View followOuter;

  public MoreFragment_ViewBinding(MoreFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;
    fragment.videoThumbnailView = c_2.d(source, R.id.video_thumbnail_image_view, "field 'videoThumbnailView'", ImageView.class);
    // Each row view is kept in a field as well as given a listener. The description string names
    // the fragment method that the click calls.
    View settingsView;
    settingsView = c_2.c(source, R.id.more_settings_outer, "method 'settingsClicked'");
    settingsOuter = settingsView;
    // The listener captures the fragment passed to this constructor, so clicks always reach that
    // instance.
    settingsView.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        fragment.settingsClicked();
      }
    });
    View profileView;
    profileView = c_2.c(source, R.id.more_profile_outer, "method 'profileClicked'");
    profileOuter = profileView;
    profileView.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        fragment.profileClicked();
      }
    });
    View contactView;
    contactView = c_2.c(source, R.id.more_contact_outer, "method 'contactUsClicked'");
    contactOuter = contactView;
    contactView.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        fragment.contactUsClicked();
      }
    });
    View followView;
    followView = c_2.c(source, R.id.more_follow_outer, "method 'followUsClicked'");
    followOuter = followView;
    followView.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        fragment.followUsClicked();
      }
    });
  }
}
