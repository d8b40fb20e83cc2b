/*
 * Runs the five-tab main screen, where a bottom navigation bar drives a non-swipeable ViewPager
 * whose pages are MainFragment containers, each holding its own child fragment stack. After the
 * first layout it applies any deep link from the launching intent, then loads three data sets
 * (oevrig, betalinger and prognose), from the API or from cached JSON files depending on
 * ServerMode and OpenId. Results are stored in DataManager. Fragments wait for them by adding
 * FragmentCallback objects through MainNavigator, and each list is notified once and then cleared.
 * While the activity is resumed, an accelerometer listener watches for landscape and opens the
 * landscape graph from the pension tab.
 */
package dk.solvinix.app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.openid.OpenId
import butterknife.BindView
import butterknife.ButterKnife
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import app.data.AppPreferences
import app.data.ActivityUtils
import app.data.DataManager
import app.data.FragmentUtils
import app.data.DateFormatter
import java.util.Objects
import app.data.ServerMode
import app.data.ViewUtils
import app.data.StatusMapper
import app.navigation.DeepLinkHandler
import app.navigation.Section
import dk.solvinix.app.App
import dk.solvinix.app.R
import base.BaseActivity
import dk.solvinix.app.ui.base.BaseFragment
import callbacks.FragmentCallback
import dk.solvinix.app.ui.base.MainFragment
import core.MainNavigator
import dk.solvinix.app.ui.base.ResumeCallback
import dk.solvinix.app.ui.payments.PaymentsFragment
import dk.solvinix.app.ui.widgets.NonSwipeableViewPager
import dk.solvinix.app.utils.DialogHelper
import format.MoneyFormat
import lifecycle.ResumeTracker
import cache.FileCacheReader
import logging.Logger
import app.pension.data.Age
import app.pension.data.DeviceRegistration
import app.pension.data.FairDistribution
import app.pension.data.ForecastData
import app.pension.data.PayoutType
import app.pension.data.PensionPolicy
import app.pension.data.ReportSummary
import network.ServiceCallback
import retrofit2.Call
import tracking.Tracker
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Fragments reach the activity only through MainNavigator: they register data and tab callbacks,
 * ask for forecast reloads, swap fragments inside a tab and toggle the bottom bar.
 */
class MainActivity : BaseActivity(), MainNavigator {
    /**
     * Assigned in setupViewPager during onCreate. The many !! dereferences below rely on onCreate
     * having got past the session check.
     */
    private var pagerAdapter: TabsPagerAdapter? = null

    /**
     * Bound by ButterKnife.bind in onCreate. It stays null if onCreate returned early to the login
     * screen, which is why selectTab uses a null-safe call.
     */
    @JvmField
    @BindView(R.id.bottom_navigation)
    var bottomNavigation: AHBottomNavigation? = null

    @JvmField
    @BindView(R.id.bottom_navigation_wrapper)
    var bottomNavigationWrapper: View? = null

    /**
     * Non-swipeable, so the page changes only through onTabSelected, which the bottom navigation
     * fires.
     */
    @JvmField
    @BindView(R.id.main_viewpager)
    var viewPager: NonSwipeableViewPager? = null

    @JvmField
    @BindView(R.id.main_activity_outer)
    var outerRoot: View? = null

    /**
     * Assigned on every registerOrientationListener call from onResume. onPause reads it to
     * unregister.
     */
    private var sensorManager: SensorManager? = null
    /**
     * A new listener object is made on each resume, so its landscape-transition memory starts over
     * each time.
     */
    private var orientationListener: SensorEventListener? = null
    /**
     * One-shot waiting lists. Each load outcome calls either onDataLoaded or onDataFailed on every
     * entry and then clears the list. Adding a callback does not start a fetch or notify it at
     * once; it waits for the next load outcome of its kind.
     */
    private val oevrigCallbacks: MutableList<FragmentCallback> = ArrayList()
    private val prognoseCallbacks: MutableList<FragmentCallback> = ArrayList()
    private val betalingerCallbacks: MutableList<FragmentCallback> = ArrayList()
    /**
     * Never cleared. Every entry is called each time the pension tab is selected, for as long as
     * the activity lives.
     */
    private val tabSelectionCallbacks: MutableList<ResumeCallback> = ArrayList()

    override fun getTrackingPageName(): String {
        return getString(R.string.track_main_main_page)
    }

    override fun getScreenName(): String {
        return "MainActivity"
    }

    /**
     * Shown on the activity's own fragment manager, so the sheet is not tied to any tab's child
     * manager.
     */
    override fun showBottomSheet(bottomSheet: BottomSheetDialogFragment, tag: String) {
        bottomSheet.show(supportFragmentManager, tag)
    }

    override fun addOevrigDataCallback(callback: FragmentCallback) {
        oevrigCallbacks.add(callback)
    }

    override fun addPrognoseDataCallback(callback: FragmentCallback) {
        prognoseCallbacks.add(callback)
    }

    /**
     * With payoutType null, a non-null age selects the Age request and a null age selects the
     * plain request.
     */
    override fun fetchPrognoseDataForAge(age: Int?) {
        fetchPrognoseData(age, null, null, null)
    }

    /**
     * Chooses the request from the arguments in order. A null age means the plain call, and all
     * other arguments are ignored. Age plus payoutType means the FairDistribution call, and the
     * from/to bounds are passed even when null. Age alone means the Age call. For example, (67,
     * null, 60, 70) sends Age(67) and drops the bounds. Unlike the other two loads, this branch
     * looks only at the mode, not at OpenId.
     */
    override fun fetchPrognoseData(age: Int?, payoutType: PayoutType?, distributionFrom: Int?,
                                   distributionTo: Int?) {

        if (DataManager.getDefault().getMode() == ServerMode.REAL_USER) {
            val hentPrognoseData: Call<ForecastData>
            if (age == null) {
                hentPrognoseData = App.getApi().hentPrognoseData()
            } else if (payoutType != null) {
                hentPrognoseData = App.getApi().hentPrognoseDataFairfordeling(
                        FairDistribution(age, payoutType, distributionFrom, distributionTo))
            } else {
                hentPrognoseData = App.getApi().hentPrognoseDataAge(Age(age))
            }

            // Taken before enqueue, so the tracked durations cover the whole round trip, including
            // any queueing.
            val startTime = System.currentTimeMillis()
            hentPrognoseData.enqueue(object : ServiceCallback<ForecastData>() {
                // Shows the server-supplied service-window text, then fails and clears every
                // waiting forecast callback.
                override fun onServiceModeError(inServicemodeText: String) {
                    this@MainActivity.showError(BaseActivity.ErrorType.SERVICE_WINDOW,
                            inServicemodeText)
                    prognoseCallbacks.asSequence().forEach { it.onDataFailed() }
                    prognoseCallbacks.clear()
                }

                override fun onNotResponding() {
                    if (ActivityUtils.isActivityDead(this@MainActivity)) {
                        return
                    }

                    DataManager.getDefault().setPrognoseDataFailed(true)

                    // The failure event carries the response code reported by the callback and the
                    // elapsed milliseconds since startTime.
                    val bundle = bundleOf(
                            Tracker.PARAM_ERROR to getResponseCode(),
                            Tracker.PARAM_DURATION to System.currentTimeMillis() - startTime
                    )
                    Tracker.getInstance().trackEventWithParams(R.string.track_hent_graf_data_api_failure, bundle)

                    prognoseCallbacks.asSequence().forEach { it.onDataFailed() }
                    // Only onNotResponding marks the forecast as failed in DataManager; the other failure
                    // paths just notify the callbacks.
                    prognoseCallbacks.clear()
                }

                override fun onNoInternet() {
                    if (ActivityUtils.isActivityDead(this@MainActivity)) {
                        return
                    }
                    Tracker.getInstance().trackEvent(R.string.track_hent_graf_data_api_failure)
                    prognoseCallbacks.asSequence().forEach { it.onDataFailed() }
                    prognoseCallbacks.clear()
                }

                // On success the tracked duration is sent before processing. processPrognoseData
                // decides success or failure from the payload's fejlKode, because a delivered
                // response can still carry an error code.
                override fun onSuccess(prognoseData: ForecastData) {
                    if (ActivityUtils.isActivityDead(this@MainActivity)) {
                        return
                    }

                    Tracker.getInstance().trackEventWithValue(R.string.track_hent_graf_data_api_success,
                            Tracker.PARAM_DURATION, System.currentTimeMillis() - startTime)

                    processPrognoseData(prognoseData)
                    requestPushToken()
                }

                // A session-expired error is shown in addition to failing the waiting callbacks.
                override fun onUnauthorized() {
                    if (ActivityUtils.isActivityDead(this@MainActivity)) {
                        return
                    }
                    Tracker.getInstance().trackEvent(R.string.track_hent_graf_data_api_failure)
                    this@MainActivity.showError(BaseActivity.ErrorType.SESSION_EXPIRED)
                    prognoseCallbacks.asSequence().forEach { it.onDataFailed() }
                    prognoseCallbacks.clear()
                }
            })
        } else {
            // Outside REAL_USER the forecast comes from a JSON file whose path is the mode's
            // pathPrefix followed by the fixed file name. The file text goes through
            // onPrognoseFetched and the same processing as a network result.
            FileCacheReader.read(DataManager.getDefault().getMode().pathPrefix + "PrognoseData.json") {
                onPrognoseFetched(it)
            }
        }

    }

    override fun addBetalingerDataCallback(callback: FragmentCallback) {
        betalingerCallbacks.add(callback)
    }

    /**
     * Has exactly five pages, matching the five TAB_ constants and the five navigation items added
     * in setupBottomNavigation. All three must change together.
     */
    private class TabsPagerAdapter(
            fm: FragmentManager,
            private val fragmentFactory: FragmentFactory
    ) : FragmentStatePagerAdapter(fm) {

        /**
         * The pager calls this only when it has no live fragment for a position. The rest of this
         * class reaches existing pages through instantiateItem instead.
         */
        override fun getItem(position: Int): Fragment {
            return fragmentFactory.createFragment(position)
        }

        override fun getCount(): Int {
            return 5
        }
    }

    private class FragmentFactory {

        /**
         * Each position 0 to 4 yields a MainFragment built with that same index. Any other
         * position throws, and getCount keeps the pager inside that range.
         */
        fun createFragment(position: Int): BaseFragment {
            val fragment: MainFragment
            when (position) {
                0 -> fragment = MainFragment.newInstance(0)
                1 -> fragment = MainFragment.newInstance(1)
                2 -> fragment = MainFragment.newInstance(2)
                3 -> fragment = MainFragment.newInstance(3)
                4 -> fragment = MainFragment.newInstance(4)
                else -> throw IndexOutOfBoundsException("Unexpected Fragment position: $position")
            }

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no session (e.g. a push tapped after the app was closed) the login goes first and hands the link on
        if (DataManager.getDefault().forsideData == null) {
            // The launching intent's extras are copied onto the login intent, so a pending deep
            // link still applies after sign-in. The view is never set up on this path.
            startActivity(DeepLinkHandler.getInstance().copyFromBundle(LoginActivity.createIntent(this), intent.extras))
            return finish()
        }

        setContentView(R.layout.main_activity)
        // Must run before the setup calls below, because they dereference the bound views with !!.
        ButterKnife.bind(this)

        // The pager is built before the navigation bar, because the bar's tab listener sets
        // viewPager.currentItem.
        setupViewPager()
        setupBottomNavigation()

        // Deep-link handling and the data loads wait for a layout callback on outerRoot, so tab
        // selection and fragment lookups happen after the views are measured.
        ViewUtils.addOneShotLayoutListener(outerRoot!!) { onOuterRootReady() }

        // Runs on every creation of the activity, before any data load starts, using the values
        // DataManager already holds.
        handleEventAd()
    }

    private fun setupViewPager() {
        pagerAdapter = TabsPagerAdapter(supportFragmentManager, FragmentFactory())
        viewPager!!.adapter = pagerAdapter
        viewPager!!.offscreenPageLimit = pagerAdapter!!.count
    }

    private fun handleEventAd() {
        // Both values come straight from DataManager. Either one being empty makes the check
        // return false without touching preferences.
        if (shouldShowMillionCelebration(DataManager.getDefault().getPensionsopsparing(),
                        DataManager.getDefault().getMedlemskabsNr())) {
            Tracker.getInstance().trackEvent(R.string.track_first_million_celebration)
            startActivity(Intent(this, MillionaireCelebrationBottomSheetActivity::class.java))
        }
    }

    /**
     * A two-step latch stored in preferences per membership key. A parsed balance below 1,000,000
     * arms the trigger, unless the celebration was already shown. A later balance of 1,000,000 or
     * more with the trigger armed disarms it, marks it displayed, and returns true. Example:
     * 950,000 arms the trigger and returns false; a later 1,020,000 returns true; after that it
     * always returns false, even if the balance drops and rises again. A member first seen at or
     * above the threshold never arms the trigger, so never sees it.
     */
    fun shouldShowMillionCelebration(savings: String, membershipNumber: String): Boolean {
        if (savings.isNotEmpty() && membershipNumber.isNotEmpty()) {
            // The preference keys depend on MoneyFormat.hash of the membership number, so each
            // member has separate trigger and displayed flags on the same device.
            val key = MoneyFormat.hash(membershipNumber)
            val savingsKey = "IP_Cel1_Trigger$key"
            val displayedKey = "IP_Cel1_DidDisplay$key"
            val appPreferences = AppPreferences.getInstance()
            // Arming is blocked once displayed is true, which keeps the celebration from being
            // shown a second time.
            if (MoneyFormat.parseAmount(savings) < 1_000_000
                    && !appPreferences.getBoolean(displayedKey)) {
                appPreferences.setBoolean(savingsKey, true)
            }
            // Checked after arming within the same call, but a balance cannot satisfy both
            // conditions at once, so it can never arm and fire in one call.
            if (MoneyFormat.parseAmount(savings) >= 1_000_000 && appPreferences.getBoolean(savingsKey)) {
                appPreferences.setBoolean(savingsKey, false)
                appPreferences.setBoolean(displayedKey, true)
                return true
            }
        }
        return false
    }

    /**
     * Only deep-link handling runs for a new intent. No data loads start here, and the default
     * home tab is not re-selected when no link resolves.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.debug("MainActivity", "onNewIntent")

        handleDeepLink(intent)
    }

    /**
     * The home tab is selected only when the launch intent carries no resolvable link. The three
     * loads then start one after another, each finishing independently through its own callback
     * list.
     */
    private fun onOuterRootReady() {
        if (!handleDeepLink(intent)) {
            selectTab(TAB_HOME)
        }

        loadOevrigDataIfNeeded()
        loadBetalingerData()
        loadPrognoseDataIfNeeded()
    }

    /**
     * Returns false for a null intent or a link the handler cannot resolve. Any resolved link
     * returns true, including MESSAGES, which opens another activity and leaves the current tab as
     * it is.
     */
    private fun handleDeepLink(intent: Intent?): Boolean {
        intent ?: return false

        val deepLink = DeepLinkHandler.getInstance().resolve(intent) ?: return false

        // Ends up false only for MESSAGES. Sections outside the listed ones still pop the current
        // tab to its root, without changing the tab.
        var scrollEnabled = false
        val section = deepLink.section
        when (section) {
            Section.HOME -> {
                selectTab(TAB_HOME)
                scrollEnabled = true
            }
            Section.PENSION -> {
                selectTab(TAB_PENSION)
                scrollEnabled = true
            }
            Section.INSURANCE -> {
                selectTab(TAB_INSURANCE)
                scrollEnabled = true
            }
            Section.PAYMENTS -> {
                selectTab(TAB_PAYMENTS)
                scrollEnabled = true
            }
            Section.MORE -> {
                selectTab(TAB_MORE)
                scrollEnabled = true
            }
            Section.MESSAGES -> {
                // The deep-link extras are copied onto the messages intent, so the next screen can
                // read the same link.
                val nextIntent = MessagesActivity.createIntent(this)
                val messagesIntent = DeepLinkHandler.getInstance().copyFromBundle(nextIntent, intent.extras)
                startActivity(messagesIntent)
            }
            else -> scrollEnabled = true
        }

        if (scrollEnabled) {
            // Runs after the pager's next layout, so the newly selected tab's container exists.
            // The tab's stack is first popped to its root, and then the top fragment receives the
            // anchor that matches its type. Fragments of other types get no scroll target.
            ViewUtils.addOneShotLayoutListener(viewPager!!) {
                getCurrentMainFragment().popToRoot()
                val fragment = getCurrentFragment()
                if (fragment is HomeFragment) {
                    fragment.scrollToAnchor(deepLink.homeAnchor)
                } else if (fragment is PensionFragment) {
                    fragment.setScrollTarget(deepLink.pensionAnchor)
                } else if (fragment is InsuranceFragment) {
                    fragment.setScrollTarget(deepLink.insuranceAnchor)
                } else if (fragment is PaymentsFragment) {
                    fragment.setScrollTarget(deepLink.paymentsAnchor)
                }
            }
        }
        // Every parsed link has its extras cleared, whatever its section. The method returns true,
        // so onOuterRootReady then skips the home default.
        DeepLinkHandler.getInstance().clearDeepLinkExtras(intent)
        return true
    }

    /**
     * Network is used when OpenId is enabled or the mode is REAL_USER, and the cached
     * OevrigData.json otherwise. If data is already held, waiting callbacks are told of success at
     * once, unless the activity is dead.
     */
    private fun loadOevrigDataIfNeeded() {
        if (!DataManager.getDefault().hasOevrigData()) {
            if (OpenId.isEnabled() || DataManager.getDefault().getMode() === ServerMode.REAL_USER) {
                fetchOevrigData()
            } else {
                FileCacheReader.read(DataManager.getDefault().getMode().pathPrefix + "OevrigData.json") {
                    onOevrigFetched(it)
                }
            }
        } else {
            if (ActivityUtils.isActivityDead(this)) {
                return
            }
            notifyOevrigSuccess()
        }
    }

    /**
     * Parses the cached text with the app's Gson setup. A null parse result shows the generic
     * error dialog and fails every waiting callback.
     */
    private fun onOevrigFetched(data: String) {
        if (ActivityUtils.isActivityDead(this)) {
            return
        }

        val oevrigData = DateFormatter.createGson().fromJson(data, PensionPolicy::class.java)
        if (Objects.nonNull(oevrigData)) {
            processOevrigData(oevrigData)
        } else {
            DialogHelper.showGenericErrorDialog(this)

            oevrigCallbacks.asSequence().forEach { it.onDataFailed() }
            oevrigCallbacks.clear()
        }
    }

    /**
     * Always calls the API, whatever the mode. Every outcome ends with the waiting callbacks
     * drained: failures do it directly, and onSuccess does it through processOevrigData.
     */
    private fun fetchOevrigData() {
        App.getApi().hentOevrigeData()
                .enqueue(object : ServiceCallback<PensionPolicy>() {
                    override fun onServiceModeError(inServicemodeText: String) {
                        this@MainActivity.showError(BaseActivity.ErrorType.SERVICE_WINDOW, inServicemodeText)
                        oevrigCallbacks.asSequence().forEach { it.onDataFailed() }
                        oevrigCallbacks.clear()
                    }

                    override fun onNotResponding() {
                        if (ActivityUtils.isActivityDead(this@MainActivity)) {
                            return
                        }
                        Tracker.getInstance().trackEvent(R.string.track_hent_oevrig_data_api_failure)

                        // A timeout shows the message dialog from getErrorDialog, while a missing
                        // connection shows the dedicated no-internet dialog instead.
                        val error = getErrorDialog()
                        DialogHelper.showMessageDialog(this@MainActivity, error)

                        oevrigCallbacks.asSequence().forEach { it.onDataFailed() }
                        oevrigCallbacks.clear()
                    }

                    override fun onNoInternet() {
                        if (ActivityUtils.isActivityDead(this@MainActivity)) {
                            return
                        }

                        Tracker.getInstance().trackEvent(R.string.track_hent_oevrig_data_api_failure)
                        DialogHelper.showNoInternetDialog(this@MainActivity)

                        oevrigCallbacks.asSequence().forEach { it.onDataFailed() }
                        oevrigCallbacks.clear()
                    }

                    override fun onSuccess(oevrigData: PensionPolicy) {
                        if (ActivityUtils.isActivityDead(this@MainActivity)) {
                            return
                        }


                        Tracker.getInstance().trackEvent(R.string.track_hent_oevrig_data_api_success)

                        processOevrigData(oevrigData)
                        requestPushToken()
                    }

                    override fun onUnauthorized() {
                        if (ActivityUtils.isActivityDead(this@MainActivity)) {
                            return
                        }

                        Tracker.getInstance().trackEvent(R.string.track_hent_oevrig_data_api_failure)
                        this@MainActivity.showError(BaseActivity.ErrorType.SESSION_EXPIRED)
                        oevrigCallbacks.asSequence().forEach { it.onDataFailed() }
                        oevrigCallbacks.clear()
                    }
                })
    }

    /**
     * The payload's fejlKode decides the outcome. Only OK stores the data and notifies success.
     * SOFT_FAILURE shows fejlBeskrivelse in an OK dialog. HARD_FAILURE and any other status show
     * the generic error dialog. The clear at the end covers the failure branches; after OK the
     * list is already empty.
     */
    private fun processOevrigData(oevrigData: PensionPolicy) {
        val status = StatusMapper.toStatus(oevrigData.fejlKode)
        when (status) {
            DataManager.LoadStatus.HARD_FAILURE -> {
                DialogHelper.showDialog(this, DialogHelper.createGenericErrorDialog(this))

                oevrigCallbacks.asSequence().forEach { it.onDataFailed() }
            }
            DataManager.LoadStatus.SOFT_FAILURE -> {
                DialogHelper.showDialog(this,
                        DialogHelper.createOkDialog(this, null, oevrigData.fejlBeskrivelse))

                oevrigCallbacks.asSequence().forEach { it.onDataFailed() }
            }
            DataManager.LoadStatus.OK -> {
                DataManager.getDefault().setOevrigData(oevrigData)

                notifyOevrigSuccess()
            }
            else -> {
                DialogHelper.showDialog(this, DialogHelper.createGenericErrorDialog(this))

                oevrigCallbacks.asSequence().forEach { it.onDataFailed() }
            }
        }

        oevrigCallbacks.clear()
    }

    /**
     * Notifies first and then clears, so each registered callback hears exactly one outcome.
     */
    private fun notifyOevrigSuccess() {
        oevrigCallbacks.asSequence().forEach { it.onDataLoaded() }
        oevrigCallbacks.clear()
    }

    /**
     * Same pattern as the oevrig load, but the held-data check is hasDelindberetningData and the
     * cache file is BetalingerData.json.
     */
    private fun loadBetalingerData() {
        if (!DataManager.getDefault().hasDelindberetningData()) {
            if (OpenId.isEnabled() || DataManager.getDefault().getMode() === ServerMode.REAL_USER) {
                fetchBetalingerData()
            } else {
                FileCacheReader.read(DataManager.getDefault().getMode().pathPrefix + "BetalingerData.json") {
                    onBetalingerFetched(it)
                }
            }
        } else {
            if (ActivityUtils.isActivityDead(this)) {
                return
            }
            notifyBetalingerSuccess()
        }
    }

    /**
     * Mirrors fetchOevrigData, including the dialogs, but records no tracker events for any
     * outcome.
     */
    private fun fetchBetalingerData() {
        App.getApi().hentBetalinger()
                .enqueue(object : ServiceCallback<ReportSummary>() {
                    override fun onServiceModeError(inServicemodeText: String) {
                        this@MainActivity.showError(BaseActivity.ErrorType.SERVICE_WINDOW, inServicemodeText)
                        betalingerCallbacks.asSequence().forEach { it.onDataFailed() }
                        betalingerCallbacks.clear()
                    }

                    override fun onNotResponding() {
                        if (ActivityUtils.isActivityDead(this@MainActivity)) {
                            return
                        }
                        DialogHelper.showMessageDialog(this@MainActivity, getErrorDialog())

                        betalingerCallbacks.asSequence().forEach { it.onDataFailed() }
                        betalingerCallbacks.clear()
                    }

                    override fun onNoInternet() {
                        if (ActivityUtils.isActivityDead(this@MainActivity)) {
                            return
                        }
                        DialogHelper.showNoInternetDialog(this@MainActivity)

                        betalingerCallbacks.asSequence().forEach { it.onDataFailed() }
                        betalingerCallbacks.clear()
                    }

                    override fun onSuccess(betalingerData: ReportSummary) {
                        if (ActivityUtils.isActivityDead(this@MainActivity)) {
                            return
                        }
                        processBetalingerData(betalingerData)
                        requestPushToken()
                    }

                    override fun onUnauthorized() {
                        if (ActivityUtils.isActivityDead(this@MainActivity)) {
                            return
                        }
                        this@MainActivity.showError(BaseActivity.ErrorType.SESSION_EXPIRED)
                        betalingerCallbacks.asSequence().forEach { it.onDataFailed() }
                        betalingerCallbacks.clear()
                    }
                })
    }

    /**
     * Reads the cached betalinger text the same way onOevrigFetched reads its file, then hands the
     * parsed result to processBetalingerData.
     */
    private fun onBetalingerFetched(data: String) {
        if (ActivityUtils.isActivityDead(this)) return

        val betalingerData = DateFormatter.createGson().fromJson(data, ReportSummary::class.java)
        if (Objects.nonNull(betalingerData)) {
            processBetalingerData(betalingerData)
        } else {
            DialogHelper.showGenericErrorDialog(this)

            betalingerCallbacks.asSequence().forEach { it.onDataFailed() }
            betalingerCallbacks.clear()
        }
    }

    /**
     * Same status mapping as processOevrigData. The OK branch stores the result through
     * setDelindberetningData, which is the flag loadBetalingerData checks.
     */
    private fun processBetalingerData(betalingerData: ReportSummary) {
        val status = StatusMapper.toStatus(betalingerData.fejlKode)
        when (status) {
            DataManager.LoadStatus.HARD_FAILURE -> {
                DialogHelper.showDialog(this, DialogHelper.createGenericErrorDialog(this))

                betalingerCallbacks.asSequence().forEach { it.onDataFailed() }
            }
            DataManager.LoadStatus.SOFT_FAILURE -> {
                DialogHelper.showDialog(this,
                        DialogHelper.createOkDialog(this, null, betalingerData.fejlBeskrivelse))

                betalingerCallbacks.asSequence().forEach { it.onDataFailed() }
            }
            DataManager.LoadStatus.OK -> {
                DataManager.getDefault().setDelindberetningData(betalingerData)

                notifyBetalingerSuccess()
            }
            else -> {
                DialogHelper.showDialog(this, DialogHelper.createGenericErrorDialog(this))

                betalingerCallbacks.asSequence().forEach { it.onDataFailed() }
            }
        }

        betalingerCallbacks.clear()
    }

    private fun notifyBetalingerSuccess() {
        betalingerCallbacks.asSequence().forEach { it.onDataLoaded() }
        betalingerCallbacks.clear()
    }

    /**
     * A missing forecast always goes through fetchPrognoseDataForAge(null), which chooses network
     * or cache by mode alone.
     */
    private fun loadPrognoseDataIfNeeded() {
        if (!DataManager.getDefault().hasPensionData()) {
            fetchPrognoseDataForAge(null)
        } else {
            if (ActivityUtils.isActivityDead(this)) {
                return
            }
            notifyPrognoseSuccess()
        }
    }

    /**
     * Handles the cached forecast file the way the other cache readers do, but with the forecast
     * callback list.
     */
    private fun onPrognoseFetched(data: String) {
        if (ActivityUtils.isActivityDead(this)) {
            return
        }

        val prognoseData = DateFormatter.createGson().fromJson(data, ForecastData::class.java)
        if (Objects.nonNull(prognoseData)) {
            processPrognoseData(prognoseData)
        } else {
            DialogHelper.showGenericErrorDialog(this)

            prognoseCallbacks.asSequence().forEach { it.onDataFailed() }
            prognoseCallbacks.clear()
        }
    }

    /**
     * When DataManager's refreshed flag is set, it is cleared first, so this resume schedules only
     * one delayed reload. fetchOevrigData then runs 6000 ms later, moved from the Timer thread
     * back to the UI thread with runOnUiThread.
     */
    override fun onResume() {
        super.onResume()
        ResumeTracker.track()
        Logger.debug("MainActivity", "onResume")

        if (DataManager.getDefault().isRefreshed()) {
            DataManager.getDefault().setRefreshed(false)
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        fetchOevrigData()
                    }
                }
            }, 6000)
        }

        // Registered here and removed in onPause, so the sensor is read only while the activity is
        // in the foreground.
        registerOrientationListener()

    }

    override fun onPause() {
        super.onPause()
        Logger.debug("MainActivity", "onPause")

        unregisterOrientationListener()
    }

    override fun setBottomNavigationVisible(visible: Boolean) {
        bottomNavigationWrapper?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Because the pager keeps all pages alive, instantiateItem returns the existing container for
     * tabIndex, and the swap happens inside that tab's own stack.
     */
    override fun replaceFragmentInTab(fromFragment: BaseFragment, newFragment: BaseFragment, tabIndex: Int) {
        (pagerAdapter!!.instantiateItem(viewPager!!, tabIndex) as MainFragment)
                .replaceFragment(fromFragment, newFragment)
    }

    /**
     * Despite the general type, these callbacks are only fired for the pension tab; see
     * onTabSelected.
     */
    override fun addPensionTabCallback(tabSelectionCallback: ResumeCallback) {
        tabSelectionCallbacks.add(tabSelectionCallback)
    }

    private fun registerOrientationListener() {
        orientationListener = object : SensorEventListener {
            // -1 matches neither state, so the first reading after registration always counts as a
            // transition.
            private var orientationLast = -1

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

            }

            override fun onSensorChanged(event: SensorEvent) {
                // Only the x and y axes are read; z plays no part.
                val x = event.values[0]
                val y = event.values[1]

                // 1 = landscape, 0 = portrait
                val orientationCurrent: Int
                // A reading counts as landscape when x is beyond ±5 and y lies strictly between -5
                // and 5. Example: x=9.5, y=0.8 gives landscape; x=0.3, y=9.7 gives portrait; x=4,
                // y=4 (tilted) also gives portrait.
                if ((x < -5 && y < 5 && y > -5) || x > 5 && y < 5 && y > -5) {
                    orientationCurrent = 1
                } else {
                    orientationCurrent = 0
                }

                if (orientationCurrent == 1) {
                    // Acts only on a change into landscape, so holding the device sideways
                    // launches the graph once. Because orientationLast restarts at -1, a device
                    // already sideways when the activity resumes counts as a change.
                    if (orientationLast != 1) {
                        Logger.debug("Sensor", "Landscape/" + viewPager!!.currentItem)

                        // The landscape graph opens only from the pension tab, and only once
                        // forecast data has been stored.
                        if (viewPager!!.currentItem == TAB_PENSION) {
                            if (DataManager.getDefault().hasPensionData()) {
                                this@MainActivity.startActivity(GraphLandscapeActivity.createIntent(this@MainActivity))
                            }
                        }
                    }
                } else {
                    if (orientationLast != 0) {
                        Logger.debug("Sensor", "Portrait/" + viewPager!!.currentItem)
                    }
                }

                // Updated on every event, so the next reading is compared against this one.
                orientationLast = orientationCurrent
            }
        }

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Uses the default accelerometer at SENSOR_DELAY_NORMAL. The listener object registered
        // here is the same one onPause removes.
        sensorManager!!.registerListener(orientationListener, sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
    }

    private fun unregisterOrientationListener() {
        sensorManager!!.unregisterListener(orientationListener)
    }

    private fun requestPushToken() {
        // Push registration is skipped entirely unless OpenId is enabled. Each successful fetch
        // calls this, so one screen start can request the token up to three times.
        if (!OpenId.isEnabled()) {
            return
        }
        // The instance ID lookup completes asynchronously. A failed task is logged and tracked,
        // and nothing is sent to the server.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(OnCompleteListener<InstanceIdResult> { task ->
            if (!task.isSuccessful) {
                Logger.error("MainActivity", "getInstanceId failed", task.exception)
                Tracker.getInstance().trackEvent(R.string.track_hent_firebase_drt_failure)
                return@OnCompleteListener
            }
            Tracker.getInstance().trackEvent(R.string.track_hent_firebase_drt_success)
            // Get new Instance ID token
            val result = task.result
            // result may be null, in which case a null token is logged and placed into the
            // registration.
            val token = result?.token
            Logger.debug("MainActivity", "ReceivedPushToken:$token")
            val uuid = AppPreferences.getInstance().getUuid()
            // Only REAL_USER sends the token to the server. In every other mode the token is only
            // logged.
            if (DataManager.getDefault().getMode() === ServerMode.REAL_USER) {
                val deviceRegistration = DeviceRegistration()
                deviceRegistration.deviceRegistrationToken = token
                deviceRegistration.uUid = uuid
                // The registration pairs the token with the stored device UUID and the stored
                // locale, sent as countryCode.
                deviceRegistration.countryCode = AppPreferences.getInstance().getLocale()

                App.getApi().setFirebasePushToken(deviceRegistration)
                        .enqueue(object : ServiceCallback<Void>() {
                            // Push registration only records tracker events and never shows a
                            // dialog; a service-mode answer produces no event at all.
                            override fun onServiceModeError(inServicemodeText: String) {
                                // Service mode is not handled for push token registration
                            }

                            override fun onNotResponding() {
                                if (ActivityUtils.isActivityDead(this@MainActivity)) {
                                    return
                                }

                                Tracker.getInstance().trackEvent(R.string.track_set_firebase_drt_failure)
                            }

                            override fun onNoInternet() {
                                if (ActivityUtils.isActivityDead(this@MainActivity)) {
                                    return
                                }

                                Tracker.getInstance().trackEvent(R.string.track_set_firebase_drt_failure)
                            }

                            override fun onSuccess(v: Void?) {
                                Tracker.getInstance().trackEvent(R.string.track_set_firebase_drt_success)
                            }

                            override fun onUnauthorized() {
                                if (ActivityUtils.isActivityDead(this@MainActivity)) {
                                    return
                                }
                                Tracker.getInstance().trackEvent(R.string.track_set_firebase_drt_failure)
                            }
                        })
            }
        })
    }

    /**
     * Uses the same status mapping as the other loads, but shows no dialog on failure; only the
     * waiting callbacks hear about it. Only OK stores the forecast, which is what hasPensionData
     * and the landscape check depend on.
     */
    private fun processPrognoseData(prognoseData: ForecastData) {
        val status = StatusMapper.toStatus(prognoseData.fejlKode)

        when (status) {
            DataManager.LoadStatus.HARD_FAILURE -> {
                prognoseCallbacks.asSequence().forEach { it.onDataFailed() }
            }
            DataManager.LoadStatus.SOFT_FAILURE -> {
                prognoseCallbacks.asSequence().forEach { it.onDataFailed() }
            }
            DataManager.LoadStatus.OK -> {
                DataManager.getDefault().setPensionData(prognoseData)

                notifyPrognoseSuccess()
            }
            else -> {
                prognoseCallbacks.asSequence().forEach { it.onDataFailed() }
            }
        }

        prognoseCallbacks.clear()
    }

    /**
     * Notifies every waiting forecast callback and then empties the list.
     */
    private fun notifyPrognoseSuccess() {
        prognoseCallbacks.asSequence().forEach { it.onDataLoaded() }
        prognoseCallbacks.clear()
    }

    private fun getCurrentFragment(): BaseFragment {
        return getFragmentAtPosition(viewPager!!.currentItem)
    }

    // The visible fragment is the top of the tab's child fragment stack
    private fun getFragmentAtPosition(position: Int): BaseFragment {
        val mainFragment = pagerAdapter!!.instantiateItem(viewPager!!,
                position) as MainFragment
        val fragments = FragmentUtils.getFragments(mainFragment.childFragmentManager)
        return fragments[fragments.size - 1] as BaseFragment
    }

    /**
     * Gets the container of the currently shown tab. handleDeepLink uses it to pop that tab back
     * to its root.
     */
    private fun getCurrentMainFragment(): MainFragment {
        return pagerAdapter!!.instantiateItem(viewPager!!,
                viewPager!!.currentItem) as MainFragment
    }

    /**
     * Called by the navigation bar for every selection and reselection. It moves the pager, fires
     * the pension callbacks when needed, refreshes the toolbar, and returns true in every case.
     */
    private fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
        viewPager!!.currentItem = position

        // Fires on every selection of the pension tab, including tapping it while it is already
        // shown.
        if (position == TAB_PENSION) {
            // Notify listeners that the pension tab was selected
            tabSelectionCallbacks.forEach {
                it.onPensionTabSelected()
            }
        }

        // The lookup can fail before the tab's child fragments exist. Failures are only logged, so
        // switching tabs still completes.
        try {
            val fragment = getCurrentFragment()
            fragment.updateToolbarVisibility()
            Tracker.getInstance().trackScreen(this, fragment)
        } catch (e: Exception) {
            Logger.warn("MainActivity",
                    "Adjusting views for fragment failed", e)
        }

        return true
    }

    /**
     * Items are added in TAB_ constant order, so a navigation position equals the pager position
     * and the factory index.
     */
    private fun setupBottomNavigation() {
        val tabHomeItem = AHBottomNavigationItem(getString(R.string.home_tab_bar_title), R.drawable.home_icon)
        val tabPensionItem = AHBottomNavigationItem(getString(R.string.pension_tab_bar_title), R.drawable.pension_icon)
        val tabInsuranceItem = AHBottomNavigationItem(getString(R.string.insurance_tab_bar_title), R.drawable.insurance_icon)
        val tabPaymentsItem = AHBottomNavigationItem(getString(R.string.payments_tab_bar_title), R.drawable.payments_icon)
        val tabMoreItem = AHBottomNavigationItem(getString(R.string.more_tab_bar_title), R.drawable.more_icon)

        bottomNavigation!!.apply {
            addItem(tabHomeItem)
            addItem(tabPensionItem)
            addItem(tabInsuranceItem)
            addItem(tabPaymentsItem)
            addItem(tabMoreItem)

            setDefaultBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.blue_grey))
            setAccentColor(ContextCompat.getColor(this@MainActivity, R.color.menu_item_active))
            setInactiveColor(ContextCompat.getColor(this@MainActivity, R.color.menu_item_inactive))

            // The typeface is loaded from an asset path held in a string resource.
            setTitleTypeface(Typeface.createFromAsset(assets, getString(R.string.proxima_regular)))

            setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)

            setTitleTextSize(resources.getDimensionPixelSize(R.dimen.text_xxxsmall).toFloat(),
                    resources.getDimensionPixelSize(R.dimen.text_xxxsmall).toFloat())

            // Wired last, after the items exist, so every selection is routed through
            // onTabSelected.
            setOnTabSelectedListener { position, wasSelected -> onTabSelected(position, wasSelected) }
        }
    }

    /**
     * Back first pops the current tab's child stack. If that manager's state is already saved, the
     * pop is skipped and only reported. With an empty stack, the session handler gets onAppExit
     * before the default back behavior runs.
     */
    override fun onBackPressed() {
        val mainFragment = pagerAdapter!!.instantiateItem(viewPager!!,
                viewPager!!.currentItem) as MainFragment
        if (mainFragment.childFragmentManager.backStackEntryCount > 0) {
            if (!mainFragment.childFragmentManager.isStateSaved) {
                mainFragment.childFragmentManager.popBackStack()
            } else {
                Logger.report("MainActivity", "State already saved", IllegalStateException("State already saved"))
            }
        } else {
            App.getSessionHandler().onAppExit()

            super.onBackPressed()
        }
    }

    private fun selectTab(tab: Int) {
        // The second argument true makes the bar fire its tab listener, so the pager follows
        // through onTabSelected. A null bar is reported rather than thrown.
        bottomNavigation?.setCurrentItem(tab, true) ?: Logger.report("MainActivity", "bottomNavigation == null", NullPointerException("bottomNavigation == null"))
    }

    companion object {

        /**
         * Pager positions shared by the navigation items, the FragmentFactory and deep-link
         * handling. They must stay within 0 to 4, the range of TabsPagerAdapter.getCount.
         */
        private const val TAB_HOME = 0
        private const val TAB_PENSION = 1
        private const val TAB_INSURANCE = 2
        private const val TAB_PAYMENTS = 3
        private const val TAB_MORE = 4

        /**
         * A plain intent with no extras or flags; deep links arrive through other intents.
         */
        @JvmStatic
        fun createLaunchIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
