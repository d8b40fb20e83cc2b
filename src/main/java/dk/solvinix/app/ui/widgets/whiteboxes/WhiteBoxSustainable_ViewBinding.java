/*
 * Links WhiteBoxSustainable's seven view fields to views found by id in its inflated layout, and
 * sets them back to null on unbind. ButterKnife.bind in the card's setup finds this class by the
 * card's class name followed by _ViewBinding. No listeners are set here; populate sets the info
 * listener.
 */
package dk.solvinix.app.ui.widgets.whiteboxes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

import dk.solvinix.app.R;

import butterknife.internal.Utils;

public class WhiteBoxSustainable_ViewBinding implements Unbinder {
  private WhiteBoxSustainable target;

  @UiThread
  public WhiteBoxSustainable_ViewBinding(WhiteBoxSustainable target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another class.
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ConstraintLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", ImageView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", LinearLayout.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.animation = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animation'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteBoxSustainable target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, tick and populate must not run, because they dereference these fields.
    target.card = null;
    target.text1 = null;
    target.info = null;
    target.text2 = null;
    target.counter = null;
    target.text3 = null;
    target.animation = null;
  }
}
