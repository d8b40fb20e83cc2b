/*
 * Binds the messages screen's scroll view, error text, content wrapper and list from the activity
 * layout, and clears them on unbind. Binding throws if an id is missing or if a typed view has the
 * wrong type.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class MessagesActivity_ViewBinding implements Unbinder {
  private MessagesActivity activity;

  public MessagesActivity_ViewBinding(MessagesActivity activity, View source) {

    this.activity = activity;
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    activity.emptyErrorText = Utils.findRequiredViewAsType(source, R.id.empty_error, "field 'emptyErrorText'", TextView.class);
    activity.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessagesActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored activity first makes any later unbind fail at the null check rather than
    // null the fields a second time.
    this.activity = null;

    activity.scrollView = null;
    activity.emptyErrorText = null;
    activity.content = null;
    activity.recyclerView = null;
  }
}
