package app.pension.data;

import a8.c_2;

/**
 * Wraps a single flag under the key "medprognose".
 */
public class MedicalForecast {

    @c_2("medprognose")
    public Boolean medPrognose;

    /**
     * Takes a primitive, so instances built here never hold null.
     */
    public MedicalForecast(boolean medPrognose) {
        this.medPrognose = medPrognose;
    }
}
