/*
 * Holds one detail row of projected pension payouts, filled by Gson from JSON and able to be
 * written to an Android Parcel. Gson sets the public fields by key. Parcel transport runs
 * writeToParcel on the sending side, and CREATOR calls the Parcel constructor on the receiving
 * side. Those two methods must touch the same fields in the same order with the same types,
 * because a Parcel is read back strictly in sequence without field names. Amounts and dates stay
 * as text exactly as received, and the flags are primitive booleans.
 */
package app.pension.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class PensionDetailItem implements Parcelable {

    @SerializedName("MaanedligLivslangForventet")
    public String maanedligLivslangForventet;

    @SerializedName("MaanedligLivslangForventetFoerAendring")
    public String maanedligLivslangForventetFoerAendring;

    @SerializedName("MaanedligLivslangForventetAendring")
    public String maanedligLivslangForventetAendring;

    @SerializedName("EkstraRatepensionDato")
    public String ekstraRatepensionDato;

    @SerializedName("RatepensionDato")
    public String ratepensionDato;

    @SerializedName("MaanedligRateOgOphoerendePensionerForventet")
    public String maanedligRateOgOphoerendePensionerForventet;

    /**
     * Boolean flags are primitives, so an absent key and an explicit false look the same here.
     */
    @SerializedName("EkstraOphoerendePensionSlutteriIndevaerendeAar")
    public boolean ekstraOphoerendePensionSlutteriIndevaerendeAar;

    @SerializedName("EkstraOphoerendePensionDato")
    public String ekstraOphoerendePensionDato;

    @SerializedName("RatepensionSkattefriSlutteriIndevaerendeAar")
    public boolean ratepensionSkattefriSlutteriIndevaerendeAar;

    /**
     * The Lav, Forventet, Hoej, Aendring and FoerAendring variants are independent text fields;
     * the class checks no relation between them.
     */
    @SerializedName("AarligIaltForventet")
    public String aarligIaltForventet;

    @SerializedName("AarligIaltForventetAendring")
    public String aarligIaltForventetAendring;

    @SerializedName("AarligIaltForventetFoerAendring")
    public String aarligIaltForventetFoerAendring;

    @SerializedName("MaanedligLivslangSkat")
    public String maanedligLivslangSkat;

    @SerializedName("SumIaltHoej")
    public String sumIaltHoej;

    @SerializedName("SumIaltForventet")
    public String sumIaltForventet;

    @SerializedName("SumIaltForventetFoerAendring")
    public String sumIaltForventetFoerAendring;

    @SerializedName("SumIaltForventetAendring")
    public String sumIaltForventetAendring;

    @SerializedName("AarligIaltLav")
    public String aarligIaltLav;

    @SerializedName("MaanedligIaltForventet")
    public String maanedligIaltForventet;

    @SerializedName("AarligIaltHoej")
    public String aarligIaltHoej;

    @SerializedName("DetaljePrAlderAar")
    public String detaljePrAlderAar;

    @SerializedName("MaanedligIaltLav")
    public String maanedligIaltLav;

    @SerializedName("SumIaltSkat")
    public String sumIaltSkat;

    @SerializedName("RatepensionSlutteriIndevaerendeAar")
    public boolean ratepensionSlutteriIndevaerendeAar;

    @SerializedName("RatepensionSkattefriDato")
    public String ratepensionSkattefriDato;

    @SerializedName("SumIaltLav")
    public String sumIaltLav;

    @SerializedName("MaanedligIaltHoej")
    public String maanedligIaltHoej;

    @SerializedName("MaanedligRateOgOphoerendePensionerSkat")
    public String maanedligRateOgOphoerendePensionerSkat;

    @SerializedName("MaanedligRateOgOphoerendePensionerForventetFoerAendring")
    public String maanedligRateOgOphoerendePensionerForventetFoerAendring;

    @SerializedName("MaanedligRateOgOphoerendePensionerForventetAendring")
    public String maanedligRateOgOphoerendePensionerForventetAendring;

    @SerializedName(value = "AORateDato")
    public String aoRateDato;

    @SerializedName(value = "AORateEkstraDato")
    public String aoRateEkstraDato;

    @SerializedName(value = "AORateEkstraSlutteriIndevaerendeAar")
    public boolean aoRateEkstraSlutteriIndevaerendeAar;

    @SerializedName(value = "AORateSlutteriIndevaerendeAar")
    public boolean aoRateSlutteriIndevaerendeAar;

    @SerializedName("EkstraRatepensionSlutteriIndevaerendeAar")
    public boolean ekstraRatepensionSlutteriIndevaerendeAar;

    @Override
    public String toString() {
        // Builds a debug string of field = 'value' pairs; unset Strings print as null and booleans
        // print true or false inside the quotes.
        return "GrafDetaljerDataItem{" +
                "maanedligLivslangForventet = '" + maanedligLivslangForventet + '\'' +
                "maanedligLivslangForventetAendring = '" + maanedligLivslangForventetAendring + '\'' +
                ",ekstraRatepensionDato = '" + ekstraRatepensionDato + '\'' +
                ",ratepensionDato = '" + ratepensionDato + '\'' +
                ",maanedligRateOgOphoerendePensionerForventet = '" + maanedligRateOgOphoerendePensionerForventet + '\'' +
                ",ekstraOphoerendePensionSlutteriIndevaerendeAar = '" + ekstraOphoerendePensionSlutteriIndevaerendeAar + '\'' +
                ",ekstraOphoerendePensionDato = '" + ekstraOphoerendePensionDato + '\'' +
                ",ratepensionSkattefriSlutteriIndevaerendeAar = '" + ratepensionSkattefriSlutteriIndevaerendeAar + '\'' +
                ",aarligIaltForventet = '" + aarligIaltForventet + '\'' +
                ",aarligIaltForventetAendring = '" + aarligIaltForventetAendring + '\'' +
                ",maanedligLivslangSkat = '" + maanedligLivslangSkat + '\'' +
                ",sumIaltHoej = '" + sumIaltHoej + '\'' +
                ",sumIaltForventet = '" + sumIaltForventet + '\'' +
                ",sumIaltForventetAendring = '" + sumIaltForventetAendring + '\'' +
                ",aarligIaltLav = '" + aarligIaltLav + '\'' +
                ",maanedligIaltForventet = '" + maanedligIaltForventet + '\'' +
                ",aarligIaltHoej = '" + aarligIaltHoej + '\'' +
                ",detaljePrAlderAar = '" + detaljePrAlderAar + '\'' +
                ",maanedligIaltLav = '" + maanedligIaltLav + '\'' +
                ",sumIaltSkat = '" + sumIaltSkat + '\'' +
                ",ratepensionSlutteriIndevaerendeAar = '" + ratepensionSlutteriIndevaerendeAar + '\'' +
                ",ratepensionSkattefriDato = '" + ratepensionSkattefriDato + '\'' +
                ",sumIaltLav = '" + sumIaltLav + '\'' +
                ",maanedligIaltHoej = '" + maanedligIaltHoej + '\'' +
                ",maanedligRateOgOphoerendePensionerSkat = '" + maanedligRateOgOphoerendePensionerSkat + '\'' +
                ",maanedligRateOgOphoerendePensionerForventetAendring = '" + maanedligRateOgOphoerendePensionerForventetAendring + '\'' +
                ",ekstraRatepensionSlutteriIndevaerendeAar = '" + ekstraRatepensionSlutteriIndevaerendeAar + '\'' +
                "}";
    }

    /**
     * Gson uses this no-argument constructor when present before setting fields by reflection; all
     * fields start null or false.
     */
    public PensionDetailItem() {
    }

    /**
     * Rebuilds an instance by reading values back in exactly the order writeToParcel wrote them;
     * one swapped or missing read shifts every later value into the wrong field.
     */
    protected PensionDetailItem(Parcel in) {
        // readString returns null where writeString was given null, so unset fields survive the
        // round trip.
        maanedligLivslangForventet = in.readString();
        maanedligLivslangForventetFoerAendring = in.readString();
        maanedligLivslangForventetAendring = in.readString();
        ekstraRatepensionDato = in.readString();
        ratepensionDato = in.readString();
        maanedligRateOgOphoerendePensionerForventet = in.readString();
        // Booleans travel as one byte: any nonzero byte reads as true, and writeToParcel only ever
        // writes 1 or 0.
        ekstraOphoerendePensionSlutteriIndevaerendeAar = in.readByte() != 0;
        ekstraOphoerendePensionDato = in.readString();
        ratepensionSkattefriSlutteriIndevaerendeAar = in.readByte() != 0;
        aarligIaltForventet = in.readString();
        aarligIaltForventetAendring = in.readString();
        aarligIaltForventetFoerAendring = in.readString();
        maanedligLivslangSkat = in.readString();
        sumIaltHoej = in.readString();
        sumIaltForventet = in.readString();
        sumIaltForventetFoerAendring = in.readString();
        sumIaltForventetAendring = in.readString();
        aarligIaltLav = in.readString();
        maanedligIaltForventet = in.readString();
        aarligIaltHoej = in.readString();
        detaljePrAlderAar = in.readString();
        maanedligIaltLav = in.readString();
        sumIaltSkat = in.readString();
        ratepensionSlutteriIndevaerendeAar = in.readByte() != 0;
        ratepensionSkattefriDato = in.readString();
        sumIaltLav = in.readString();
        maanedligIaltHoej = in.readString();
        maanedligRateOgOphoerendePensionerSkat = in.readString();
        maanedligRateOgOphoerendePensionerForventetFoerAendring = in.readString();
        maanedligRateOgOphoerendePensionerForventetAendring = in.readString();
        // ekstraRatepensionSlutteriIndevaerendeAar is read here, before the aoRate fields, to
        // mirror its position in writeToParcel even though it is declared last.
        ekstraRatepensionSlutteriIndevaerendeAar = in.readByte() != 0;
        aoRateDato = in.readString();
        aoRateEkstraDato = in.readString();
        aoRateEkstraSlutteriIndevaerendeAar = in.readByte() != 0;
        aoRateSlutteriIndevaerendeAar = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(maanedligLivslangForventet);
        dest.writeString(maanedligLivslangForventetFoerAendring);
        dest.writeString(maanedligLivslangForventetAendring);
        dest.writeString(ekstraRatepensionDato);
        dest.writeString(ratepensionDato);
        dest.writeString(maanedligRateOgOphoerendePensionerForventet);
        // Example: true is written as (byte) 1, and the constructor's readByte() != 0 turns it
        // back into true; false goes through 0 and comes back false.
        dest.writeByte((byte) (ekstraOphoerendePensionSlutteriIndevaerendeAar ? 1 : 0));
        dest.writeString(ekstraOphoerendePensionDato);
        dest.writeByte((byte) (ratepensionSkattefriSlutteriIndevaerendeAar ? 1 : 0));
        dest.writeString(aarligIaltForventet);
        dest.writeString(aarligIaltForventetAendring);
        dest.writeString(aarligIaltForventetFoerAendring);
        dest.writeString(maanedligLivslangSkat);
        dest.writeString(sumIaltHoej);
        dest.writeString(sumIaltForventet);
        dest.writeString(sumIaltForventetFoerAendring);
        dest.writeString(sumIaltForventetAendring);
        dest.writeString(aarligIaltLav);
        dest.writeString(maanedligIaltForventet);
        dest.writeString(aarligIaltHoej);
        dest.writeString(detaljePrAlderAar);
        dest.writeString(maanedligIaltLav);
        dest.writeString(sumIaltSkat);
        dest.writeByte((byte) (ratepensionSlutteriIndevaerendeAar ? 1 : 0));
        dest.writeString(ratepensionSkattefriDato);
        dest.writeString(sumIaltLav);
        dest.writeString(maanedligIaltHoej);
        dest.writeString(maanedligRateOgOphoerendePensionerSkat);
        dest.writeString(maanedligRateOgOphoerendePensionerForventetFoerAendring);
        dest.writeString(maanedligRateOgOphoerendePensionerForventetAendring);
        // This byte sits between maanedligRateOgOphoerendePensionerForventetAendring and
        // aoRateDato; the constructor reads it at the same point.
        dest.writeByte((byte) (ekstraRatepensionSlutteriIndevaerendeAar ? 1 : 0));
        dest.writeString(aoRateDato);
        dest.writeString(aoRateEkstraDato);
        dest.writeByte((byte) (aoRateEkstraSlutteriIndevaerendeAar ? 1 : 0));
        dest.writeByte((byte) (aoRateSlutteriIndevaerendeAar ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the Android Parcel machinery looks up by name to rebuild
     * instances, so it must stay public static final and keep exactly this name.
     */
    public static final Creator<PensionDetailItem> CREATOR = new Creator<PensionDetailItem>() {
        @Override
        public PensionDetailItem createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which performs the ordered reads.
            return new PensionDetailItem(in);
        }

        @Override
        public PensionDetailItem[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new PensionDetailItem[size];
        }
    };
}
