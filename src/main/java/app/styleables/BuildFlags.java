/*
 * Fixed build constants with helpers that compare them to named values, so each check always gives
 * the same answer in this build.
 */
package app.styleables;

/**
 * The build's constants (what Gradle's BuildConfig would hold). This build is the internal test
 * build "plys": not the production flavour, neither a debug nor a release build type.
 */
public final class BuildFlags {

    public static final String APPLICATION_ID = "dk.solvinix.app";
    public static final String VERSION_NAME = "2.9.5";
    public static final int VERSION_CODE = 1532;
    public static final String BUILD_TYPE = "plys";
    public static final String FLAVOR = "plys";
    public static final boolean DEBUG = false;

    private BuildFlags() {
    }

    public static String getApplicationId() {
        return APPLICATION_ID;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    /**
     * False in this build, so isRemoteLogging is false too.
     */
    public static boolean isProduction() {
        return "production".equals(FLAVOR);
    }

    /**
     * Reads the DEBUG constant, independent of BUILD_TYPE, so isDebug and isDebugBuild can
     * disagree.
     */
    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isDebugBuild() {
        return "debug".equals(BUILD_TYPE);
    }

    public static boolean isReleaseBuild() {
        return "release".equals(BUILD_TYPE);
    }

    public static boolean isRemoteLogging() {
        return isProduction();
    }
}
