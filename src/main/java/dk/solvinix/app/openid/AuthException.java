/*
 * Defines a closed family of authentication failures as nested subclasses of one abstract checked
 * exception. The base constructor is private, so only the nested classes can extend it, and each
 * one passes its fixed message up through the marker-taking constructor. UnknownError alone
 * carries data and value semantics; every other case is one shared INSTANCE.
 */
package dk.solvinix.app.openid;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AuthException extends Exception {
    private AuthException(String message) {
        super(message);
    }

    /**
     * The marker argument is ignored, and every subclass passes null, so this constructor is just
     * a route to the private one.
     */
    public AuthException(String message, DefaultConstructorMarker marker) {
        this(message);
    }

    public static final class UnknownError extends AuthException {
        private final String optionalInfo;

        public UnknownError(String optionalInfo) {
            // The exception message falls back to fixed text when optionalInfo is null, while the
            // field keeps the raw null, so getMessage() and optionalInfo can differ.
            super(optionalInfo == null ? "Something unexpected happened" : optionalInfo, null);

            this.optionalInfo = optionalInfo;
        }

        // Bit 0 of the mask selects the default (null) for optionalInfo
        public UnknownError(String optionalInfo, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : optionalInfo);
        }

        /**
         * Passes mask 1, so optionalInfo ends up null and the message is the fixed fallback text.
         */
        public UnknownError() {
            this(null, 1, null);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AuthException.UnknownError)) {
                return false;
            }
            AuthException.UnknownError other = (AuthException.UnknownError) o;
            if (!Intrinsics.areEqual(this.optionalInfo, other.optionalInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Matches equals: a null optionalInfo hashes to 0, otherwise the string's own hash is
            // used.
            String optionalInfo = this.optionalInfo;
            return optionalInfo == null ? 0 : optionalInfo.hashCode();
        }

        @Override
        public String toString() {
            return "UnknownError(optionalInfo=" + optionalInfo + ")";
        }
    }

    public static final class NoUsableBrowserFoundException extends AuthException {
        /**
         * Every throw of this case reuses one object, so callers can compare by identity. Its
         * stack trace is the one filled in when the class was first initialised; the same holds
         * for the singletons below.
         */
        public static final NoUsableBrowserFoundException INSTANCE = new NoUsableBrowserFoundException();

        private NoUsableBrowserFoundException() {
            super("No valid browser found", null);
        }
    }

    public static final class FailedEncryption extends AuthException {
        public static final FailedEncryption INSTANCE = new FailedEncryption();

        private FailedEncryption() {
            super("Could not encrypt via the given key and data", null);
        }
    }

    public static final class MissingRefreshTokenInStorage extends AuthException {
        public static final MissingRefreshTokenInStorage INSTANCE = new MissingRefreshTokenInStorage();

        private MissingRefreshTokenInStorage() {
            super("No refresh token stored on device", null);
        }
    }

    public static final class MissingKeyIdInStorage extends AuthException {
        public static final MissingKeyIdInStorage INSTANCE = new MissingKeyIdInStorage();

        private MissingKeyIdInStorage() {
            super("The KeyId was not stored on the device", null);
        }
    }

    public static final class NoRefreshTokenError extends AuthException {
        public static final NoRefreshTokenError INSTANCE = new NoRefreshTokenError();

        private NoRefreshTokenError() {
            super("No refresh token", null);
        }
    }

    public static final class BadKeyOrEncryption extends AuthException {
        public static final BadKeyOrEncryption INSTANCE = new BadKeyOrEncryption();

        private BadKeyOrEncryption() {
            super("Could not decrypt refresh token (Probably broken or corrupted)", null);
        }
    }
}
