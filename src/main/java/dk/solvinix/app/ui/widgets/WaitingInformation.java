/*
 * Loading panel that inflates its layout, binds a message TextView and a ProgressWheel, and takes
 * the message from the waitingText XML attribute. setLoading ties the panel's visibility to the
 * spinner: the panel shows and spins together, and stops and hides together.
 */
package dk.solvinix.app.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pnikosis.materialishprogress.ProgressWheel;

import dk.solvinix.app.R;


public class WaitingInformation extends RelativeLayout {
    @BindView(R.id.waiting_information_info_text)
    TextView infoText;
    @BindView(R.id.waiting_information_loading)
    ProgressWheel loading;

    public WaitingInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attributeSet) {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.waiting_information, this, true));

        if (attributeSet != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.waitingInformation);

            // An absent attribute yields null, which TextView shows as empty text.
            setText(ta.getString(R.styleable.waitingInformation_waitingText));

            ta.recycle();
        }
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            setVisibility(VISIBLE);

            // Spinning starts only when the wheel is not already running, so repeated true calls
            // don't restart it.
            if (!loading.isSpinning())
                loading.spin();
        } else {
            loading.stopSpinning();
            setVisibility(GONE);
        }
    }

    public void setText(String text) {
        this.infoText.setText(text);
    }
}
