/*
 * Declares three constants with no fields or behavior of their own.
 */
package app.data;

public enum RegistrationStep {

    Login,

    RegistrationCreate,

    RegistrationRepeat
}
