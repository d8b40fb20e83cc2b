/*
 * Binds the six views InfoLossEarningCapacityFragment uses, after the base class binding: three
 * TextViews, two InfoListItem rows and the thumbnail ImageView.
 */
package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;
import dk.solvinix.app.ui.widgets.InfoListItem;

import butterknife.internal.Utils;

public class InfoLossEarningCapacityFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoLossEarningCapacityFragment target;

  public InfoLossEarningCapacityFragment_ViewBinding(InfoLossEarningCapacityFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each view is found by id and checked against the stated class. subtextTwo and subtextThree
    // must be InfoListItem and videoThumbnailView an ImageView; any mismatch or missing id throws
    // with the quoted field name.
    target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.loss_earning_capacity_text_one, "field 'textOne'", TextView.class);
    target.subtextTwo = Utils.findRequiredViewAsType(source, R.id.loss_earning_capacity_subtext_two, "field 'subtextTwo'", InfoListItem.class);
    target.subtextThree = Utils.findRequiredViewAsType(source, R.id.loss_earning_capacity_subtext_three, "field 'subtextThree'", InfoListItem.class);
    target.videoThumbnailView = Utils.findRequiredViewAsType(source, R.id.video_thumbnail_image_view, "field 'videoThumbnailView'", ImageView.class);
    target.deepLink = Utils.findRequiredViewAsType(source, R.id.loss_earning_capacity_deep_link, "field 'deepLink'", TextView.class);
  }
}
