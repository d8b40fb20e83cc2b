package app.pension.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Payments for one year: part reports and yearly totals before and after tax.
 */
public class YearlyPaymentReport implements Cloneable {

    @SerializedName("Aar")
    public String aar;

    @SerializedName("Delindberetningsliste")
    public List<PaymentRecord> delindberetningsliste = null;

    @SerializedName("IndbetalingerHeleAaretFoerSkat")
    public String indbetalingerHeleAaretFoerSkat;

    @SerializedName("IndbetalingerHeleAaretEfterSkat")
    public String indbetalingerHeleAaretEfterSkat;

    /**
     * Shallow copy. The clone shares the same delindberetningsliste object, so changes to that
     * list or its records show in both copies. Copying the records needs PaymentRecord.clone on
     * each one.
     */
    @Override
    public YearlyPaymentReport clone()  {
        try {
            return (YearlyPaymentReport) super.clone();
        } catch (CloneNotSupportedException e) {
            //should never happen
            throw new AssertionError();
        }
    }
}
