/*
 * Gson-mapped ApiResponse carrying a single string read from the key Ticket.
 */
package app.pension.data;

import com.google.gson.annotations.SerializedName;
import app.pension.common.ApiResponse;

public class TicketResult extends ApiResponse {

    @SerializedName("Ticket")
    public String ticket;
}
