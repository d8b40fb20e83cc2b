package dk.solvinix.app.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import f1.c_2;

/**
 * Binds the row views of a DocumentViewHolder. The ids unread_indicator_wrapper, title, date and
 * clip must all exist in document_list_item_document.
 */
public class MessagesActivity$DocumentViewHolder_ViewBinding implements Unbinder {
  private MessagesActivity.DocumentViewHolder holder;

  public MessagesActivity$DocumentViewHolder_ViewBinding(MessagesActivity.DocumentViewHolder holder,
      View source) {
    this.holder = holder;
    holder.unreadIndicatorWrapper = c_2.c(source, R.id.unread_indicator_wrapper, "field 'unreadIndicatorWrapper'");
    holder.titleTextView = c_2.d(source, R.id.title, "field 'titleTextView'", TextView.class);
    holder.dateTextView = c_2.d(source, R.id.date, "field 'dateTextView'", TextView.class);
    holder.clip = c_2.c(source, R.id.clip, "field 'clip'");
  }
}
