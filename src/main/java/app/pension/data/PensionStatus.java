package app.pension.data;

/**
 * Pension states. Gson maps JSON values to these constants by exact name.
 */
public enum PensionStatus {

    IkkePensionist,
    DelvisPensionist,
    Pensionist;
}
