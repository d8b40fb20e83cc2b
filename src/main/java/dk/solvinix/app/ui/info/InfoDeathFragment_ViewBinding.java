/*
 * Binds the two link text views and the video thumbnail of InfoDeathFragment onto its fields.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class InfoDeathFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoDeathFragment target;

  public InfoDeathFragment_ViewBinding(InfoDeathFragment target, View source) {
    super(target, source);

    this.target = target;

    target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
    target.readMoreLinkTwo = Utils.findRequiredViewAsType(source, R.id.read_more_link_two, "field 'readMoreLinkTwo'", TextView.class);
      // Like the other lookups, this one throws with the quoted field name if the id is missing or
      // is not an ImageView.
      target.videoThumbnailView = Utils.findRequiredViewAsType(source, R.id.video_thumbnail_image_view, "field 'videoThumbnailView'", ImageView.class);
  }
}
