/*
 * Copies the status code, the body text and the headers out of a c_2 result so that callers can
 * read them after the call has finished.
 */
package app.http;

import java.io.IOException;

import ya.c0_2;
import ya.s_2;

public class HttpResponse {
    private int code;
    private String body;
    private s_2 headers;

    HttpResponse(int code, String body, s_2 headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }

    static HttpResponse fromResponse(c0_2 response) throws IOException {
        // When a() gives null the body stays null instead of failing. Otherwise the whole body is
        // read into one string.
        String body = response.a() == null ? null : response.a().string();
        return new HttpResponse(
                response.m(),
                body,
                response.v()
        );
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public String getHeader(String headerName) {
        return headers.c(headerName);
    }
}
