/*
 * Holds one bank payment as raw JSON text and can copy itself.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

public class BankPayment implements Cloneable {

    @SerializedName("Bankkontonummer")
    public String bankkontonummer;

    @SerializedName("Beloeb")
    public String beloeb;

    @SerializedName("DispositionsDato")
    public String dispositionsDato;

    @Override
    public BankPayment clone() {
        try {
            return (BankPayment) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
