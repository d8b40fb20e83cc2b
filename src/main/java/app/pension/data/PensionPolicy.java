/*
 * Gson-mapped ApiResponse in which most values stay raw strings. It also holds Boolean flags, a
 * FreeChoiceData object, a MailMessage list, a Date and three string lists, each filled from the
 * key in its @SerializedName.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;
import app.pension.common.ApiResponse;

public class PensionPolicy extends ApiResponse {

    /**
     * None of the string fields is parsed here, so each keeps exactly the format the JSON sends.
     */
    @SerializedName("IndbetalingerIAar")
    public String indbetalingerIAar;

    @SerializedName("EngangsbeloebSkattefriTilGode")
    public String engangsbeloebSkattefriTilGode;

    @SerializedName("EngangsbeloebSkattepligtigTilGode")
    public String engangsbeloebSkattepligtigTilGode;

    @SerializedName("LivslangTilGode")
    public String livslangTilGode;

    @SerializedName("RateTilGode")
    public String rateTilGode;

    @SerializedName("PensionsAlderTilGode")
    public String pensionsAlderTilGode;

    @SerializedName("LivslangpensionUnderUdbetaling")
    public String livslangpensionUnderUdbetaling;

    @SerializedName("RatepensionUnderUdbetaling")
    public String ratepensionUnderUdbetaling;

    @SerializedName("RateOgLivslangPensionUnderUdbetaling")
    public String rateOgLivslangPensionUnderUdbetaling;

    @SerializedName("RateUdloebsdatoUnderUdbetaling")
    public String rateUdloebsdatoUnderUdbetaling;

    @SerializedName("Aarstal")
    public String aarsTal;

    /**
     * Boxed Booleans stay null when their key is missing, so unboxing one without a null check
     * throws NullPointerException.
     */
    @SerializedName("HarSundhedsordning")
    public Boolean harSundhedsordning;

    @SerializedName("VisEkstrapensionsberegner")
    public Boolean visEkstrapensionsberegner;

    @SerializedName("FritvalgData")
    public FreeChoiceData fritvalg;

    /**
     * The only field without a @SerializedName key, so it keeps its default of false unless code
     * sets it.
     */
    public boolean hasFritvalgPrognose;

    /**
     * These fields start null, and Gson replaces them only when their key is present, so a
     * response without the key leaves them null rather than empty.
     */
    @SerializedName("DokumentListe")
    public List<MailMessage> dokumentListe = null;

    @SerializedName("SeniorPensionOphoerDato")
    public String seniorPensionOphoerDato = null;

    @SerializedName("PensionAgeCountdownTime")
    public Date pensionAgeCountDownTime;

    @SerializedName("KritiskeSygdomme")
    public List<String> kritiskeSygdomme = null;

    @SerializedName("PrimaerBegunstiget")
    public List<String> primaerBegunstiget = null;

    @SerializedName("SekundaerBegunstiget")
    public List<String> sekundaerBegunstiget = null;

}
