package keyservice;

/** Key server: create a key protected by the member's PIN. */
public class CreateKeyRequest {
    public final String pin;

    public CreateKeyRequest(String pin) {
        this.pin = pin;
    }
}
