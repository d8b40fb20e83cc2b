/*
 * Gson-mapped ApiResponse holding two lists, one of YearlyPaymentReport entries and one of
 * PayoutYear entries; each stays null when its key is absent.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import app.pension.common.ApiResponse;

public class ReportSummary extends ApiResponse {

    @SerializedName("Delindberetningsliste")
    public List<YearlyPaymentReport> delindberetningslister = null;

    @SerializedName("UdbetalingsList")
    public List<PayoutYear> udbetalingslister = null;
}
