/*
 * Supplies the lazy SharedPreferences for SecureStorage. invoke opens the file named storageName
 * through the App singleton, so that singleton must exist before any stored value is first read or
 * written.
 */
package app.keystore;

import android.content.Context;
import android.content.SharedPreferences;

import dk.solvinix.app.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SharedPreferencesInitializer extends Lambda<SharedPreferences>
        implements Function0<SharedPreferences> {
    final String storageName;

    SharedPreferencesInitializer(String storageName) {
        // An arity of 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.storageName = storageName;
    }

    @Override
    public final SharedPreferences invoke() {
        // Private mode: only this app can open the file named storageName.
        return App.getInstance().getSharedPreferences(storageName, Context.MODE_PRIVATE);
    }
}
