/*
 * Pension forecast returned by the API. Gson fills the fields: payout amounts as preformatted
 * strings, the pension state as an enum, guarantee-period bounds as ints, flags for which products
 * exist, and the graph data. Error fields come from ApiResponse and appear in toString.
 * toChartPoints turns grafData into table rows in the same way as ContributionChart. The getters
 * return the fields themselves, so callers share the same lists.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import app.pension.common.ApiResponse;

public class ForecastData extends ApiResponse {

    @SerializedName("EngangsudbetalingFoerSkat")
    public String engangsudbetalingFoerSkat;

    /**
     * Gson matches PensionStatus by constant name, so the JSON text must equal IkkePensionist,
     * DelvisPensionist or Pensionist exactly.
     */
    @SerializedName("Tilstand")
    public PensionStatus tilstand;

    /**
     * The guarantee periods are primitive ints, so a missing key leaves 0 rather than null. Zero
     * can't be told apart from an absent value.
     */
    @SerializedName("GarantiPeriodeMin")
    public int garantiPeriodeMin;

    @SerializedName("EngangsudbetalingSkattefri")
    public String engangsudbetalingSkattefri;

    /**
     * The key is written "GarantiperiodeMax" with a lower-case p, unlike "GarantiPeriodeMin". Each
     * key must match the server's spelling character for character.
     */
    @SerializedName("GarantiperiodeMax")
    public int garantiperiodeMax;

    @SerializedName("LivslangpensionMaanedligUdbetaling")
    public String livslangpensionMaanedligUdbetaling;

    @SerializedName("RatepensionMaanedligUdbetaling")
    public String ratepensionMaanedligUdbetaling;

    @SerializedName("GarantiPeriodeObligatoriskRate")
    public int garantiPeriodeObligatoriskRate;

    @SerializedName("AldersforsikringUdbetalingsform")
    public PayoutType aldersforsikringUdbetalingsform;

    /**
     * Primitive flags default to false when the key is absent.
     */
    @SerializedName("RatepensionObligatoriskFindes")
    public boolean ratepensionObligatoriskFindes;

    @SerializedName("AldersforsikringFindes")
    public boolean aldersForsikringFindes;

    @SerializedName("RatepensionOblFindesVedTabRate")
    public boolean ratepensionOblFindesVedTabRate;

    @SerializedName("GarantiPeriodeMinEkstraPension")
    public int garantiPeriodeMinEkstraPension;

    @SerializedName("GarantiPeriodeMaxEkstraPension")
    public int garantiPeriodeMaxEkstraPension;

    @SerializedName("GarantiPeriodeEkstraPension")
    public int garantiPeriodeEkstraPension;

    @SerializedName("EkstraPensionFindes")
    public boolean ekstraPensionFindes;

    @SerializedName("EkstraPensionFindesVedTabRate")
    public boolean ekstraPensionFindesVedTabRate;

    @SerializedName("Info55")
    public String info55;

    /**
     * The raw graph points read by toChartPoints. The details list below is only stored and
     * returned.
     */
    @SerializedName("GrafData")
    public List<GraphDataItem> grafData;

    @SerializedName("GrafDetaljerData")
    public List<PensionDetailItem> grafDetaljerData;

    public PayoutType getAldersforsikringUdbetalingsform() {
        return aldersforsikringUdbetalingsform;
    }

    public String getEngangsudbetalingFoerSkat() {
        return engangsudbetalingFoerSkat;
    }

    public String getEngangsudbetalingSkattefri() {
        return engangsudbetalingSkattefri;
    }

    public int getGarantiPeriodeEkstraPension() {
        return garantiPeriodeEkstraPension;
    }

    public int getGarantiPeriodeMaxEkstraPension() {
        return garantiPeriodeMaxEkstraPension;
    }

    public int getGarantiPeriodeMin() {
        return garantiPeriodeMin;
    }

    public int getGarantiPeriodeMinEkstraPension() {
        return garantiPeriodeMinEkstraPension;
    }

    public int getGarantiPeriodeObligatoriskRate() {
        return garantiPeriodeObligatoriskRate;
    }

    public int getGarantiperiodeMax() {
        return garantiperiodeMax;
    }

    /**
     * Returns the same list object Gson created, not a copy, so changes made by the caller show up
     * here.
     */
    public List<GraphDataItem> getGrafData() {
        return grafData;
    }

    public List<PensionDetailItem> getGrafDetaljerData() { return grafDetaljerData; }

    /**
     * Builds one PensionTableRow per graph point, in order. grafData must be non-null, and an
     * empty list gives an empty result.
     */
    public List<PensionTableRow> toChartPoints() {
        ArrayList<PensionTableRow> ret = new ArrayList<>();
        for (GraphDataItem item : grafData) {
            ret.add(new PensionTableRow(item.aarAlder, item.summeredeLav, item.summeredeHoej, item.summeredeForventetSum, item.summeredeForventetLoebende, item.summeredeForventetAendring));
        }
        return ret;
    }

    public String getLivslangpensionMaanedligUdbetaling() {
        return livslangpensionMaanedligUdbetaling;
    }

    public String getRatepensionMaanedligUdbetaling() {
        return ratepensionMaanedligUdbetaling;
    }

    public PensionStatus getTilstand() {
        return this.tilstand;
    }

    /**
     * Lists most scalar fields together with fejlBeskrivelse and fejlKode from ApiResponse. It
     * leaves out aldersforsikringUdbetalingsform, aldersForsikringFindes and both graph lists.
     */
    @Override
    public String toString() {
        return
                "PrognoseData{" +
                        "ratepensionMaanedligUdbetaling = '" + ratepensionMaanedligUdbetaling + '\'' +
                        ",fejlBeskrivelse = '" + fejlBeskrivelse + '\'' +
                        ",engangsudbetalingFoerSkat = '" + engangsudbetalingFoerSkat + '\'' +
                        ",tilstand = '" + tilstand + '\'' +
                        ",fejlKode = '" + fejlKode + '\'' +
                        ",livslangpensionMaanedligUdbetaling = '" + livslangpensionMaanedligUdbetaling + '\'' +
                        ",engangsudbetalingSkattefri = '" + engangsudbetalingSkattefri + '\'' +
                        ",garantiPeriodeMin = '" + garantiPeriodeMin + '\'' +
                        ",garantiperiodeMax = '" + garantiperiodeMax + '\'' +
                        ",garantiPeriodeObligatoriskRate = '" + garantiPeriodeObligatoriskRate + '\'' +
                        ",ratepensionObligatoriskFindes = '" + ratepensionObligatoriskFindes + '\'' +
                        ",ratepensionOblFindesVedTabRate = '" + ratepensionOblFindesVedTabRate  + '\'' +
                        ",garantiPeriodeMinEkstraPension = '" + garantiPeriodeMinEkstraPension + '\'' +
                        ",garantiPeriodeMaxEkstraPension = '" + garantiPeriodeMaxEkstraPension + '\'' +
                        ",garantiPeriodeEkstraPension = '" + garantiPeriodeEkstraPension + '\'' +
                        ",ekstraPensionFindes = '" + ekstraPensionFindes + '\'' +
                        ",ekstraPensionFindesVedTabRate = '" + ekstraPensionFindesVedTabRate + '\'' +
                        ",info55 = '" + info55 + '\'' +
                        "}";
    }
}
