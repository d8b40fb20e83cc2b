/*
 * Stateless helpers for version-number arithmetic, string lookup by resource name, API error
 * checks, connectivity, animated scrolling and status-bar height. No method keeps state between
 * calls.
 */
package app.data

import android.animation.ObjectAnimator
import android.content.Context
import android.net.ConnectivityManager
import androidx.core.widget.NestedScrollView
import app.pension.common.ApiResponse
import java.util.Locale

object AppUtils {

    /**
     * Dotted strings are read as plain integers, so "1.123" plus "2" becomes 1123 + 2 = 1125 and
     * returns "1.125". Empty or non-digit input makes toInt throw.
     */
    @JvmStatic
    fun addVersions(value1: String, value2: String): String {
        // Remove all dots before parsing the values as integers
        val digits1: String = value1.replace(".", "", false)
        val digits2: String = value2.replace(".", "", false)

        // Convert both to integers and add
        val version1Int = digits1.toInt()
        val version2Int = digits2.toInt()

        val sumVersion = version1Int + version2Int

        // Return the result as a string with German digit grouping (e.g., "1.123")
        return String.format(Locale.GERMAN, "%,d", sumVersion)
    }

    /**
     * Returns an empty string for a missing context or an empty name. Otherwise it returns the
     * string resource's text, or the name itself when no string resource has that name.
     */
    @JvmStatic
    fun resolveString(context: Context?, name: String?): String {
        if (context == null || name == null || name.isEmpty())
            return ""

        val resourceId = context.resources.getIdentifier(name, "string", context.packageName)
        return if (resourceId != 0) {
            context.resources.getString(resourceId)
        } else {
            name
        }
    }

    @JvmStatic
    fun isSuccess(response: ApiResponse?): Boolean {
        // A null response compares null with 0, so it counts as a failure.
        return response?.fejlKode == 0
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    @JvmStatic
    fun smoothScrollTo(nestedScrollView: NestedScrollView, scrollY: Int) {
        ObjectAnimator.ofInt(nestedScrollView, "scrollY", scrollY)
            .setDuration(800L)
            .start()
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels. Returns 0 without a context or
     * when the identifier is not found.
     */
    fun getStatusBarHeight(context: Context?): Int {
        if (context == null)
            return 0

        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
}
