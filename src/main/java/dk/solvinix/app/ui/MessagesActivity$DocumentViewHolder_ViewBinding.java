/*
 * Fills a message row holder's title, date, unread marker and clip views from the row's view, and
 * nulls them again on unbind. A second unbind throws IllegalStateException because the stored
 * holder has already been cleared.
 */
package dk.solvinix.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.solvinix.app.R;

public class MessagesActivity$DocumentViewHolder_ViewBinding implements Unbinder {
  private MessagesActivity.DocumentViewHolder holder;

  public MessagesActivity$DocumentViewHolder_ViewBinding(MessagesActivity.DocumentViewHolder holder,
      View source) {
    this.holder = holder;
    // The adapter only changes the visibility of unreadIndicatorWrapper and clip, so they are
    // bound as plain View with no type check.
    holder.unreadIndicatorWrapper = Utils.findRequiredView(source, R.id.unread_indicator_wrapper, "field 'unreadIndicatorWrapper'");
    holder.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    holder.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView.class);
    holder.clip = Utils.findRequiredView(source, R.id.clip, "field 'clip'");
  }

  @Override
  public void unbind() {
    MessagesActivity.DocumentViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.unreadIndicatorWrapper = null;
    holder.titleTextView = null;
    holder.dateTextView = null;
    holder.clip = null;
  }
}
