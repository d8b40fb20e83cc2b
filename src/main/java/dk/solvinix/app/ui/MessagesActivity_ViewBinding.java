package dk.solvinix.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import dk.solvinix.app.R;

import f1.c_2;

/**
 * Binds the views MessagesActivity uses. The ids are looked up in messages_activity, which
 * onCreate sets before calling ButterKnife.bind.
 */
public class MessagesActivity_ViewBinding implements Unbinder {
  private MessagesActivity activity;

  public MessagesActivity_ViewBinding(MessagesActivity activity, View source) {

    this.activity = activity;
    activity.scrollView = c_2.d(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    activity.emptyErrorText = c_2.d(source, R.id.empty_error, "field 'emptyErrorText'", TextView.class);
    activity.content = c_2.c(source, R.id.content, "field 'content'");
    activity.recyclerView = c_2.d(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }
}
