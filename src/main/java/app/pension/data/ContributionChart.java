/*
 * Contribution graph for one amount and percentage: raw graph points and detail rows, as Gson
 * reads them. It is serializable, and toChartPoints turns the points into table rows.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContributionChart implements Serializable {

    @SerializedName("GrafData")
    public List<GraphDataItem> grafData;

    @SerializedName("GrafDetaljerData")
    public List<PensionDetailItem> grafDetaljerData;

    @SerializedName("beloeb")
    public Integer beloeb;

    @SerializedName("procent")
    public Double procent;

    /**
     * Makes one PensionTableRow per GraphDataItem, in list order, copying six string fields.
     * grafData must not be null. An empty list gives an empty result.
     */
    public List<PensionTableRow> toChartPoints() {
        ArrayList<PensionTableRow> ret = new ArrayList<>();
        for (GraphDataItem item : grafData) {
            ret.add(new PensionTableRow(item.aarAlder, item.summeredeLav, item.summeredeHoej, item.summeredeForventetSum, item.summeredeForventetLoebende, item.summeredeForventetAendring));
        }
        return ret;
    }

}
