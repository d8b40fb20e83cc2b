/*
 * An IOException subtype with no message of its own, so a locked-user failure can travel through
 * I/O error paths and be caught by type.
 */
package dk.solvinix.app.openid.keyserver;

import java.io.IOException;

public final class UserLockedException extends IOException {
}
