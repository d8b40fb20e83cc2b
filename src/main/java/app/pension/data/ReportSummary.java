package app.pension.data;

import a8.c_2;
import java.util.List;
import common.ApiResponse;

/**
 * Both lists start as null, not empty, when no value is set.
 */
public class ReportSummary extends ApiResponse {

    @c_2("Delindberetningsliste")
    public List<YearlyPaymentReport> delindberetningslister = null;

    @c_2("UdbetalingsList")
    public List<PayoutYear> udbetalingslister = null;
}
