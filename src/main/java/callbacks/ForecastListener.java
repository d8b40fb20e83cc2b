/*
 * Single-method callback, so a lambda can implement it.
 */
package callbacks;

/**
 * Told when the pension forecast has been loaded.
 */
public interface ForecastListener {

    void onForecastLoaded();
}
