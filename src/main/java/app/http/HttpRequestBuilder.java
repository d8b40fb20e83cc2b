/*
 * Collects query parameters, headers and optional multipart form or file parts, then turns them
 * into one request sent through a single client shared by every instance. Callers chain the add
 * methods, which return this, and finish with execute2, which builds the request from the state at
 * that moment and wraps the result as an HttpResponse. Header and part state stays on the
 * instance, so calling execute2 again sends the same request.
 */
package app.http;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ya.a0_2;
import ya.b0_2;
import ya.t_2;
import ya.v_2;
import ya.w_2;
import ya.x_2;

public class HttpRequestBuilder {
    /**
     * Static, so its settings, including the 10000-millisecond value passed to e, apply to every
     * request from every builder.
     */
    private static final x_2 HTTP_CLIENT = new x_2()
            .y()
            .e(10000L, TimeUnit.MILLISECONDS)
            .c();
    private final HttpMethod method;
    private final String url;
    private final Map<String, String> queryParams;
    private final Map<String, String> headers;
    /**
     * Stays null until the first form or file part is added, and then the request is sent with no
     * body.
     */
    private w_2.a_2 multipartBuilder = null;

    public HttpRequestBuilder(HttpMethod method, String url, Map<String, String> queryParams) {
        this.method = method;
        this.url = url;
        // Stored by reference and read only in buildRequest, so later changes the caller makes to
        // this map still reach the request.
        this.queryParams = queryParams;
        this.headers = new HashMap<>();
    }

    private a0_2 buildRequest() {
        a0_2.a_2 builder = new a0_2.a_2()
            .b(new ya.d_2.a_2().c().a());

        t_2.a_2 urlBuilder = t_2.r(this.url).p();
        for(Map.Entry<String, String> entry: this.queryParams.entrySet()) {
            urlBuilder = urlBuilder.a(entry.getKey(), entry.getValue());
        }

        builder = builder.i(urlBuilder.c());
        for(Map.Entry<String, String> entry: this.headers.entrySet()) {
            builder = builder.c(entry.getKey(), entry.getValue());
        }

        // With no parts added this stays null, and the method is sent without a body.
        w_2 multipartBody = null;
        if (this.multipartBuilder != null) {
            multipartBody = multipartBuilder.e();
        }
        return builder
                .e(method.name(), multipartBody)
                .a();
    }

    /**
     * Creates the part builder lazily on first use, so a request with only headers never gets a
     * body.
     */
    private w_2.a_2 getMultipartBuilder() {
        if (this.multipartBuilder == null) {
            this.multipartBuilder = new w_2.a_2().f(w_2.j);
        }
        return this.multipartBuilder;
    }

    public HttpResponse execute2() throws IOException {
        a0_2 request = this.buildRequest();
        // fromResponse reads the whole body into a string before this returns.
        return HttpResponse.fromResponse(HttpRequestBuilder.HTTP_CLIENT.b(request).execute());
    }

    public HttpRequestBuilder addHeader(String key, String value) {
        // HashMap.put replaces any earlier value for the same key, so adding a header twice keeps
        // only the last value.
        this.headers.put(key, value);
        return this;
    }

    public HttpRequestBuilder addHeaderEntry(Map.Entry<String, String> headerEntry) {
        return this.addHeader(headerEntry.getKey(), headerEntry.getValue());
    }

    public String getMethodName() {
        return this.method.name();
    }

    public HttpRequestBuilder addFormDataPart(String key, String value) {
        // Keeps the builder returned by a, so parts that are added later build on it.
        this.multipartBuilder = this.getMultipartBuilder().a(key, value);
        return this;
    }

    public HttpRequestBuilder addFileDataPart(String key, String filename, String contentType, File file) {
        b0_2 fileBody = b0_2.create(v_2.d(contentType), file);
        this.multipartBuilder = this.getMultipartBuilder().b(key, filename, fileBody);
        return this;
    }
}
