package keyservice;

/** Key server: the key's id, its AES key (base64) and the long secret. */
public class KeyResponse {
    public String keyId;
    public String key;
    public String secret;
}
