package app.pension.data;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped title and message pair.
 */
public class Notice {

    @SerializedName("Title")
    public String title;

    @SerializedName("Message")
    public String message;
}
