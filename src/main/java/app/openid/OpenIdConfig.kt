/*
 * Holds one environment's OpenID settings as parsed Uris, built by ServiceConfig.toOpenIdConfig.
 */
package app.openid

import android.net.Uri

data class OpenIdConfig(
    val clientId: String,
    val redirectUri: Uri,
    val appSwitchUrl: String,
    val scopes: Iterable<String>,
    val discoveryUri: Uri
)
