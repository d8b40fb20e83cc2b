package biometrics;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The kind of biometric sensor the device has, as a Variant; null when it has neither kind.
 */
public abstract class BiometricType {

    public static final class Variant {

        public static final class Fingerprint extends BiometricType {
        }

        public static final class Face extends BiometricType {
        }
    }

    public static BiometricType detect(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return new Variant.Fingerprint();
        }
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)) {
            return new Variant.Face();
        }
        return null;
    }
}
