/*
 * Serializable holder for one chosen percentage.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FreeChoiceOption implements Serializable {

    @SerializedName("procent")
    public int procent;
}
