package app.pension.data;

import com.google.gson.annotations.SerializedName;

/**
 * One payment entry: CVR, payer, period bounds and amount, all as strings. It can be cloned.
 */
public class PaymentRecord implements Cloneable {

    @SerializedName("CVR")
    public String cvr;

    @SerializedName("Indbetaler")
    public String indbetaler;

    @SerializedName("PeriodeSlut")
    public String periodeSlut;

    @SerializedName("Beloeb")
    public String beloeb;

    @SerializedName("PeriodeStart")
    public String periodeStart;

    /**
     * Shallow copy. All fields are immutable Strings, so the copy is fully independent. The catch
     * can't run, because the class implements Cloneable.
     */
    @Override
    public PaymentRecord clone()  {
        try {
            return (PaymentRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            //should never happen
            throw new AssertionError();
        }
    }
}
