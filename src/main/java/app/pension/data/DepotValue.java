package app.pension.data;

import com.google.gson.annotations.SerializedName;

/**
 * Medlemmet har en depotværdi hvert år.
 */
public class DepotValue implements Cloneable {

    /**
     * Året for medlemmets depotværdi.
     */
    @SerializedName("Aar")
    public String aar;

    /**
     * Medlemmets depotværdi for året.
     */
    @SerializedName("Vaerdi")
    public String vaerdi;

    @Override
    public DepotValue clone()  {
        try {
            return (DepotValue) super.clone();
        } catch (CloneNotSupportedException e) {
            //should never happen
            throw new AssertionError();
        }
    }

    /**
     * Henter depotværdien som heltal (tusindtalsseparatorer fjernes).
     */
    public int getValueAsInt() {
        // Removes dots used as thousand separators, e.g. "1.234.567" gives 1234567. Throws if
        // vaerdi is null, holds any other non-digit character, or is outside int range.
        return Integer.parseInt(this.vaerdi.replace(".",""));
    }
}
