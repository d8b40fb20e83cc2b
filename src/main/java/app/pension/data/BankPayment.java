package app.pension.data;

import json.JsonName;

/**
 * clone() returns a field-by-field copy. The fields are immutable Strings, so the copy's fields
 * can be reassigned independently.
 */
public class BankPayment implements Cloneable {

    @JsonName("Bankkontonummer")
    public String bankkontonummer;

    @JsonName("Beloeb")
    public String beloeb;

    @JsonName("DispositionsDato")
    public String dispositionsDato;

    @Override
    public BankPayment clone() {
        try {
            return (BankPayment) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached while the class implements Cloneable, because super.clone() only
            // throws when it does not.
            throw new AssertionError();
        }
    }
}
