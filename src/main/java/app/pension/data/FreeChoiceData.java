/*
 * Free-choice settings from the API: the chosen option, salary and maximum contribution, nullable
 * status flags, and one ContributionChart per contribution option.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import app.pension.common.ApiResponse;

public class FreeChoiceData extends ApiResponse {

    /**
     * The JSON key "TilSupp" is read into selectedFreeChoice. Only its percentage is held.
     */
    @SerializedName("TilSupp")
    public FreeChoiceOption selectedFreeChoice;

    @SerializedName("PensionsgivendeLoen")
    public Integer pensionsgivendeLoen;

    @SerializedName("maksBidragFritvalg")
    public Integer maksBidragFritvalg;

    @SerializedName("harFritvalgsordning")
    public Boolean harFritvalgsordning;

    @SerializedName("HarSendtTilArbejdsgiver")
    public Boolean harSendtTilArbejdsgiver;

    @SerializedName("TidligereRegistreretFritvalg")
    public Boolean tidligereRegistreretFritvalg;

    @SerializedName("ArbejdsgiverHarIndbetaltEP")
    public Boolean arbejdsgiverHarIndbetaltEP;

    /**
     * Each entry holds its own graph and the amount and percentage it was computed for.
     */
    @SerializedName("bidrag")
    public List<ContributionChart> bidrag;

}
