package app.pension.data;

import a8.c_2;
import common.ApiResponse;

/**
 * Response carrying one ticket string under the key "Ticket".
 */
public class TicketResult extends ApiResponse {

    @c_2("Ticket")
    public String ticket;
}
