/*
 * Has two methods, so it cannot be written as a lambda.
 */
package callbacks;

/**
 * Told when data that a screen waits for has been loaded, or has failed to load.
 */
public interface FragmentCallback {

    void onDataLoaded();

    void onDataFailed();
}
