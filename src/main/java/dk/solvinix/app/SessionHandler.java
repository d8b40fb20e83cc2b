/*
 * Ends a session by clearing five groups of member data in the shared DataManager; it holds no
 * state of its own.
 */
package dk.solvinix.app;

import app.data.DataManager;

/**
 * The member's session in this process. Leaving the app from a tab's root ends it: the member
 * data cached in DataManager is dropped, so the next start goes through login again.
 */
public class SessionHandler {

    /**
     * Also called from BaseActivity's error handling before login reopens.
     */
    public void onAppExit() {
        DataManager data = DataManager.getDefault();
        data.clearForsideData();
        data.clearOevrigData();
        data.clearPensionData();
        data.clearDelindberetningData();
        data.clearDocumentCategories();
    }
}
