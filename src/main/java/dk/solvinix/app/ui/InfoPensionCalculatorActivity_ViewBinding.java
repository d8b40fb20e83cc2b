/*
 * Connects an InfoPensionCalculatorActivity to its layout. The constructor finds four views by ID
 * in the source view and stores them in the activity's fields. unbind clears those fields and
 * drops the activity reference. Each binding can unbind only once, because a second call throws.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.TopBar;

public class InfoPensionCalculatorActivity_ViewBinding implements Unbinder {
  private InfoPensionCalculatorActivity target;

  public InfoPensionCalculatorActivity_ViewBinding(InfoPensionCalculatorActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws when the ID is missing from source, and the message names the
    // field.
    target.fakeFocus = Utils.findRequiredView(source, R.id.fake_focus, "field 'fakeFocus'");
    target.readMoreLink = Utils.findRequiredViewAsType(source, R.id.read_more_link, "field 'readMoreLink'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.videoThumbnailView = Utils.findRequiredViewAsType(source, R.id.video_thumbnail_image_view, "field 'videoThumbnailView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoPensionCalculatorActivity target = this.target;
    // Nulling target before clearing the fields makes any later call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeFocus = null;
    target.readMoreLink = null;
    target.topBar = null;
    target.videoThumbnailView = null;
  }
}
