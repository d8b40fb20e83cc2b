/*
 * Plain value object, mapped to JSON by Gson, that describes one change: an amount and a
 * percentage as ints, three figures held as ready-made strings, and a flag for notifying the
 * employer. The constructor sets every field at once.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

public class ChangeSummary {

    @SerializedName("Beloeb")
    public int beloeb;

    @SerializedName("Procent")
    public int procent;

    @SerializedName("MaanedligRateOgOphoerendePensionerFAendring")
    public String maanedligRateOgOphoerendePensionerFAendring ;

    @SerializedName("MaanedligLivslangFAendring")
    public String maanedligLivslangFAendring;

    @SerializedName("SumIaltFAendring")
    public String sumIaltFAendring;

    /**
     * The JSON key starts in lower case while the Java field starts in upper case. The
     * constructor's lower-case parameter is copied into it.
     */
    @SerializedName("beskedArbejdsgiver")
    public boolean BeskedArbejdsgiver;

    public ChangeSummary(int beloeb, int procent, String maanedligRateOgOphoerendePensionerFAendring, String maanedligLivslangFAendring, String sumIaltFAendring, boolean beskedArbejdsgiver) {
        this.beloeb = beloeb;
        this.procent = procent;
        this.maanedligRateOgOphoerendePensionerFAendring = maanedligRateOgOphoerendePensionerFAendring;
        this.maanedligLivslangFAendring = maanedligLivslangFAendring;
        this.sumIaltFAendring = sumIaltFAendring;
        this.BeskedArbejdsgiver = beskedArbejdsgiver;
    }
}
