/*
 * Gson-mapped contribution data for one member: name, employer-notification flag, pensionable
 * salary kept as a string, and a percentage.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

public class ContributionMember {

    @SerializedName("MedlemsNavn")
    public String  medlemsNavn;

    @SerializedName("BeskedArbejdsgiver")
    public boolean beskedArbejdsgiver;

    @SerializedName("PensionsgivendeLoen")
    public String pensionsgivendeLoen;

    @SerializedName("Procent")
    public int procent;

    /**
     * Sets all four fields directly, with no checks or conversion of the salary string.
     */
    public ContributionMember(String medlemsNavn, boolean beskedArbejdsgiver,
                              String pensionsgivendeLoen, int procent) {
        this.medlemsNavn = medlemsNavn;
        this.beskedArbejdsgiver = beskedArbejdsgiver;
        this.pensionsgivendeLoen = pensionsgivendeLoen;
        this.procent = procent;
    }
}
