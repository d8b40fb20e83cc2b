/*
 * Shows a pension information web page in a WebView after signing in to it with a ticket from the
 * API. onCreateView picks the production or test URL, sets up the WebView and asks CookieUtils to
 * set a cookie for that URL. Whether the cookie step succeeds or fails, it then fetches a ticket,
 * and a valid ticket is posted to the URL by an auto-submitting HTML form. The divider and WebView
 * are made visible once a page finishes loading. Visited URLs are checked for action markers that
 * trigger tracking, an error dialog or leaving the screen. In demo mode none of this runs, and
 * only the inflated layout is returned.
 */
package dk.solvinix.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.solvinix.app.App;
import dk.solvinix.app.R;
import dk.solvinix.app.ui.base.BaseFragment;
import dk.solvinix.app.utils.DialogHelper;

import base.BaseActivity;

import app.data.AppPreferences;
import app.data.AppUtils;
import app.data.CookieUtils;
import app.data.DataManager;
import app.data.FragmentUtils;

import app.pension.data.TicketResult;

import logging.Logger;

import tracking.Tracker;

import network.Environment;
import network.ServiceCallback;

@SuppressLint("SetJavaScriptEnabled")
public class PensionsInfoFragment extends BaseFragment {
    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Set in onCreateView before anything else uses it. It is the target of the cookie and the
     * action of the ticket form.
     */
    private String pensionsUrl;

    public static PensionsInfoFragment newInstance() {
        return new PensionsInfoFragment();
    }

    /**
     * Every environment other than Production gets the test URL.
     */
    private String resolvePensionsUrl() {
        Environment environment = Environment.fromValue(AppPreferences.getInstance().getBackendEnvironmentId());
        if (environment == Environment.Production) {
            return getString(R.string.pensionsinfo_prod_url);
        } else {
            return getString(R.string.pensionsinfo_test_url);
        }
    }

    private void setupWebView() {
        // JavaScript must be on, because the ticket form is submitted by the body's onload script
        // in loadTicketForm.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                Logger.debug(getLogTag(), "doUpdateVisitedHistory: " + url);
                // The page reports its outcome through the "action" parameter of the visited URL.
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("action=ReportSentWithSucces")) {
                        Tracker.getInstance().trackEvent(R.string.track_pensionsinfo_report_sent_with_success);
                    } else if (url.contains("action=ReportSentWithFailure")) {
                        DialogHelper.showGenericErrorDialog(getActivity());
                        Tracker.getInstance().trackEvent(R.string.track_pensionsinfo_report_sent_with_failure);
                    } else if (url.contains("action=LoggedOut")) {
                        // When the page reports a logout, the user leaves this screen through the
                        // activity's normal back handling.
                        getActivity().onBackPressed();
                        Tracker.getInstance().trackEvent(R.string.track_pensionsinfo_logged_out);
                    }
                }
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.debug(getLogTag(), "onPageFinished: " + url);
                // Only show the web view once a page has finished loading.
                if (!TextUtils.isEmpty(url)) {
                    // Page loads can finish after the fragment is gone, so the view changes are
                    // skipped once it is unavailable.
                    if (FragmentUtils.isUnavailable(PensionsInfoFragment.this)) {
                        return;
                    }
                    divider.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.VISIBLE);
                    // Ends the loading state that onCreateView started.
                    setLoading(false);
                }
            }
        });
    }

    /**
     * Requests a sign-in ticket. A successful response with a non-empty ticket goes to
     * loadTicketForm. An unsuccessful response or an empty ticket is passed to onNotResponding, so
     * both end in the same error dialog.
     */
    private void fetchTicket() {
        App.getApi().hentPensionsinfoTicket().enqueue(new ServiceCallback<TicketResult>() {

            @Override
            public void onServiceModeError(String serviceModeText) {
                mainCallback.showError(BaseActivity.ErrorType.SERVICE_WINDOW, serviceModeText);
            }

            @Override
            public void onNotResponding() {
                if (FragmentUtils.isUnavailable(PensionsInfoFragment.this)) {
                    return;
                }

                Tracker.getInstance().trackEvent(R.string.track_hent_pensionsinfo_ticket_api_failure);
                setLoading(false);

                DialogHelper.showMessageDialog(getActivity(), getErrorDialog());
            }

            @Override
            public void onNoInternet() {
                if (FragmentUtils.isUnavailable(PensionsInfoFragment.this)) {
                    return;
                }

                Tracker.getInstance().trackEvent(R.string.track_hent_pensionsinfo_ticket_api_failure);

                setLoading(false);
                DialogHelper.showNoInternetDialog(getActivity());
            }

            @Override
            public void onUnauthorized() {
                if (FragmentUtils.isUnavailable(PensionsInfoFragment.this)) {
                    return;
                }

                Tracker.getInstance().trackEvent(R.string.track_hent_pensionsinfo_ticket_api_failure);

                setLoading(false);
                // An expired session goes to the navigator's session-expired error rather than to
                // a dialog.
                getNavigator().showError(BaseActivity.ErrorType.SESSION_EXPIRED);
            }

            @Override
            public void onSuccess(TicketResult response) {
                if (FragmentUtils.isUnavailable(PensionsInfoFragment.this)) {
                    return;
                }
                if (AppUtils.isSuccess(response)) {
                    if (!TextUtils.isEmpty(response.ticket)) {
                        Tracker.getInstance().trackEvent(R.string.track_hent_pensionsinfo_ticket_api_success);
                        loadTicketForm(response.ticket);
                    } else {
                        // Invalid response
                        onNotResponding();
                    }
                } else {
                    // Invalid response
                    onNotResponding();
                }
            }
        });
    }

    // This method works as an auto-submitting form.
    // When webView is finished loading, the JavaScript onload method is invoked and webView submits the form to the pension server.
    private void loadTicketForm(String ticket) {
        // The ticket is HTML-encoded before it is placed in the value attribute, so quotes or
        // angle brackets in it do not end the attribute early. The form name frm1 must match the
        // name in the onload script, or the submit does nothing.
        String html = "<!DOCTYPE html>" +
                "<html>" +
                "<body onload='document.frm1.submit()'>" +
                "<form action='" + this.pensionsUrl + "' method='post' name='frm1'>" +
                "  <input type='hidden' name='TICKET' value='" + TextUtils.htmlEncode(ticket) + "'><br>" +
                "</form>" +
                "</body>" +
                "</html>";
        // Loading this page runs the onload script, so the POST to pensionsUrl starts as soon as
        // the markup has loaded.
        webView.loadData(html, "text/html", "UTF-8");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pensions_info_fragment, container, false);
        ButterKnife.bind(this, view);

        // Resolved before the demo check, so the field is set even when the web view is never
        // used.
        this.pensionsUrl = resolvePensionsUrl();

        if (DataManager.getDefault().isDemo()) {
            // In demo mode the web view is not loaded.
            return view;
        }

        // Loading stays on until a page finishes or a ticket callback reports a failure.
        setLoading(true);
        setupWebView();

        // The ticket is fetched only from inside the cookie callbacks, so the web request cannot
        // start before the cookie attempt has reported back. Success and failure both lead to the
        // same fetch.
        CookieUtils.setupCookies(webView, this.pensionsUrl, "PensionsInfoCookieWarning", "1", new CookieUtils.CookieCallback() {
            @Override
            public void onFailure() {
                if (FragmentUtils.isUnavailable(PensionsInfoFragment.this)) {
                    return;
                }

                // Try the web view anyway.
                Logger.debug(getLogTag(), "onCookieFail");
                fetchTicket();
            }

            @Override
            public void onSuccess() {
                if (FragmentUtils.isUnavailable(PensionsInfoFragment.this)) {
                    return;
                }

                fetchTicket();
            }
        });

        return view;

    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public String getTrackingPageName() {
        return getString(R.string.track_pensionsinfo_page);
    }

    @Override
    protected String getLogTag() {
        return "PensionsInfoFragment";
    }
}
