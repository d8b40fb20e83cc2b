package app.data;

import z7.f_2;
import z7.g_2;

public class DateFormatter {

    public static f_2 createDateFormat() {
        // The pattern has no time zone and no fractional seconds.
        return new g_2().d("yyyy-MM-dd'T'HH:mm:ss").b();
    }
}
