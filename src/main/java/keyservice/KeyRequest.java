package keyservice;

/** Key server: fetch a key with the PIN, or with the long secret that biometrics keep. */
public class KeyRequest {
    public final String keyId;
    public final String pin;
    public final String longSecret;

    public KeyRequest(String keyId, String pin, String longSecret) {
        this.keyId = keyId;
        this.pin = pin;
        this.longSecret = longSecret;
    }
}
