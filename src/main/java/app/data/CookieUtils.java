/*
 * Prepares a WebView's cookie store for one origin. It enables cookies, including third-party
 * cookies for the given WebView, clears session cookies, then sets a single name=value cookie and
 * flushes the store. The steps chain through callbacks: removeSessionCookies calls back into
 * onCookiesRemoved, which runs setCookieAndFlush, which posts onSuccess after a delay.
 */
package app.data;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class CookieUtils {

  public interface CookieCallback {

    void onSuccess();

    void onFailure();
  }

  private static String getOrigin(String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    Uri uri = Uri.parse(url);
    if (uri == null) {
      return null;
    }
    return uri.getScheme() + "://" + uri.getAuthority();
  }

  private static void onCookiesRemoved(CookieManager cookieManager, final String origin,
      final String cookieName, final String cookieValue,
      final CookieCallback callback, Boolean value) {
    setCookieAndFlush(cookieManager, origin, cookieName, cookieValue, callback);
  }

  /**
   * onFailure is only called when the url yields no origin. Otherwise all session cookies are
   * cleared, the single cookie cookieName=cookieValue is set, and onSuccess follows.
   */
  public static void setupCookies(WebView webView, String url,
      final String cookieName, final String cookieValue,
      final CookieCallback callback) {
    final String origin = getOrigin(url);
    if (TextUtils.isEmpty(origin)) {
      callback.onFailure();
      return;
    }

    final CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    cookieManager.setAcceptThirdPartyCookies(webView, true);
    ValueCallback<Boolean> cookieRemoveCallback = value -> CookieUtils
        .onCookiesRemoved(cookieManager, origin, cookieName, cookieValue, callback, value);
    // The new cookie is set inside the removal callback, so the clearing finishes before the
    // cookie is written and cannot remove it.
    cookieManager.removeSessionCookies(cookieRemoveCallback);
  }

  private static void setCookieAndFlush(CookieManager cookieManager, String origin,
      String cookieName, String cookieValue,
      CookieCallback callback) {
    cookieManager.setCookie(origin, cookieName + "=" + cookieValue);
    // flush writes the in-memory cookie store to persistent storage.
    flushCookies(cookieManager);
    // A Handler built with no arguments binds to the calling thread's Looper, so onSuccess runs on
    // that thread 1000 ms later.
    new Handler().postDelayed(callback::onSuccess, 1000);
  }

  private static void flushCookies(CookieManager cookieManager) {
    cookieManager.flush();
  }
}
