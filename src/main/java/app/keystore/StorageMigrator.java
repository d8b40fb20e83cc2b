package app.keystore;

import kotlin.jvm.internal.Intrinsics;

public final class StorageMigrator {
    /**
     * Must stay above 0, or every launch would wipe the stored values again.
     */
    private final int targetLevel = 1;

    public final void migrate(SecureStorage storedValues) {
        Intrinsics.checkNotNullParameter(storedValues, "storedValues");
        int level = storedValues.getMigrationLevel();

        // Unset or legacy storage is wiped before the current level is recorded
        if (level == -1 || level == 0) {
            storedValues.clearAll();
        }
        // Written even when already current, so each call leaves the level at targetLevel.
        storedValues.setMigrationLevel(targetLevel);
    }
}
