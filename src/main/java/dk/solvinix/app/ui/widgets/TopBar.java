/*
 * Custom title bar that inflates its own layout, binds its child views through ButterKnife and
 * configures them from XML attributes at construction. It offers a back chevron that asks the
 * hosting BaseActivity to navigate back, a right-hand text action, a demo label shown outside
 * REAL_USER mode, and a messages button that opens MessagesActivity. While messages are shown, the
 * bar registers one FragmentCallback with the shared DataManager so each data load refreshes the
 * unread badge. That callback is removed again on reconfiguration or detachment.
 */
package dk.solvinix.app.ui.widgets;

import base.BaseActivity;
import callbacks.FragmentCallback;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.MessagesActivity;

import app.data.ViewUtils;
import app.data.DataManager;
import app.data.ServerMode;
import app.data.DimensionUtils;


import app.openid.OpenId;

import logging.Logger;

public class TopBar extends RelativeLayout {
    @BindView(R.id.chevron_left)
    ImageView chevronLeft;
    @BindView(R.id.chevron_wrapper)
    View chevronWrapper;
    @BindView(R.id.back_text)
    TextView backText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.messages_unread_count)
    TextView messagesUnreadCount;
    @BindView(R.id.demo_text)
    TextView demoText;
    @BindView(R.id.right_text_wrapper)
    View rightTextWrapper;
    @BindView(R.id.outer)
    View outer;
    @BindView(R.id.messages_wrapper)
    View messagesWrapper;

    /**
     * The one callback this bar has registered with DataManager, kept so that exact instance can
     * later be removed.
     */
    private FragmentCallback messagesCallback;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attributeSet) {
        // Inflation attaches top_bar under this view and binding fills the @BindView fields; this
        // must come first because every setter below dereferences those fields.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.top_bar, this, true));

        // Without attributes the layout keeps the values from its XML and no setter runs.
        if (attributeSet != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.topBar);

            setBackText(ta.getString(R.styleable.topBar_backText));
            setChevronWrapperVisibility(ta.getBoolean(R.styleable.topBar_chevronWrapperVisible, false));
            setChevronVisibility(ta.getBoolean(R.styleable.topBar_chevronVisible, true));
            setMessagesVisibility(ta.getBoolean(R.styleable.topBar_showMessages, true));
            setRightText(ta.getString(R.styleable.topBar_rightText));
            setRightTextVisibility(ta.getBoolean(R.styleable.topBar_rightTextVisible, false));
            setDemoTextVisible(ta.getBoolean(R.styleable.topBar_demoTextVisible, true));

            // The default true picks default_background_semi_transparent and false picks the
            // transparent color; the result goes to the outer child through the overridden
            // setBackgroundColor.
            boolean isBgTransparent = ta.getBoolean(R.styleable.topBar_transparentBackground, true);
            setBackgroundColor(ContextCompat.getColor(getContext(), isBgTransparent ? R.color.default_background_semi_transparent : R.color.transparent));

            // Returns the TypedArray to the shared pool, so it must not be read after this.
            ta.recycle();
        }
    }

    public void updateUnreadCount() {
        long countDokumenter = DataManager.getDefault().countDokumenter();

        // A count of -1 hides the badge and clears its text; any other value, including 0, is
        // shown as is, e.g. 3 shows "3".
        messagesUnreadCount.setVisibility(countDokumenter == -1 ? GONE : VISIBLE);
        messagesUnreadCount.setText(countDokumenter == -1 ? "" : String.valueOf(countDokumenter));
    }

    @OnClick(R.id.chevron_wrapper)
    public void chevronClicked() {
        // Resolves the activity from this view's context; only a BaseActivity knows navigateBack,
        // and any other host, or none, just logs a warning.
        AppCompatActivity activity = ViewUtils.getAppCompatActivity(getContext());

        if (activity != null) {
            if (activity instanceof BaseActivity == true)
                ((BaseActivity)activity).navigateBack();
            else
                Logger.warning("TopBar", "Hosting activity !instanceof BaseActivity");
        } else
            Logger.warning("TopBar", "Hosting activity == null");
    }

    /**
     * Opens messages in a new activity on every click; the binding's debouncing listener keeps a
     * quick double tap from opening two.
     */
    @OnClick(R.id.messages_wrapper)
    public void onMessagesClicked() {
        Intent intent = MessagesActivity.createIntent(getContext());
        getContext().startActivity(intent);
    }

    public void setBackText(String text) {
        this.backText.setText(text);
    }

    public void setBackTextColor(int color) {
        // color is a color resource id resolved through ContextCompat, not a color value; 0 means
        // no resource and leaves the current color.
        if (color != 0)
            this.backText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    @Override
    public void setBackgroundColor(int color) {
        // Redirected to the outer child, so the RelativeLayout's own background never changes
        // through this call.
        this.outer.setBackgroundColor(color);
    }

    public void setChevronVisibility(boolean chevronVisible) {
        chevronLeft.setVisibility(chevronVisible ? View.VISIBLE : View.GONE);

        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) this.backText.getLayoutParams();

        // Reads back the visibility just set: 12dp keeps the text off the bar edge when there is
        // no chevron, while -6dp pulls it toward the chevron icon; the params object is edited in
        // place and takes effect at the next layout pass.
        if (chevronLeft.getVisibility() == View.GONE)
            params.leftMargin = DimensionUtils.dpToPx(getContext(), 12.0F);
        else
            params.leftMargin = DimensionUtils.dpToPx(getContext(), -6.0F);
    }

    public void setChevronWrapperVisibility(boolean backVisible) {
        this.chevronWrapper.setVisibility(backVisible ? View.VISIBLE : View.GONE);
    }

    public void setDemoTextVisible(boolean visible) {
        if (visible) {
            // The text is swapped before the visibility check, so the read-access wording stays
            // set even when the label ends up hidden; without an on-behalf-of CPR the label keeps
            // its XML text.
            if (OpenId.INSTANCE.hasOnBehalfOfCpr())
                demoText.setText(R.string.employee_read_access_text);

            // A request to show only takes effect for a mode other than REAL_USER.
            demoText.setVisibility(DataManager.getDefault().getMode() == ServerMode.REAL_USER ? GONE : VISIBLE);
        } else
            demoText.setVisibility(GONE);
    }

    public void setMessagesVisibility(boolean messagesVisible) {
        this.messagesWrapper.setVisibility(messagesVisible ? View.VISIBLE : View.GONE);
        // A repeated call replaces the bar's callback instead of adding another.
        DataManager.getDefault().removeCallback(messagesCallback);

        if (messagesVisible) {
            // Fills the badge at once when data is already present; otherwise the first
            // onDataLoaded does it.
            if (DataManager.getDefault().hasOevrigData())
                updateUnreadCount();

            FragmentCallback fragmentCallback = new FragmentCallback() {
                @Override
                public void onDataLoaded() {
                    updateUnreadCount();
                }

                // A failed load leaves the badge as it was.
                @Override
                public void onDataFailed() {
                }
            };

            // Stored before registration so a later call or detachment removes this same instance.
            messagesCallback = fragmentCallback;
            DataManager.getDefault().addCallback(fragmentCallback);
        }
    }

    /**
     * The bar's screen is gone, so the shared DataManager lets go of its callback.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DataManager.getDefault().removeCallback(messagesCallback);
    }

    public void setRightText(String text) {
        this.rightText.setText(text);
    }

    public void setRightTextClickListener(OnClickListener clickListener) {
        // Set on the wrapper, so the whole wrapper area responds, not just the text.
        this.rightTextWrapper.setOnClickListener(clickListener);
    }

    public void setRightTextColor(int color) {
        if (color != 0)
            this.rightText.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setRightTextColors(ColorStateList colorStateList) {
        // A null list is ignored and the current colors stay.
        if (colorStateList != null)
            this.rightText.setTextColor(colorStateList);
    }

    public void setRightTextEnabled(boolean enabled) {
        // Both are toggled so the wrapper stops taking clicks and the text can switch to the
        // disabled colors of a ColorStateList.
        this.rightTextWrapper.setEnabled(enabled);
        this.rightText.setEnabled(enabled);
    }

    public void setRightTextVisibility(boolean rightVisible) {
        // GONE takes the wrapper out of the layout, so it leaves no empty space.
        this.rightTextWrapper.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
    }
}
