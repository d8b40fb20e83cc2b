package app.keystore;

import android.content.SharedPreferences;

import dk.solvinix.app.App;

import ha.l_2;

final class SharedPreferencesInitializer extends l_2<SharedPreferences>
        implements ga.a_2<SharedPreferences> {
    final String $storageName;

    SharedPreferencesInitializer(String storageName) {
        super(0);
        this.$storageName = storageName;
    }

    @Override
    public final SharedPreferences a() {
        // Mode 0 is private: only this app can open the file named storageName.
        return App.getInstance().getSharedPreferences(this.$storageName, 0);
    }
}
