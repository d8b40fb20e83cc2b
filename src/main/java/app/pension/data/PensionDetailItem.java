package app.pension.data;

import android.os.Parcel;
import android.os.Parcelable;
import json.JsonName;

/**
 * Flat model of one pension detail entry. Amounts, dates and per-age detail are kept as the
 * strings received, not parsed, so any number formatting or arithmetic happens in whoever reads
 * them. The Parcelable side lets it travel between Android components.
 */
public class PensionDetailItem implements Parcelable {

    @JsonName("MaanedligLivslangForventet")
    public String maanedligLivslangForventet;

    @JsonName("MaanedligLivslangForventetFoerAendring")
    public String maanedligLivslangForventetFoerAendring;

    @JsonName("MaanedligLivslangForventetAendring")
    public String maanedligLivslangForventetAendring;

    @JsonName("EkstraRatepensionDato")
    public String ekstraRatepensionDato;

    @JsonName("RatepensionDato")
    public String ratepensionDato;

    @JsonName("MaanedligRateOgOphoerendePensionerForventet")
    public String maanedligRateOgOphoerendePensionerForventet;

    /**
     * The four ...SlutteriIndevaerendeAar flags are primitive booleans. A missing JSON value
     * therefore cannot be told apart from false.
     */
    @JsonName("EkstraOphoerendePensionSlutteriIndevaerendeAar")
    public boolean ekstraOphoerendePensionSlutteriIndevaerendeAar;

    @JsonName("EkstraOphoerendePensionDato")
    public String ekstraOphoerendePensionDato;

    @JsonName("RatepensionSkattefriSlutteriIndevaerendeAar")
    public boolean ratepensionSkattefriSlutteriIndevaerendeAar;

    @JsonName("AarligIaltForventet")
    public String aarligIaltForventet;

    @JsonName("AarligIaltForventetAendring")
    public String aarligIaltForventetAendring;

    @JsonName("AarligIaltForventetFoerAendring")
    public String aarligIaltForventetFoerAendring;

    @JsonName("MaanedligLivslangSkat")
    public String maanedligLivslangSkat;

    @JsonName("SumIaltHoej")
    public String sumIaltHoej;

    @JsonName("SumIaltForventet")
    public String sumIaltForventet;

    @JsonName("SumIaltForventetFoerAendring")
    public String sumIaltForventetFoerAendring;

    @JsonName("SumIaltForventetAendring")
    public String sumIaltForventetAendring;

    @JsonName("AarligIaltLav")
    public String aarligIaltLav;

    @JsonName("MaanedligIaltForventet")
    public String maanedligIaltForventet;

    @JsonName("AarligIaltHoej")
    public String aarligIaltHoej;

    @JsonName("DetaljePrAlderAar")
    public String detaljePrAlderAar;

    @JsonName("MaanedligIaltLav")
    public String maanedligIaltLav;

    @JsonName("SumIaltSkat")
    public String sumIaltSkat;

    @JsonName("RatepensionSlutteriIndevaerendeAar")
    public boolean ratepensionSlutteriIndevaerendeAar;

    @JsonName("RatepensionSkattefriDato")
    public String ratepensionSkattefriDato;

    @JsonName("SumIaltLav")
    public String sumIaltLav;

    @JsonName("MaanedligIaltHoej")
    public String maanedligIaltHoej;

    @JsonName("MaanedligRateOgOphoerendePensionerSkat")
    public String maanedligRateOgOphoerendePensionerSkat;

    @JsonName("MaanedligRateOgOphoerendePensionerForventetFoerAendring")
    public String maanedligRateOgOphoerendePensionerForventetFoerAendring;

    @JsonName("MaanedligRateOgOphoerendePensionerForventetAendring")
    public String maanedligRateOgOphoerendePensionerForventetAendring;

    /**
     * The four AORate fields are not part of the parcel format below. After a round trip through a
     * Parcel they come back as null and false.
     */
    @JsonName(value = "AORateDato")
    public String aoRateDato;

    @JsonName(value = "AORateEkstraDato")
    public String aoRateEkstraDato;

    @JsonName(value = "AORateEkstraSlutteriIndevaerendeAar")
    public boolean aoRateEkstraSlutteriIndevaerendeAar;

    @JsonName(value = "AORateSlutteriIndevaerendeAar")
    public boolean aoRateSlutteriIndevaerendeAar;

    @JsonName("EkstraRatepensionSlutteriIndevaerendeAar")
    public boolean ekstraRatepensionSlutteriIndevaerendeAar;

    @Override
    public String toString() {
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
     * Leaves every field at its default: null strings and false flags.
     */
    public PensionDetailItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so reordering, adding or removing a field on one side only shifts every later value into the
     * wrong field. Any field not read here keeps its default.
     */
    protected PensionDetailItem(Parcel in) {
        maanedligLivslangForventet = in.readString();
        maanedligLivslangForventetFoerAendring = in.readString();
        maanedligLivslangForventetAendring = in.readString();
        ekstraRatepensionDato = in.readString();
        ratepensionDato = in.readString();
        maanedligRateOgOphoerendePensionerForventet = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false. Any nonzero byte is read back
        // as true.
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
        ekstraRatepensionSlutteriIndevaerendeAar = in.readByte() != 0;
    }

    /**
     * The write order is the parcel format. Keep it identical to the Parcel constructor, and add
     * new fields at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(maanedligLivslangForventet);
        dest.writeString(maanedligLivslangForventetFoerAendring);
        dest.writeString(maanedligLivslangForventetAendring);
        dest.writeString(ekstraRatepensionDato);
        dest.writeString(ratepensionDato);
        dest.writeString(maanedligRateOgOphoerendePensionerForventet);
        // Encodes the flag as byte 1 or 0, matching the readByte() != 0 test on the way back.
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
        dest.writeByte((byte) (ekstraRatepensionSlutteriIndevaerendeAar ? 1 : 0));
    }

    /**
     * Returns 0 because the object holds no file descriptors, only strings and booleans.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances. Renaming it
     * or making it non-static breaks unparceling.
     */
    public static final Creator<PensionDetailItem> CREATOR = new Creator<PensionDetailItem>() {
        @Override
        public PensionDetailItem createFromParcel(Parcel in) {
            return new PensionDetailItem(in);
        }

        @Override
        public PensionDetailItem[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcel expects for typed array
            // reads.
            return new PensionDetailItem[size];
        }
    };
}
