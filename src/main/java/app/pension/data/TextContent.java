package app.pension.data;

import a8.c_2;
import common.ApiResponse;

/**
 * Response carrying a single text body under the key "Indhold".
 */
public class TextContent extends ApiResponse {

    @c_2("Indhold")
    public String indhold;
}
