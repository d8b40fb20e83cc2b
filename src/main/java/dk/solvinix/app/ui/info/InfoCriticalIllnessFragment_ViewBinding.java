package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import binding.ViewFinder;

/**
 * Binds the critical illness views. Every id must exist in the inflated layout.
 */
public class InfoCriticalIllnessFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoCriticalIllnessFragment target;

  public InfoCriticalIllnessFragment_ViewBinding(InfoCriticalIllnessFragment target, View source) {
    super(target, source);

    this.target = target;

    target.textOne = ViewFinder.findRequiredViewAsType(source, R.id.critical_illness_text, "field 'textOne'", TextView.class);
    // The error view is bound as a plain View, since no cast is needed for it.
    target.criticalIllnessError = ViewFinder.findRequiredView(source, R.id.critical_illness_error, "field 'criticalIllnessError'");
    target.criticalIllnessListWrapper = ViewFinder.findRequiredViewAsType(source, R.id.critical_illness_list_wrapper, "field 'criticalIllnessListWrapper'", LinearLayout.class);
    target.readMoreLink = ViewFinder.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
    target.deepLink = ViewFinder.findRequiredViewAsType(source, R.id.critical_illness_deep_link, "field 'deepLink'", TextView.class);
    target.videoThumbnailView = ViewFinder.findRequiredViewAsType(source, R.id.video_thumbnail_image_view, "field 'videoThumbnailView'", ImageView.class);
  }
}
