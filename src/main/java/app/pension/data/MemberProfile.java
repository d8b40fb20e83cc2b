/*
 * Member profile as Gson reads it from the API: personal details, pension ages, cover amounts,
 * depot values per year, returns, latest payment, sustainability items and theme and service-mode
 * text. Nearly all figures are preformatted strings. Boxed Booleans and lists stay null when their
 * key is missing.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import app.pension.common.ApiResponse;

public class MemberProfile extends ApiResponse {

    @SerializedName("Tilstand")
    public String tilstand;

    @SerializedName("PrDato")
    public String prDato;

    @SerializedName("MedlemsNavn")
    public String medlemsNavn;

    @SerializedName("Medlemskabsnummer")
    public String medlemskabsNR;

    @SerializedName("Email")
    public String email;

    @SerializedName("Telefon")
    public String telefon;

    @SerializedName("NyhedsbrevValgt")
    public Boolean nyhedsbrevValgt;

    @SerializedName("Pensionsalder")
    public String pensionsalder;

    @SerializedName("TidligstePensionsalder")
    public String tidligstePensionsalder;

    @SerializedName("SenestePensionsalder")
    public String senestePensionsalder;

    @SerializedName("InvalideOphoerAlder")
    public String invalideOphoerAlder;
    /**
     * The keys use the spelling "Kristisksygdom". They must match the server exactly, even though
     * the Java field is spelled differently.
     */
    @SerializedName("Kristisksygdom")
    public String kritisksygdom;
    @SerializedName("KristisksygdomOphoersAlder")
    public String kritisksygdomOphoersAlder;
    /**
     * DepotValue keeps its value as a string with dots. getValueAsInt removes them before parsing,
     * so "1.250.000" becomes 1250000.
     */
    @SerializedName("DepotVaerdier")
    public List<DepotValue> depotVaerdier;
    @SerializedName("DoedEngangsbeloeb")
    public String doedEngangsbeloeb;
    @SerializedName("DoedSkattefrit")
    public String doedSkattefrit;
    @SerializedName("TAEEngangsbeloeb")
    public String taeEngangsbeloeb;
    @SerializedName("TAELoebende")
    public String taeLoebende;
    @SerializedName("IndkomstYdelse")
    public Boolean indkomstYdelse;
    @SerializedName("TidligPension")
    public Boolean tidligPension;
    /**
     * The explicit null gives the same result as the default. An absent key leaves the list null,
     * not empty.
     */
    @SerializedName("AfkastAarIKroner")
    public List<String> afkastAarIKroner = null;
    /**
     * The key has a capital K, "AfKastAarIProcent", unlike the neighbouring keys.
     */
    @SerializedName("AfKastAarIProcent")
    public List<String> afKastAarIProcent = null;
    @SerializedName("AfkastFordeltPaaAarOgMaaneder")
    public List<ReturnByYearAndMonth> afkastFordeltPaaAarOgMaaneder = null;
    @SerializedName("AfkastIXAar")
    public String afkastIXAar;
    @SerializedName("AfkastAntalAar")
    public String afkastAntalAar;
    @SerializedName("AfkastPositiv")
    public Boolean afkastPositiv;
    @SerializedName("SenesteUdbetaling")
    public String senesteUdbetaling;
    @SerializedName("SenesteUdbetalingsDato")
    public String senesteUdbetalingsDato;
    @SerializedName("Pensionsopsparing")
    public String pensionsopsparing;

    /**
     * Each item carries a SustainabilityCategory that is resolved by constant name.
     */
    @SerializedName("Baeredygtighed")
    public List<SustainabilityItem> sustainabilities;

    @SerializedName("ThemeUrl")
    public String themeUrl;

    /**
     * Same JSON key as ServiceModeConfig.inServicemodeText, so both read the same text when it
     * appears in either response.
     */
    @SerializedName("InServicemodeTextAndroid")
    public String inServiceModeTextAndroid;
}
