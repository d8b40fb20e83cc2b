package app.pension.data;

import a8.c_2;
import java.util.Date;
import java.util.List;
import common.ApiResponse;

/**
 * Every list field starts as null, not empty, so callers must null-check it.
 */
public class PensionPolicy extends ApiResponse {

    @c_2("IndbetalingerIAar")
    public String indbetalingerIAar;

    @c_2("EngangsbeloebSkattefriTilGode")
    public String engangsbeloebSkattefriTilGode;

    @c_2("EngangsbeloebSkattepligtigTilGode")
    public String engangsbeloebSkattepligtigTilGode;

    @c_2("LivslangTilGode")
    public String livslangTilGode;

    @c_2("RateTilGode")
    public String rateTilGode;

    @c_2("PensionsAlderTilGode")
    public String pensionsAlderTilGode;

    @c_2("LivslangpensionUnderUdbetaling")
    public String livslangpensionUnderUdbetaling;

    @c_2("RatepensionUnderUdbetaling")
    public String ratepensionUnderUdbetaling;

    @c_2("RateOgLivslangPensionUnderUdbetaling")
    public String rateOgLivslangPensionUnderUdbetaling;

    @c_2("RateUdloebsdatoUnderUdbetaling")
    public String rateUdloebsdatoUnderUdbetaling;

    @c_2("Aarstal")
    public String aarsTal;

    /**
     * The Boolean fields are boxed, so null, true and false are three distinct states.
     */
    @c_2("HarSundhedsordning")
    public Boolean harSundhedsordning;

    @c_2("VisEkstrapensionsberegner")
    public Boolean visEkstrapensionsberegner;

    @c_2("FritvalgData")
    public FreeChoiceData fritvalg;

    /**
     * The only field without a c_2 key, so it keeps its default of false unless code sets it.
     */
    public boolean hasFritvalgPrognose;

    @c_2("DokumentListe")
    public List<MailMessage> dokumentListe = null;

    /**
     * Starts null, like the lists.
     */
    @c_2("SeniorPensionOphoerDato")
    public String seniorPensionOphoerDato = null;

    /**
     * Held as a Date, unlike the other date-like fields, which are Strings.
     */
    @c_2("PensionAgeCountdownTime")
    public Date pensionAgeCountDownTime;

    @c_2("KritiskeSygdomme")
    public List<String> kritiskeSygdomme = null;

    @c_2("PrimaerBegunstiget")
    public List<String> primaerBegunstiget = null;

    @c_2("SekundaerBegunstiget")
    public List<String> sekundaerBegunstiget = null;

}
