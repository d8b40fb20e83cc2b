/*
 * Known sustainability categories. Each one binds three string resources and one raw animation
 * resource, for example AFFALD to the garbage texts and R.raw.waste. SustainabilityItem gets its
 * category from JSON by constant name, so a category can be resolved only if the JSON name equals
 * one of the five constants exactly.
 */
package app.pension.data;

import dk.solvinix.app.R;

/**
 * Definition af hvilke Baeredygtighed-elementer der er kendt.
 */
public enum SustainabilityCategory {

    /**
     * The arguments go in constructor order: text1 becomes header, text2 description, text3 unit,
     * and the raw resource animation.
     */
    AFFALD(
            R.string.sustainability_garbage_text1,
            R.string.sustainability_garbage_text2,
            R.string.sustainability_garbage_text3,
            R.raw.waste),

    VAND(
            R.string.sustainability_water_text1,
            R.string.sustainability_water_text2,
            R.string.sustainability_water_text3,
            R.raw.water),

    CO2(
            R.string.sustainability_co2_text1,
            R.string.sustainability_co2_text2,
            R.string.sustainability_co2_text3,
            R.raw.co2),

    STROEM(
            R.string.sustainability_green_electricity_text1,
            R.string.sustainability_green_electricity_text2,
            R.string.sustainability_green_electricity_text3,
            R.raw.green_energy),

    ENERGI(
            R.string.sustainability__reduced_electricity_text1,
            R.string.sustainability__reduced_electricity_text2,
            R.string.sustainability__reduced_electricity_text3,
            R.raw.energy);

    /**
     * The fields are declared in a different order from the constructor parameters and are public
     * and mutable. The constructor's parameter order is what decides which resource goes where.
     */
    public int description;
    public int header;
    public int animation;
    public int unit;

    /**
     * Just assigns the four resource ids, with no validation.
     */
    SustainabilityCategory(int header, int description, int unit, int animation) {
        this.header = header;
        this.description = description;
        this.unit = unit;
        this.animation = animation;
    }
}
