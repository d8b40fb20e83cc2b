/*
 * Fills readMoreLink and videoThumbnailView of InfoReturnFragment from the inflated view. A
 * missing id, or a view of the wrong type, throws with the field name.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class InfoReturnFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoReturnFragment target;

  public InfoReturnFragment_ViewBinding(InfoReturnFragment target, View source) {
    super(target, source);
    this.target = target;

    target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
    target.videoThumbnailView = Utils.findRequiredViewAsType(source, R.id.video_thumbnail_image_view, "field 'videoThumbnailView'", ImageView.class);
  }
}
