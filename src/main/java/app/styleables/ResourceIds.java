package app.styleables;

import dk.solvinix.app.R;

/**
 * View ids the widgets look up by findViewById.
 */
public final class ResourceIds {

    public static final int amount = R.id.amount;
    public static final int amountUnit = R.id.amountUnit;
    public static final int valueIndicator = R.id.valueIndicator;
    public static final int description = R.id.description;
    public static final int header = R.id.header;

    public static final int legend_amount = R.id.legend_amount;
    public static final int legend_text = R.id.legend_text;
    public static final int legend_color = R.id.legend_color;

    public static final int pension_overview_header_arrow = R.id.pension_overview_header_arrow;
    public static final int pension_overview_header_items_layout = R.id.pension_overview_header_items_layout;
    public static final int pension_overview_header_amount = R.id.pension_overview_header_amount;
    public static final int pension_overview_header_unit = R.id.pension_overview_header_unit;
    public static final int pension_overview_header_sign = R.id.pension_overview_header_sign;
    public static final int pension_overview_header_details = R.id.pension_overview_header_details;
    public static final int pension_overview_header_title = R.id.pension_overview_header_title;

    public static final int loginInput = R.id.login_input;

    private ResourceIds() {
    }
}
