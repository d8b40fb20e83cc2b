/*
 * Shows a list of MailMessage items in a RecyclerView and opens a tapped one in PdfActivity.
 * onCreate binds the views. If DataManager already holds data it shows the content at once;
 * otherwise it shows loading and waits for the registered callback, which calls showContent or
 * showError. showContent builds the list the first time and refreshes it on later calls.
 * refreshList copies DataManager's list into the documents field, which the adapter shares, and
 * switches between the list and an empty message.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.R;
import dk.solvinix.app.utils.DialogHelper;

import base.BaseActivity;
import callbacks.FragmentCallback;

import ui.pension.RecyclerItemClickListener;

import app.data.AppUtils;
import app.data.DataManager;

import logging.Logger;

import tracking.Tracker;

import app.pension.data.MailMessage;

import app.navigation.DeepLinkHandler;
import app.navigation.DeepLinkTarget;
import app.navigation.MessagesAnchor;
import app.navigation.Section;

import app.openid.OpenId;

import java.util.ArrayList;
import java.util.List;

public class MessagesActivity extends BaseActivity {

    private static final String LOG_TAG = "MessagesActivity";

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.empty_error)
    TextView emptyErrorText;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.content)
    View content;
    
    private DocumentAdapter adapter;

    /**
     * Registered in onCreate and removed in onDestroy; loading ends on either path, showing the
     * list on success or the generic error text on failure.
     */
    private final FragmentCallback dataCallback = new FragmentCallback() {
        @Override
        public void onDataLoaded() {
            showContent();
        }

        @Override
        public void onDataFailed() {
            showError();
        }
    };
    /**
     * The adapter holds this same list instance, so refreshList changes what the adapter shows by
     * clearing and refilling it, never by replacing it.
     */
    private ArrayList<MailMessage> documents = new ArrayList<>();

    /**
     * Acts only on the messages section with the MESSAGES_TOP anchor, which scrolls to y 0. Other
     * anchors and a missing intent or target do nothing, and any other section is only logged.
     */
    private void handleDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }

        DeepLinkTarget target = DeepLinkHandler.getInstance().resolve(intent);
        if (target == null) {
            return;
        }

        Section section = target.getSection();
        switch (section) {

            case MESSAGES:
                MessagesAnchor anchor = target.getMessagesAnchor();
                if (anchor != null) {
                    switch (anchor) {
                        case MESSAGES_TOP: {
                            AppUtils.smoothScrollTo(this.scrollView, 0);
                            break;
                        }
                    }
                }
                break;

            default:
                Logger.log(LOG_TAG, "Unknown deep link for MessageActivity: " + section.getLabel());
                break;
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MessagesActivity.class);
    }

    /**
     * Skips all work until setupRecyclerView has created the adapter. Once it exists, an empty
     * list hides the RecyclerView and shows documents_empty_list in the error text, and a
     * non-empty list does the reverse.
     */
    private void refreshList() {
        if (adapter != null) {
            documents.clear();
            documents.addAll(DataManager.getDefault().getDokumentListe());
            if (documents.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                emptyErrorText.setVisibility(View.VISIBLE);
                emptyErrorText.setText(R.string.documents_empty_list);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyErrorText.setVisibility(View.GONE);
            }

            // Needed because the list was changed in place, and the adapter learns of the change
            // only through this call.
            adapter.notifyDataSetChanged();
        }
    }

    private void setupRecyclerView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.document_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Nested scrolling is off, so the list moves with the surrounding NestedScrollView, which
        // is the view the deep link scrolls.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new DocumentAdapter(documents);
        recyclerView.setAdapter(adapter);

        // Fills the list as soon as the adapter exists, since earlier refresh calls returned
        // early.
        refreshList();

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this) {
            @Override
            public void onItemClick(int position, View view) {
                // While an employee is signed in on behalf of a member, tapping a message shows
                // the access-denied dialog instead of opening it.
                if (OpenId.INSTANCE.hasOnBehalfOfCpr()) {
                    //Pin locked
                    DialogHelper.showAccessDeniedDialog(MessagesActivity.this);
                } else {
                    // The position indexes the same documents list the adapter shows.
                    MailMessage document = adapter.getItem(position);
                    startActivity(PdfActivity.createIntent(MessagesActivity.this, document));
                }
            }
        });
    }

    @Override
    public String getTrackingTitle() {
        return getString(R.string.track_documents_page);
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messages_activity);
        ButterKnife.bind(this);

        if (DataManager.getDefault().hasOevrigData()) {
            showContent();
        } else {
            setLoading(true);
        }

        DataManager.getDefault().addCallback(dataCallback);

        // Runs after binding, so scrollView is set when a deep link asks to scroll.
        handleDeepLink(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Pairs with addCallback in onCreate, so later data events no longer reach this activity
        // once it is destroyed.
        DataManager.getDefault().removeCallback(dataCallback);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.getInstance().trackScreen(this);
        // Rereads DataManager's list each time the screen returns to the front; before setup this
        // does nothing.
        refreshList();
    }

    private void showContent() {
        setLoading(false);
        // The first load builds the RecyclerView and later loads only refresh it, so the divider
        // and the touch listener are added once.
        if (adapter == null) {
            setupRecyclerView();
        } else {
            refreshList();
        }
        content.setVisibility(View.VISIBLE);
    }

    private void showError() {
        setLoading(false);
        // Reuses the empty-list text view to show the error message.
        emptyErrorText.setVisibility(View.VISIBLE);
        emptyErrorText.setText(R.string.error_generic_no_action_description);
    }

    private static class DocumentAdapter extends RecyclerView.Adapter<DocumentViewHolder> {

        private final List<MailMessage> items;

        public DocumentAdapter(List<MailMessage> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty and gives 0 rows.
            return items == null ? 0 : items.size();
        }

        public MailMessage getItem(int position) {
            return items.get(position);
        }

        @Override
        public void onBindViewHolder(DocumentViewHolder holder, int position) {
            MailMessage item = items.get(position);

            // Read messages get the semi-bold face and unread ones the bold face, with the font
            // asset name taken from string resources.
            holder.titleTextView.setTypeface(Typeface.createFromAsset(holder.titleTextView.getContext().getAssets(),
                    item.laest ? holder.titleTextView.getContext().getString(R.string.proxima_semi_bold) : holder.titleTextView.getContext().getString(R.string.proxima_bold)));

            holder.titleTextView.setText(item.titel);
            holder.dateTextView.setText(item.dato);

            // INVISIBLE rather than GONE keeps the indicator's space in the row for read messages.
            holder.unreadIndicatorWrapper.setVisibility(item.laest ? View.INVISIBLE : View.VISIBLE);

            holder.clip.setVisibility(!item.hasDocuments() ? View.GONE : View.VISIBLE);
        }

        @Override
        public DocumentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.document_list_item_document, viewGroup, false);
            return new DocumentViewHolder(view);
        }
    }

    public static class DocumentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView titleTextView;

        @BindView(R.id.date)
        TextView dateTextView;

        @BindView(R.id.unread_indicator_wrapper)
        View unreadIndicatorWrapper;

        @BindView(R.id.clip)
        View clip;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            // Fills the four fields below through MessagesActivity$DocumentViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
