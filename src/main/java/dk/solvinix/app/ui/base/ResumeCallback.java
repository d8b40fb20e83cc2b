/*
 * Single-method callback, registered through MainNavigator.addPensionTabCallback.
 */
package dk.solvinix.app.ui.base;

/**
 * Told when the pension tab is selected.
 */
public interface ResumeCallback {

    void onPensionTabSelected();
}
