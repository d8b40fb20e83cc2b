/*
 * Gives AppAuth its HTTP connections, chosen by URI. Plain http to a loopback host name gets a
 * hand-built connection with fixed timeouts and no redirects; anything else goes to AppAuth's
 * default builder. The browsers allowed for sign-in are listed alongside.
 */
package app.openid

import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import net.openid.appauth.browser.AnyBrowserMatcher
import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder

/**
 * AppAuth's connections: plain http only to this device's loopback (the local stand-in provider),
 * every other URI through AppAuth's default builder, which accepts https only.
 */
class GreenbyteOpenIdScope : ConnectionBuilder {
    override fun openConnection(uri: Uri): HttpURLConnection {
        // The match is exact, so an https loopback URI, another loopback address or a host spelt
        // differently goes to the default builder.
        if (uri.scheme == "http" && (uri.host == "localhost" || uri.host == "127.0.0.1")) {
            return (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
                connectTimeout = TimeUnit.SECONDS.toMillis(15).toInt()
                readTimeout = TimeUnit.SECONDS.toMillis(10).toInt()
                instanceFollowRedirects = false
            }
        }
        return DefaultConnectionBuilder.INSTANCE.openConnection(uri)
    }
}

/** The browsers the sign-in page may open in: any that can show it. */
fun authConfigurationValues(): Array<BrowserMatcher> = arrayOf(AnyBrowserMatcher.INSTANCE)
