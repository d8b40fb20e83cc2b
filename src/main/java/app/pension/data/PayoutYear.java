/*
 * One year's entry: Aar as a string plus its BankPayment list, which stays null if the JSON lacks
 * it.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PayoutYear implements Cloneable {

    @SerializedName("Aar")
    public String aar;

    @SerializedName("Udbetalinglister")
    public List<BankPayment> udbetalingsliste = null;

    /**
     * The copy is shallow, so the clone shares the same list object as the original.
     */
    @Override
    public PayoutYear clone() {
        try {
            return (PayoutYear) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
