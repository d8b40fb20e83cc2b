/*
 * Graph point with age and summed values, all kept as strings just as Gson receives them.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

/**
 * Et datapunkt i prognosegrafen.
 */
public class GraphDataItem {

    /**
     * Used as the row label when toChartPoints copies this point into a PensionTableRow. The next
     * five fields follow it in that row's constructor.
     */
    @SerializedName("AarAlder")
    public String aarAlder;

    @SerializedName("SummeredeLav")
    public String summeredeLav;

    @SerializedName("SummeredeHoej")
    public String summeredeHoej;

    @SerializedName("SummeredeForventetSum")
    public String summeredeForventetSum;

    @SerializedName("SummeredeForventetLoebende")
    public String summeredeForventetLoebende;

    @SerializedName("SummeredeForventetAendring")
    public String summeredeForventetAendring;

    /**
     * Prints the fields in a different order from their declaration, starting with summeredeHoej.
     * Only the labels identify the values.
     */
    @Override
    public String toString() {
        return
                "GrafDataItem{" +
                        "summeredeHoej = '" + summeredeHoej + '\'' +
                        ",aarAlder = '" + aarAlder + '\'' +
                        ",summeredeLav = '" + summeredeLav + '\'' +
                        ",summeredeForventetLoebende = '" + summeredeForventetLoebende + '\'' +
                        ",summeredeForventetSum = '" + summeredeForventetSum + '\'' +
                        ",summeredeForventetAendring = '" + summeredeForventetAendring + '\'' +
                        "}";
    }
}
