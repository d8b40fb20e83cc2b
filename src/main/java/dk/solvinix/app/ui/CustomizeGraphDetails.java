/*
 * Shows a header and a body text on the pension graph overview layout. Callers get their intent
 * from companion.createIntent, which puts both texts in the intent extras and also writes them to
 * the static fields. When the intent carries a "header" extra, onCreate copies the extras into the
 * static fields and then sets the two TextViews from those fields. The static initializer gives
 * both fields empty strings, and the screen is tracked each time it resumes.
 */
package dk.solvinix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dk.solvinix.app.R;

import base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import tracking.Tracker;

public final class CustomizeGraphDetails extends BaseActivity {

    public static final Companion companion = new Companion();

    /**
     * Assigned once in the static initializer block below.
     */
    private static final String TAG;

    /**
     * Both texts are static and shared by every instance. onCreate takes them from the intent when
     * it carries them, so a screen the system recreates shows its own texts.
     */
    private static String contentText;

    private static String headerText;

    /**
     * Set to an empty LinkedHashMap by the constructor; nothing in this class reads it.
     */
    public Map<Integer, View> viewCache;
    public CustomizeGraphDetails() {
        super();

        this.viewCache = new LinkedHashMap<>();
    }

    public static final void setContentText(String text) {
        contentText = text;
    }

    public static final void setHeaderText(String text) {
        headerText = text;
    }

    @Override
    public String getTrackingName() {
        return this.getString(R.string.track_pension_graph_customize_details);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.info_pension_graph_overview_activity);
        // Only the "header" extra is tested. When it exists, content is read too, and a missing
        // "content" extra puts null into the static field.
        if (getIntent().hasExtra("header")) {
            setHeaderText(getIntent().getStringExtra("header"));
            setContentText(getIntent().getStringExtra("content"));
        }
        ((TextView) this.findViewById(R.id.main_header_content)).setText(headerText);
        ((TextView) this.findViewById(R.id.main_text_content)).setText(contentText);
        // Binding runs after the layout is set; the two TextViews above are looked up directly
        // instead of through it.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.getInstance().trackScreen(this);
    }

    static {
        TAG = "CustomizeGraphDetails";

        contentText = "";

        headerText = "";
    }

    /**
     * The constructor is private, so the static companion field holds the only instance and is how
     * callers reach createIntent.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The texts travel in the intent's extras, and are also set in the static fields.
         */
        public final Intent createIntent(Context ctx, String header, String content) {
            CustomizeGraphDetails.setContentText(content);

            CustomizeGraphDetails.setHeaderText(header);

            Intent intent = new Intent(ctx, CustomizeGraphDetails.class);
            intent.putExtra("header", header);
            intent.putExtra("content", content);

            return intent;
        }
    }
}
