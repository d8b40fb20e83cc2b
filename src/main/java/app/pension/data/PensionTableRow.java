/*
 * Plain holder for one table row of six display strings, assigned straight from the constructor.
 */
package app.pension.data;

public class PensionTableRow {

    public String yearAge, low, high, onetimeSum, continuously, change;

    /**
     * All six parameters are String, so the compiler cannot catch arguments passed in the wrong
     * order.
     */
    public PensionTableRow(String yearAge, String low, String high, String onetimeSum, String continuously, String change) {
        this.yearAge = yearAge;
        this.low = low;
        this.high = high;
        this.onetimeSum = onetimeSum;
        this.continuously = continuously;
        this.change = change;
    }
}
