/*
 * Turns the resource strings into an OpenIdConfig, parsing the Uris and asking for the openid
 * scope only.
 */
package app.openid

import android.net.Uri

/** One environment's OpenID settings as the string resources hold them. */
data class ServiceConfig(
    val clientId: String,
    val redirectUri: String,
    val backendUrl: String,
    val appSwitchUrl: String
) {
    /**
     * The discovery Uri is plain concatenation, so backendUrl must end with '/' or the path runs
     * into its last segment.
     */
    fun toOpenIdConfig(): OpenIdConfig = OpenIdConfig(
        clientId = clientId,
        redirectUri = Uri.parse(redirectUri),
        appSwitchUrl = appSwitchUrl,
        scopes = listOf("openid"),
        discoveryUri = Uri.parse(backendUrl + ".well-known/openid-configuration")
    )
}
