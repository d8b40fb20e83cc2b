/*
 * Binds six views of the critical-illness info fragment onto its fields, with no listeners and no
 * unbind of its own.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class InfoCriticalIllnessFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoCriticalIllnessFragment target;

  public InfoCriticalIllnessFragment_ViewBinding(InfoCriticalIllnessFragment target, View source) {
    super(target, source);

    this.target = target;

    target.textOne = Utils.findRequiredViewAsType(source, R.id.critical_illness_text, "field 'textOne'", TextView.class);
    // The field is a plain View, so the untyped lookup is used and no cast check is done.
    target.criticalIllnessError = Utils.findRequiredView(source, R.id.critical_illness_error, "field 'criticalIllnessError'");
    target.criticalIllnessListWrapper = Utils.findRequiredViewAsType(source, R.id.critical_illness_list_wrapper, "field 'criticalIllnessListWrapper'", LinearLayout.class);
    target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
    target.deepLink = Utils.findRequiredViewAsType(source, R.id.critical_illness_deep_link, "field 'deepLink'", TextView.class);
    // The thumbnail ImageView that the fragment loads an image into and makes clickable.
    target.videoThumbnailView = Utils.findRequiredViewAsType(source, R.id.video_thumbnail_image_view, "field 'videoThumbnailView'", ImageView.class);
  }
}
