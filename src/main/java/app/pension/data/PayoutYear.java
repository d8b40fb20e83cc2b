package app.pension.data;

import a8.c_2;
import java.util.List;

/**
 * Clone is shallow, so the copy shares the same udbetalingsliste list object.
 */
public class PayoutYear implements Cloneable {

    @c_2("Aar")
    public String aar;

    @c_2("Udbetalinglister")
    public List<BankPayment> udbetalingsliste = null;

    @Override
    public PayoutYear clone() {
        try {
            return (PayoutYear) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
