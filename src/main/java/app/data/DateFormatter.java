/*
 * Builds a Gson that reads and writes dates as yyyy-MM-dd'T'HH:mm:ss.
 */
package app.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class DateFormatter {

    public static Gson createGson() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
    }
}
