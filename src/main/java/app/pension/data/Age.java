/*
 * Wraps one nullable Integer age, read and written by Gson under the JSON key alder.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;

public class Age {

    @SerializedName("alder")
    public Integer alder;

    public Age(Integer age) {
        this.alder = age;
    }
}
