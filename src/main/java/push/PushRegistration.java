package push;

/**
 * The body of the push endpoint that takes it. Nothing in the app calls that endpoint; the push
 * token goes to the backend through FirebasePush with a DeviceRegistration.
 */
public class PushRegistration {
}
