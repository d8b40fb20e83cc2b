package dk.solvinix.app.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment_ViewBinding;

import f1.c_2;

public class InfoReturnFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InfoReturnFragment target;

  public InfoReturnFragment_ViewBinding(InfoReturnFragment target, View source) {
    super(target, source);
    this.target = target;

    target.readMoreLink = c_2.d(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
    target.videoThumbnailView = c_2.d(source, R.id.video_thumbnail_image_view, "field 'videoThumbnailView'", ImageView.class);
  }
}
