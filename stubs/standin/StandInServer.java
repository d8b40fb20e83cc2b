/*
 * Stands in for the pension fund's servers, on loopback: the OpenID provider (discovery,
 * authorization, token), the PIN key server (keyservice/v1), the member backend (IPService, under
 * /backend/) and the public backend (IpPublicService, under /public/). The member's data comes from
 * member.json beside this file and changes in memory when the app writes. The free-choice letter
 * (PreviewBrev) is built with pdfbox-android, whose fonts are assets of the app it runs beside.
 */
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import dk.solvinix.app.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {

    /** The port the app's Plys environment points at. */
    public static final int PORT = 8765;
    /** Wrong PINs (or long secrets) in a row after which the key server answers 204 (locked). */
    public static final int PIN_ATTEMPTS = 3;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String JSON = "application/json; charset=utf-8";

    private record Reply(int status, String type, byte[] body, String location) {}

    private static final class Key {
        final String pin, key = random(32, false), secret = random(48, true);
        int wrongAttempts;
        Key(String pin) { this.pin = pin; }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private final JsonObject data;
    private final byte[] jwtSecret = new byte[32];
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Key> keys = new HashMap<>();
    private final Map<String, List<JsonObject>> requests = new HashMap<>();
    private final Set<String> readDocuments = new LinkedHashSet<>();
    private JsonObject freeChoice;
    private String pushToken, onBehalfOfCpr, serviceModeText;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + http.getAddress().getPort();
        String text;
        try (InputStream in = StandInServer.class.getResourceAsStream("member.json")) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of("stubs/standin/member.json"));
        }
        data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        RANDOM.nextBytes(jwtSecret);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Stand-in server at " + server.getBaseUrl() + " (/openid/, /backend/, /public/)");
    }

    public int getPort() { return http.getAddress().getPort(); }
    public String getBaseUrl() { return base; }

    /** Text of the service window (isinservicemode); null ends it. While on, /backend/ answers 503. */
    public synchronized void setServiceMode(String text) { serviceModeText = text; }
    /** Makes every access token issued so far invalid, so the backend answers 401. */
    public synchronized void expireAccessTokens() { accessTokens.clear(); }
    /** The member data as loaded from member.json (one key per endpoint); tests may change it. */
    public synchronized JsonObject getData() { return data; }
    /** Bodies of the backend requests to an endpoint (e.g. "RegistrerLogin"), oldest first; GETs record {}. */
    public synchronized List<JsonObject> getRequests(String endpoint) {
        return new ArrayList<>(requests.getOrDefault(endpoint, List.of()));
    }
    public synchronized String getEmail() { return string(profile(), "Email"); }
    public synchronized String getPhone() { return string(profile(), "Telefon"); }
    public synchronized Boolean getNewsletter() { return string(profile(), "NyhedsbrevValgt") == null ? null : profile().get("NyhedsbrevValgt").getAsBoolean(); }
    public synchronized Set<String> getReadDocuments() { return new LinkedHashSet<>(readDocuments); }
    /** The last ChangeSummary registered through RegistrerFritvalg, or null. */
    public synchronized JsonObject getFreeChoice() { return freeChoice; }
    /** The "drt" of the last FirebasePush. */
    public synchronized String getPushToken() { return pushToken; }
    /** The on-behalf-of-cpr header of the last backend request. */
    public synchronized String getOnBehalfOfCpr() { return onBehalfOfCpr; }
    public synchronized int getWrongPinAttempts(String keyId) { return keys.containsKey(keyId) ? keys.get(keyId).wrongAttempts : 0; }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath(), method = exchange.getRequestMethod();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Reply reply;
            synchronized (this) {
                try {
                    if (path.startsWith("/openid/")) reply = openId(method, path.substring(8), exchange, body);
                    else if (path.startsWith("/backend/")) reply = backend(method, path.substring(9), exchange, body);
                    else if (path.startsWith("/public/")) reply = publicBackend(path.substring(8));
                    else reply = status(404);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = status(500);
                }
            }
            if (reply.location != null) exchange.getResponseHeaders().set("Location", reply.location);
            if (reply.type != null) exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body == null ? -1 : reply.body.length);
            if (reply.body != null) exchange.getResponseBody().write(reply.body);
        } finally {
            exchange.close();
        }
    }

    private Reply openId(String method, String path, HttpExchange exchange, String body) {
        String issuer = base + "/openid";
        if (path.endsWith("openid-configuration")) {
            return json(obj("issuer", issuer, "authorization_endpoint", issuer + "/authorize",
                    "token_endpoint", issuer + "/token", "jwks_uri", issuer + "/jwks",
                    "response_types_supported", List.of("code"), "subject_types_supported", List.of("public"),
                    "id_token_signing_alg_values_supported", List.of("HS256"),
                    "grant_types_supported", List.of("authorization_code", "refresh_token"),
                    "code_challenge_methods_supported", List.of("S256"),
                    "token_endpoint_auth_methods_supported", List.of("none")));
        }
        switch (method + " " + path) {
            case "GET jwks":
                // An empty key set, where a provider publishes its signing keys: the access tokens
                // are HMAC-signed with jwtSecret, a random key made at each start and never handed
                // out, so no client can verify them.
                return json(obj("keys", List.of()));
            case "GET authorize": {
                // Issues a code at once with no sign-in or consent step, where an OpenID provider
                // first authenticates the user; client_id and scope are not read.
                Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
                String redirect = query.get("redirect_uri");
                if (redirect == null || !"code".equals(query.get("response_type"))) return status(400);
                String code = random(24, true);
                // A request without code_challenge stores an empty challenge, which the token step
                // accepts with any verifier; code_challenge_method is not read, so every challenge
                // is checked as S256.
                codes.put(code, query.getOrDefault("code_challenge", ""));
                String state = query.get("state") == null ? "" : "&state=" + URLEncoder.encode(query.get("state"), StandardCharsets.UTF_8).replace("+", "%20");
                return new Reply(302, null, null, redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + state);
            }
            case "POST token": {
                Map<String, String> params = form(body);
                String grant = String.valueOf(params.get("grant_type"));
                if (grant.equals("authorization_code")) {
                    // Each code is removed the first time it is redeemed; redirect_uri and
                    // client_id are not compared with those of the authorize request, as OAuth
                    // requires a server to do.
                    String challenge = codes.remove(String.valueOf(params.get("code")));
                    if (challenge == null || !challenge.isEmpty() && !challenge.equals(s256(params.get("code_verifier")))) {
                        return json(400, obj("error", "invalid_grant"));
                    }
                } else if (grant.equals("refresh_token")) {
                    // Refresh tokens never expire and are not rotated: each refresh adds a new
                    // token to the set and the old one stays valid.
                    if (!refreshTokens.contains(String.valueOf(params.get("refresh_token")))) return json(400, obj("error", "invalid_grant"));
                } else {
                    return json(400, obj("error", "unsupported_grant_type"));
                }
                long exp = System.currentTimeMillis() / 1000 + 3600;
                JsonObject profile = profile();
                String access = jwt(obj("iss", issuer, "sub", string(profile, "Medlemskabsnummer"),
                        "certname", string(profile, "MedlemsNavn"), "iat", exp - 3600, "exp", exp));
                String refresh = random(32, true);
                // An access token is honoured only while it is in this map, so one from an earlier
                // run of the server, or one issued before expireAccessTokens, gets 401 whatever
                // its signature and exp.
                accessTokens.put(access, exp);
                refreshTokens.add(refresh);
                // No id_token is returned, where an OpenID Connect provider returns one with the
                // access token; the app gets only the access and refresh tokens.
                return json(obj("access_token", access, "token_type", "Bearer", "expires_in", 3600, "refresh_token", refresh));
            }
            case "POST keyservice/v1/createkey": {
                String pin = string(parse(body), "pin");
                if (pin == null || pin.isBlank()) return status(400);
                String keyId = random(16, true);
                keys.put(keyId, new Key(pin));
                return keyResponse(keyId);
            }
            case "POST keyservice/v1/key": {
                JsonObject in = parse(body);
                String keyId = string(in, "keyId");
                Key key = keys.get(keyId);
                if (key == null) return status(404);
                if (key.wrongAttempts >= PIN_ATTEMPTS) return status(204);
                boolean right = in.has("longSecret") ? key.secret.equals(string(in, "longSecret")) : key.pin.equals(string(in, "pin"));
                if (!right) {
                    key.wrongAttempts++;
                    return status(401);
                }
                key.wrongAttempts = 0;
                return keyResponse(keyId);
            }
            default:
                return status(404);
        }
    }

    private Reply keyResponse(String keyId) {
        Key key = keys.get(keyId);
        return json(obj("keyId", keyId, "key", key.key, "secret", key.secret));
    }

    private String jwt(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String unsigned = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtSecret, "HmacSHA256"));
            return unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply publicBackend(String path) {
        if (path.equals("isinservicemode")) {
            return json(obj("FejlKode", 0, "IsInServicemodeAndroid", serviceModeText != null,
                    "InServicemodeTextAndroid", serviceModeText == null ? "" : serviceModeText,
                    "ShowNotificationAndroid", false, "NotificationTextAndroid", ""));
        }
        if (path.equals("LatestVersionAndForceUpdate")) return json(data.get(path));
        // The union-representative documents' Url points here (the app downloads them without a token).
        JsonElement pdf = path.startsWith("TRDokument/") ? data.getAsJsonObject("Pdf").get(path.substring(11)) : null;
        return pdf == null ? status(404) : new Reply(200, "application/pdf", Base64.getDecoder().decode(pdf.getAsString()), null);
    }

    private Reply backend(String method, String path, HttpExchange exchange, String body) {
        if (serviceModeText != null) return status(503);
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        Long exp = auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7)) : null;
        if (exp == null || exp < System.currentTimeMillis() / 1000) return status(401);
        onBehalfOfCpr = exchange.getRequestHeaders().getFirst("on-behalf-of-cpr");
        String[] segments = path.split("/");
        JsonObject in = parse(body);
        requests.computeIfAbsent(segments[0], k -> new ArrayList<>()).add(in);
        JsonObject fritvalg = data.getAsJsonObject("Fritvalg");
        switch (method + " " + segments[0]) {
            case "GET ErAnsatiIP": case "GET HentForsideData": case "GET HentBetalinger":
            case "GET OpsparingensKontoregnskab": case "GET HentTRDokumentliste":
                return json(data.get(segments[0]));
            case "POST RegistrerLogin": case "POST RegistrerPush": case "DELETE AfregistrerPush":
                return status(200);
            case "POST SetSkrivTilOs": case "POST SendTRBesked":
                return json(obj("FejlKode", 0));
            case "GET HentPensionsinfoTicket":
                return json(obj("FejlKode", 0, "Ticket", random(24, true)));
            case "GET HentDokument": case "GET HentBilag": case "GET HentAttachment":
                return document(segments.length > 1 ? segments[1] : "", "Indhold");
            case "POST PreviewBrev":
                return json(obj("FejlKode", 0, "Dokument", letter(in)));
            case "POST SetDokumentLaest":
                for (JsonElement doc : data.getAsJsonObject("HentOevrigData").getAsJsonArray("DokumentListe")) {
                    if (segments.length > 1 && segments[1].equals(string(doc.getAsJsonObject(), "Saperionid"))) {
                        doc.getAsJsonObject().addProperty("Laest", true);
                        readDocuments.add(segments[1]);
                        return status(200);
                    }
                }
                return status(404);
            case "GET HentOevrigData": {
                JsonObject policy = data.getAsJsonObject("HentOevrigData").deepCopy();
                policy.add("FritvalgData", freeChoiceData(false));
                return json(policy);
            }
            case "POST SetKontaktoplysninger": {
                String email = string(in, "Email");
                if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) {
                    return json(obj("FejlKode", -50, "FejlBeskrivelse", "E-mailadressen er ikke gyldig."));
                }
                for (String name : new String[] {"Email", "Telefon", "NyhedsbrevValgt"}) profile().add(name, in.get(name));
                return json(obj("FejlKode", 0));
            }
            case "POST FirebasePush":
                pushToken = string(in, "drt");
                return status(200);
            case "POST RegistrerFritvalg": {
                int percent = in.has("Procent") ? in.get("Procent").getAsInt() : -1;
                if (percent < 0 || percent > fritvalg.get("maksBidragFritvalg").getAsInt()) {
                    return json(obj("FejlKode", 1, "FejlBeskrivelse", "Ugyldigt bidrag."));
                }
                freeChoice = in;
                fritvalg.add("TilSupp", obj("procent", percent));
                fritvalg.addProperty("TidligereRegistreretFritvalg", true);
                fritvalg.addProperty("HarSendtTilArbejdsgiver", in.has("beskedArbejdsgiver") && in.get("beskedArbejdsgiver").getAsBoolean());
                return json(obj("FejlKode", 0));
            }
            case "POST BeregnFritvalg":
                return json(freeChoiceData(in.has("medprognose") && in.get("medprognose").getAsBoolean()));
            case "GET HentPrognoseData":
                return json(forecast(new JsonObject()));
            case "POST HentPrognoseDataAge":
                return json(forecast(in));
            case "GET HentPrognose":
                return segments.length < 3 ? status(404) : extraPension(Integer.parseInt(segments[1]), Integer.parseInt(segments[2].replace(".", "")));
            default:
                return status(404);
        }
    }

    private Reply document(String id, String key) {
        JsonElement pdf = data.getAsJsonObject("Pdf").get(id);
        return json(pdf == null ? obj("FejlKode", 1, "FejlBeskrivelse", "Dokumentet findes ikke.") : obj("FejlKode", 0, key, pdf.getAsString()));
    }

    /** Free choice of contributions: one entry per percent 0..maksBidragFritvalg, with graphs if asked. */
    private JsonObject freeChoiceData(boolean withForecast) {
        JsonObject result = data.getAsJsonObject("Fritvalg").deepCopy();
        JsonArray contributions = new JsonArray();
        int salary = result.get("PensionsgivendeLoen").getAsInt();
        for (int pct = 0; pct <= result.get("maksBidragFritvalg").getAsInt(); pct++) {
            JsonObject entry = obj("beloeb", monthly(salary, pct), "procent", (double) pct);
            JsonObject rows = withForecast ? rows(pensionAge(), null, -1, -1, pct) : obj("GrafData", List.of(), "GrafDetaljerData", List.of());
            entry.add("GrafData", rows.get("GrafData"));
            entry.add("GrafDetaljerData", rows.get("GrafDetaljerData"));
            contributions.add(entry);
        }
        result.add("bidrag", contributions);
        return result;
    }

    private static long monthly(int salary, int pct) { return Math.round(salary * pct / 100.0 / 12); }

    /** The letter to the employer about the asked percent of the asked salary, as base64 PDF. */
    private String letter(JsonObject in) {
        int salary = in.get("PensionsgivendeLoen").getAsInt(), pct = in.get("Procent").getAsInt();
        PDFBoxResourceLoader.init(App.getInstance());
        try (PDDocument pdf = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage(PDRectangle.A4);
            pdf.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(pdf, page)) {
                text.beginText();
                text.setFont(PDType1Font.HELVETICA, 12);
                text.setLeading(18);
                text.newLineAtOffset(60, 740);
                for (String line : new String[] {"Til " + data.get("Arbejdsgiver").getAsString(), "", "Ændring af fritvalg", "",
                        string(in, "MedlemsNavn") + ", medlemsnummer " + string(profile(), "Medlemskabsnummer") + ",",
                        "indbetaler fremover " + pct + " % af sin pensionsgivende løn på " + fmt(salary) + " kr. om året",
                        "som fritvalg til sin pension: " + fmt(monthly(salary, pct)) + " kr. om måneden."}) {
                    text.showText(line);
                    text.newLine();
                }
                text.endText();
            }
            pdf.save(out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ForecastData for the options of an Age or FairDistribution body (missing ones keep the member's). */
    private JsonObject forecast(JsonObject in) {
        JsonObject result = data.getAsJsonObject("HentPrognoseData").deepCopy();
        int age = in.has("alder") ? in.get("alder").getAsInt() : pensionAge();
        if (in.has("aldersopsparing")) result.add("AldersforsikringUdbetalingsform", in.get("aldersopsparing"));
        if (in.has("obligatoriskratepension")) result.add("GarantiPeriodeObligatoriskRate", in.get("obligatoriskratepension"));
        if (in.has("ekstraratepension")) result.add("GarantiPeriodeEkstraPension", in.get("ekstraratepension"));
        JsonObject rows = rows(age, result.get("AldersforsikringUdbetalingsform").getAsString(),
                result.get("GarantiPeriodeObligatoriskRate").getAsInt(), result.get("GarantiPeriodeEkstraPension").getAsInt(), 0);
        result.add("GrafData", rows.get("GrafData"));
        result.add("GrafDetaljerData", rows.get("GrafDetaljerData"));
        return result;
    }

    /**
     * Bars and details for eleven years from the pension age. The basis (Prognosegrundlag) is given
     * at age 67; each year later adds 7 % to the life-long pension and 5 % to the rest. A free-choice
     * percent adds 3.5 % (life-long), 3 % (rate) and 2 % (sum) per percent as the change.
     */
    private JsonObject rows(int age, String type, int ratePeriod, int extraPeriod, int pct) {
        JsonObject basis = data.getAsJsonObject("Prognosegrundlag"), defaults = data.getAsJsonObject("HentPrognoseData");
        if (type == null) type = defaults.get("AldersforsikringUdbetalingsform").getAsString();
        if (ratePeriod < 0) ratePeriod = defaults.get("GarantiPeriodeObligatoriskRate").getAsInt();
        if (extraPeriod < 0) extraPeriod = defaults.get("GarantiPeriodeEkstraPension").getAsInt();
        double later = age - 67;
        long life = Math.round(basis.get("LivslangAarlig").getAsInt() * (1 + 0.07 * later));
        long rate = Math.round(basis.get("RateIalt").getAsInt() * (1 + 0.05 * later));
        long savings = Math.round(basis.get("AldersforsikringIalt").getAsInt() * (1 + 0.05 * later));
        if (type.equals("Livrente")) life += savings / 18;
        int birthYear = LocalDate.parse(data.get("Foedselsdato").getAsString()).getYear();
        JsonArray bars = new JsonArray(), details = new JsonArray();
        for (int i = 0; i <= 10; i++) {
            long rateYear = i < ratePeriod ? rate / ratePeriod : 0;
            long savingsYear = type.equals("Rate") && i < extraPeriod ? savings / extraPeriod : 0;
            long sum = i == 0 && type.equals("Sum") ? savings : 0;
            long lifeCh = Math.round(life * 0.035 * pct), rateCh = Math.round(rateYear * 0.03 * pct), sumCh = Math.round(sum * 0.02 * pct);
            long running = life + rateYear + savingsYear, change = lifeCh + rateCh + sumCh, total = running + sum + change;
            String at = String.valueOf(age + i), end = "12.03." + (birthYear + age + i);
            bars.add(obj("AarAlder", at, "SummeredeForventetLoebende", fmt(running), "SummeredeForventetSum", fmt(sum),
                    "SummeredeForventetAendring", fmt(change), "SummeredeLav", fmt(total * 0.8), "SummeredeHoej", fmt(total * 1.25)));
            long monthlyRate = (rateYear + savingsYear + rateCh) / 12, monthlyAll = (running + lifeCh + rateCh) / 12;
            boolean rateEnds = i == ratePeriod - 1, savingsEnds = type.equals("Rate") && i == extraPeriod - 1;
            details.add(obj("DetaljePrAlderAar", at,
                    "MaanedligLivslangForventet", fmt((life + lifeCh) / 12), "MaanedligLivslangForventetFoerAendring", fmt(life / 12),
                    "MaanedligLivslangForventetAendring", fmt(lifeCh / 12), "MaanedligLivslangSkat", "før skat",
                    "MaanedligRateOgOphoerendePensionerForventet", fmt(monthlyRate),
                    "MaanedligRateOgOphoerendePensionerForventetFoerAendring", fmt((rateYear + savingsYear) / 12),
                    "MaanedligRateOgOphoerendePensionerForventetAendring", fmt(rateCh / 12),
                    "MaanedligRateOgOphoerendePensionerSkat", "før skat",
                    "SumIaltForventet", fmt(sum + sumCh), "SumIaltForventetFoerAendring", fmt(sum), "SumIaltForventetAendring", fmt(sumCh),
                    "SumIaltSkat", "skattefri", "SumIaltHoej", fmt((sum + sumCh) * 1.25), "SumIaltLav", fmt((sum + sumCh) * 0.8),
                    "AarligIaltForventet", fmt(total), "AarligIaltForventetFoerAendring", fmt(total - change),
                    "AarligIaltForventetAendring", fmt(change), "AarligIaltHoej", fmt(total * 1.25), "AarligIaltLav", fmt(total * 0.8),
                    "MaanedligIaltForventet", fmt(monthlyAll), "MaanedligIaltHoej", fmt(monthlyAll * 1.25), "MaanedligIaltLav", fmt(monthlyAll * 0.8),
                    "RatepensionSlutteriIndevaerendeAar", rateEnds, "RatepensionDato", rateEnds ? end : "",
                    "AORateSlutteriIndevaerendeAar", savingsEnds, "AORateDato", savingsEnds ? end : "",
                    "EkstraRatepensionSlutteriIndevaerendeAar", false, "EkstraRatepensionDato", "",
                    "EkstraOphoerendePensionSlutteriIndevaerendeAar", false, "EkstraOphoerendePensionDato", "",
                    "RatepensionSkattefriSlutteriIndevaerendeAar", false, "RatepensionSkattefriDato", "",
                    "AORateEkstraSlutteriIndevaerendeAar", false, "AORateEkstraDato", ""));
        }
        return obj("GrafData", bars, "GrafDetaljerData", details);
    }

    /** A monthly extra amount saved until the pension age, at 5 % a year; "now" is deflated by 2 % a year. */
    private Reply extraPension(int ageInMonths, int amount) {
        Period age = Period.between(LocalDate.parse(data.get("Foedselsdato").getAsString()), LocalDate.now());
        int months = ageInMonths - (int) age.toTotalMonths();
        if (months <= 0 || amount <= 0) {
            return json(obj("FejlKode", 1, "FejlBeskrivelse", "Pensionsalderen skal være højere end din alder i dag."));
        }
        double monthlyRate = 0.05 / 12, future = amount * (Math.pow(1 + monthlyRate, months) - 1) / monthlyRate;
        return json(obj("FejlKode", 0, "EPAldersforsikringFremtid", fmt(future), "EPAldersforsikringNutid", fmt(future / Math.pow(1.02, months / 12.0))));
    }

    private JsonObject profile() { return data.getAsJsonObject("HentForsideData"); }

    private int pensionAge() { return Integer.parseInt(string(profile(), "Pensionsalder")); }

    /** Whole kroner with '.' as thousands separator, as the app's amounts are. */
    private static String fmt(double amount) { return String.format(Locale.GERMANY, "%,d", Math.round(amount)); }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return object;
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static JsonObject parse(String body) {
        return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String s256(String verifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.valueOf(verifier).getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String random(int bytes, boolean urlSafe) {
        byte[] buffer = new byte[bytes];
        RANDOM.nextBytes(buffer);
        return urlSafe ? Base64.getUrlEncoder().withoutPadding().encodeToString(buffer) : Base64.getEncoder().encodeToString(buffer);
    }

    private static Reply json(Object body) { return json(200, body); }

    private static Reply json(int status, Object body) {
        return new Reply(status, JSON, GSON.toJson(body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body)).getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply status(int status) { return new Reply(status, null, null, null); }
}
