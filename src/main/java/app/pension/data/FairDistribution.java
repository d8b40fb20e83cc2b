package app.pension.data;

import com.google.gson.annotations.SerializedName;

public class FairDistribution extends Age {

    @SerializedName("obligatoriskratepension")
    public Integer obligatoriskRatePension;

    @SerializedName("aldersopsparing")
    public PayoutType aldersopsparing;

    @SerializedName("ekstraratepension")
    public Integer ekstraRatePension;

    /**
     * alder is passed on to Age. The other three arguments may be null, since
     * they are boxed or an enum.
     */
    public FairDistribution(
            Integer alder,
            PayoutType aldersopsparing,
            Integer obligatoriskRatePension,
            Integer ekstraRatePension
    ) {
        super(alder);
        this.obligatoriskRatePension = obligatoriskRatePension;
        this.aldersopsparing = aldersopsparing;
        this.ekstraRatePension = ekstraRatePension;
    }

    /**
     * The age passed to the base class does not appear in this text.
     */
    @Override
    public String toString() {
        return "Fairfordeling{" +
                "obligatoriskRatePension=" + obligatoriskRatePension +
                ", aldersopsparing=" + aldersopsparing +
                ", ekstraRatePension=" + ekstraRatePension +
                '}';
    }
}
