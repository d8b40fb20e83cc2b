/*
 * The card is held in a field and also stored as a Gson JSON string in the fragment arguments.
 * When the system re-creates the fragment through the no-argument constructor, onCreateView can
 * then rebuild the card. The card's category selects a headline and a text resource. The card's
 * consumptionPerUsage value fills the text's format placeholder.
 */
package dk.solvinix.app.ui.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import app.pension.data.SustainabilityItem;

/**
 * Displays the info text for a single sustainability card.
 */
public class InfoSustainableCardFragment extends BaseFragment {

    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.text)
    TextView text;

    /**
     * Set by the constructor, or read back from the arguments when Android re-creates the fragment.
     */
    private SustainabilityItem card;

    /**
     * Used by the system when it re-creates the fragment. card stays null and is later restored
     * from the "card" argument.
     */
    public InfoSustainableCardFragment() {
    }

    public InfoSustainableCardFragment(
            SustainabilityItem card) {
        this.card = card;
        Bundle args = new Bundle();
        // The item is kept as JSON under the key "card", so the same key must be used when reading
        // it back in onCreateView.
        args.putString("card", new Gson().toJson(card));
        setArguments(args);
    }

    public static InfoSustainableCardFragment newInstance(SustainabilityItem card) {
        return new InfoSustainableCardFragment(card);
    }

    @Override
    protected String getScreenTag() {
        return "InfoSustainableCardFragment";
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_return_info_page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_sustainable_card_fragment, container, false);
        ButterKnife.bind(this, view);
        // requireArguments throws IllegalStateException when the fragment has no arguments at all,
        // for example when it was built with the empty constructor and setArguments was never
        // called.
        if (card == null) {
            card = new Gson().fromJson(requireArguments().getString("card"), SustainabilityItem.class);
        }

        // Switching on a null category throws NullPointerException. A category not listed here
        // leaves header and text as the layout defines them.
        switch (card.category) {
            case AFFALD:
                header.setText(R.string.sustainability_garbage_info_headline);
                // consumptionPerUsage is passed as a format argument, so the text resource must
                // contain a matching placeholder.
                text.setText(getString(R.string.sustainability_garbage_info_text, card.consumptionPerUsage));
                break;
            case VAND:
                header.setText(R.string.sustainability_water_info_headline);
                text.setText(getString(R.string.sustainability_water_info_text, card.consumptionPerUsage));
                break;
            case CO2:
                header.setText(R.string.sustainability_co2_info_headline);
                text.setText(getString(R.string.sustainability_co2_info_text, card.consumptionPerUsage));
                break;
            case STROEM:
                header.setText(R.string.sustainability_green_electricity_info_headline);
                text.setText(getString(R.string.sustainability_green_electricity_info_text, card.consumptionPerUsage));
                break;
            case ENERGI:
                header.setText(R.string.sustainability_reduced_electricity_info_headline);
                text.setText(getString(R.string.sustainability_reduced_electricity_info_text, card.consumptionPerUsage));
                break;
        }

        return view;
    }

}
