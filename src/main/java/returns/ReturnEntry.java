package returns;

/**
 * One year's return as the server writes it: the year, the amount in kroner ("-47.121") and in
 * percent ("-9,2"), Danish style with '.' grouping and ',' decimals.
 */
public class ReturnEntry {

    public final String year;
    public final String primaryAmount;
    public final String secondaryAmount;

    public ReturnEntry(int index, String year, String kronerText, String percentText) {
        this.year = year;
        this.primaryAmount = kronerText;
        this.secondaryAmount = percentText;
    }

    public int getKroner() {
        return (int) parse(primaryAmount);
    }

    public double getPercent() {
        return parse(secondaryAmount);
    }

    private static double parse(String danish) {
        return Double.parseDouble(danish.replace(".", "").replace(',', '.'));
    }
}
