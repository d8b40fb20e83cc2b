/*
 * Shows document categories, each with a nested list of checkable documents, and sends the chosen
 * documents to an email address the user types. onCreate binds the views and calls loadCategories,
 * which reads the categories synchronously from DataManager; showCategories and setupViews then
 * build the outer list, the shared divider and the button listeners. Checkbox changes in
 * DocumentAdapter add to or remove from selectedDocuments, one selection list shared by every
 * category. A swipe runs sendTrMessage, which validates the form, hides the content and passes a
 * DocumentRequest whose reply SendMessageCallback uses to restore the screen and fill the
 * confirmation panel.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ebanx.swipebtn.SwipeButton;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.widgets.TopBar;
import dk.solvinix.app.ui.widgets.whiteboxes.WhiteBoxExpandableListChevronRight;
import dk.solvinix.app.utils.DialogHelper;

import base.BaseActivity;

import app.data.DataManager;
import app.data.ViewUtils;

import app.pension.data.DocumentCategory;
import app.pension.data.DocumentItem2;
import app.pension.data.DocumentRequest;
import app.pension.data.Notice;

import logging.Logger;
import tracking.Tracker;

import java.util.ArrayList;
import java.util.List;

public class ForTillidsrepraesantanterActivity extends BaseActivity {

    /**
     * Null until setupViews runs; while it is null, updateEmptyView does nothing.
     */
    private CategoryAdapter categoryAdapter;
    /**
     * Set by loadCategories from kategoriListe; the adapters count a null list as no rows, but
     * updateEmptyView calls isEmpty on it, so it must be non-null once categoryAdapter exists.
     */
    private List<DocumentCategory> categories = null;

    /**
     * One divider shared by every nested document list; setupViews builds it before attaching the
     * outer adapter, so it exists when category rows bind.
     */
    DividerItemDecoration itemDecoration;

    /**
     * Documents ticked across all categories, in tick order; read when building the request and
     * again by SendMessageCallback for the confirmation list. Membership tests use the items'
     * equals.
     */
    List<DocumentItem2> selectedDocuments = new ArrayList<>();

    /**
     * Passed to ViewUtils.hideKeyboard just before a send.
     */
    @BindView(R.id.fake_focus)
    View fakeFocus;

    @BindView(R.id.empty_error)
    TextView emptyErrorText;

    /**
     * Hidden while a send is in flight and shown again by SendMessageCallback.
     */
    @BindView(R.id.content)
    View content;

    @BindView(R.id.edit_text_email)
    TextView editTextEmail;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.top_bar)
    TopBar topBar;

    /**
     * Panel shown after a successful send and hidden again by the OK button.
     */
    @BindView(R.id.confirmation_wrapper)
    View confirmationWrapper;

    @BindView(R.id.confirmation_email_receiver)
    TextView confirmationEmailReceiver;

    @BindView(R.id.confirmation_documents)
    RecyclerView confirmationDocuments;

    @BindView(R.id.confirmationOkButton)
    Button confirmationOkButton;

    @BindView(R.id.swipe_btn)
    SwipeButton swipeButton;

    /**
     * Row for one category: a header box plus its own RecyclerView of documents.
     */
    public static class KategoriViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerBox)
        WhiteBoxExpandableListChevronRight trBox;

        @BindView(R.id.item_list)
        RecyclerView documentList;

        public KategoriViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for one document: its name as a tappable link and a checkbox for selection.
     */
    public static class DokumentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.link)
        TextView link;

        @BindView(R.id.checkbox)
        CheckBox checkbox;

        public DokumentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * An inner, non-static class, so it can reach selectedDocuments and startActivity on the
     * activity.
     */
    private class DocumentAdapter extends RecyclerView.Adapter<DokumentViewHolder> {

        private final List<DocumentItem2> items;

        public DocumentAdapter(List<DocumentItem2> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A category whose document list is null shows no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(DokumentViewHolder holder, int position) {
            final DocumentItem2 item = items.get(position);
            holder.link.setText(item.navn);
            // The old listener is removed before setChecked so restoring a recycled row's tick
            // changes nothing in selectedDocuments; otherwise a row reused for an unticked item
            // would fire the previous item's listener with false and drop that previous item.
            holder.checkbox.setOnCheckedChangeListener(null);
            // The tick comes from selectedDocuments, so selections survive scrolling and
            // rebinding.
            holder.checkbox.setChecked(selectedDocuments.contains(item));

            holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        selectedDocuments.add(item);
                    } else {
                        selectedDocuments.remove(item);
                    }
                }
            });

            // Tapping the name opens the document's url in TrPdfActivity, separately from ticking
            // its checkbox.
            holder.link.setOnClickListener(v -> openDocument(item, v));
        }

        @Override
        public DokumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DokumentViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.tr_document_item,
                            parent,
                            false
                    )
            );
        }

        private void openDocument(DocumentItem2 item, View view) {
            startActivity(TrPdfActivity.createIntent(ForTillidsrepraesantanterActivity.this, item.url));
        }
    }

    /**
     * Outer list adapter; each bound row gets its own DocumentAdapter over that category's
     * trDokumentListe.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<KategoriViewHolder> {

        private final List<DocumentCategory> items;

        public CategoryAdapter(List<DocumentCategory> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(KategoriViewHolder holder, int position) {
            final DocumentCategory item = items.get(position);
            holder.trBox.setHeader(item.navn);

            // A recycled row already holds the divider; it is taken off first so it is not drawn twice.
            holder.documentList.removeItemDecoration(itemDecoration);
            holder.documentList.addItemDecoration(itemDecoration);
            // With nested scrolling off, the inner list moves with the outer list instead of
            // scrolling on its own.
            holder.documentList.setNestedScrollingEnabled(false);
            // A new LinearLayoutManager is made on every bind and replaces the row's previous one.
            holder.documentList.setLayoutManager(new LinearLayoutManager(holder.documentList.getContext()));
            categoryAdapter = new CategoryAdapter(categories);

            // A fresh DocumentAdapter per bind makes a recycled row show this category's
            // documents.
            DocumentAdapter adapter = new DocumentAdapter(item.trDokumentListe);
            holder.documentList.setAdapter(adapter);
        }

        @Override
        public KategoriViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KategoriViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.tr_kategori_list_item,
                            parent,
                            false
                    )
            );
        }
    }

    public static class ConfirmationDocumentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        TextView text;

        public ConfirmationDocumentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Static list of document names for the confirmation panel; SendMessageCallback creates it
     * over selectedDocuments.
     */
    static class ConfirmationDocumentAdapter extends RecyclerView.Adapter<ConfirmationDocumentViewHolder> {

        private final List<DocumentItem2> items;

        public ConfirmationDocumentAdapter(List<DocumentItem2> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(ConfirmationDocumentViewHolder holder, int position) {
            final DocumentItem2 item = items.get(position);
            holder.text.setText(item.navn);
        }

        @Override
        public ConfirmationDocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConfirmationDocumentViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.tr_confirmed_list_item,
                            parent,
                            false
                    )
            );
        }
    }

    private void loadCategories() {
        // Read synchronously; only the kategoriListe of the returned container is kept.
        categories = DataManager.getDefault().getDocumentCategories().kategoriListe;
        showCategories();
    }

    private void onConfirmationOkClicked(View view) {
        // Clearing the address means the next send needs a new one; the ticks in selectedDocuments
        // stay.
        editTextEmail.setText("");
        confirmationWrapper.setVisibility(View.GONE);
    }

    /**
     * Runs when the swipe button turns active. If validation fails, the screen stays as it is and
     * validateForm has already shown its dialog.
     */
    private void sendTrMessage() {
        Logger.logEvent("Swipe_button", "Active");
        if (!validateForm()) {
            return;
        }

        // The trimmed address is also given to the callback to show in the confirmation text.
        final String email = editTextEmail.getText().toString().trim();

        ViewUtils.hideKeyboard(fakeFocus);

        // The right top-bar text is disabled, the content hidden and loading shown until a
        // SendMessageCallback handler reverses all three.
        topBar.setRightTextEnabled(false);
        content.setVisibility(View.GONE);
        setLoading(true);

        DocumentRequest request = new DocumentRequest();
        request.email = email;

        // Only ids go to the server, in tick order; ticking documents with ids "7" and then "3"
        // sends ["7", "3"].
        ArrayList<String> ids = new ArrayList<>();
        for (DocumentItem2 item: selectedDocuments) {
            ids.add(item.id);
        }
        request.documentIdList = ids;

        // The request is queued, and its result arrives later in SendMessageCallback.
        App.getApi().sendTrBesked(request).enqueue(new SendMessageCallback(this, email));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ForTillidsrepraesantanterActivity.class);
    }

    @Override
    public String getTrackingTitle() {
        return getString(R.string.track_for_tillidsrepraesantanter_page);
    }

    @Override
    protected String getScreenName() {
        return "ForTillidsrepraesantanterActivity";
    }

    @Override
    public void openLogin() {
        startActivity(LoginActivity.createIntent(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.for_tillidsrepraesentanter_activity);
        ButterKnife.bind(this);

        // Loading is switched on and then off again by showCategories within this same call,
        // because loadCategories reads synchronously.
        topBar.setBackText(getString(R.string.login_back_text));
        setLoading(true);
        loadCategories();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.getInstance().trackScreen(this);
    }

    /**
     * Swaps the list for the empty-list message when there are no categories, and the other way
     * round.
     */
    private void updateEmptyView() {
        if (categoryAdapter != null) {
            if (categories.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                emptyErrorText.setVisibility(View.VISIBLE);
                emptyErrorText.setText(R.string.documents_empty_list);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyErrorText.setVisibility(View.GONE);
            }
            // Redraws the rows from the current categories list.
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from showCategories after categories is set, since the adapter keeps that list
     * reference; it rebuilds the divider and adapter and registers the listeners again.
     */
    private void setupViews() {
        itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.document_divider));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new CategoryAdapter(categories);
        recyclerView.setAdapter(categoryAdapter);
        updateEmptyView();

        confirmationOkButton.setOnClickListener(this::onConfirmationOkClicked);
        // Swiping to active is the only caller of sendTrMessage.
        swipeButton.setOnActiveListener(this::sendTrMessage);
    }

    private void showCategories() {
        setLoading(false);
        setupViews();
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Checks in order: a non-empty address, the address pattern, then at least one ticked
     * document, and reports only the first failure in one dialog. A blank address with no
     * documents shows the email error, not the no-documents one.
     */
    private boolean validateForm() {
        final String email = editTextEmail.getText().toString().trim();

        Notice notice = new Notice();

        boolean valid = false;

        if (TextUtils.isEmpty(email)) {
            notice.title = getString(R.string.contact_info_error_email_title);
            notice.message = getString(R.string.contact_info_error_email_description);
        } else if (TextUtils.isEmpty(email) || !TextUtils.isEmpty(email) && !isValidEmail(email)) {
            notice.title = getString(R.string.contact_info_error_email_title);
            notice.message = getString(R.string.contact_info_error_email_description);
        } else if (selectedDocuments.isEmpty()) {
            notice.title = getString(R.string.contact_info_error_no_docs_title);
            notice.message = getString(R.string.contact_info_error_no_docs_description);
        } else {
            valid = true;
        }

        if (!valid) {
            DialogHelper.showMessageDialog(this, notice);
        }

        return valid;
    }

    private boolean isValidEmail(String email) {
        final String pattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}";
        return email.matches(pattern);
    }
}
