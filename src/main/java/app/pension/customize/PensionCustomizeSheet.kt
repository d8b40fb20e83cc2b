/*
 * Lets the user adjust a pension forecast from a bottom sheet: retirement age, payout form (sum,
 * rate or lifelong), and the mandatory and extra rate-pension periods. Every edit is written
 * straight into the owning PensionFragment, which acts as the shared state between the sheet and
 * the graph. The sheet only reads those values back into its seek bars and tabs. Age changes
 * trigger a throttled recalculation through saveValues, which turns on a loading state.
 * setPrognoseData later feeds fresh forecast data back in, rebinds everything and re-enables the
 * age bar. Reset only restores the projection's defaults into the fragment; a new graph is
 * requested only by the calculate button or an age change.
 */
package app.pension.customize

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.data.DataManager
import app.pension.data.FairDistribution
import app.pension.data.ForecastData
import app.pension.data.MemberProfile
import app.pension.data.PayoutType
import bindings.CustomizeGraphSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.solvinix.app.R
import dk.solvinix.app.ui.CustomizeGraphDetails
import dk.solvinix.app.ui.PensionFragment

class PensionCustomizeSheet(parent: PensionFragment? = null) : BottomSheetDialogFragment() {

    private var binding: CustomizeGraphSheetBinding? = null
    /**
     * Throws if called before onCreateView or after onDestroy has cleared binding, so every helper
     * that uses it must run only while the view exists.
     */
    private val requireBinding
        get() = binding!!

    /**
     * Set only through the constructor or bindFragment; nearly every method reads it, so it must
     * be initialised before onCreateView runs.
     */
    private lateinit var pensionFragment: PensionFragment

    init {
        if (parent != null) pensionFragment = parent
    }

    private var prognoseData: ForecastData? = null
    private var pensionSettings: MemberProfile? = null
    /**
     * True while reset pushes values into the seek bars, so the rate and extra listeners do not
     * copy those programmatic progress changes back into the fragment.
     */
    private var suppressUpdates = false

    /**
     * Wall-clock timestamps in milliseconds used by the age listener to throttle recalculation;
     * lastUpdateTime starts at 0, so the first age change always qualifies.
     */
    private var lastChangeTime : Long = 0;
    private var lastUpdateTime : Long = 0;
    private var updateDelayMs : Long = 500;
    /**
     * Runs the delayed recalculation on the UI thread; its pending callbacks are cleared in
     * onDestroyView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the framework recreates (rotation, restored process) has no fragment to edit.
        if (!::pensionFragment.isInitialized) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomizeGraphSheetBinding.inflate(inflater, container, false)

        // The forecast and profile are read once here; only the forecast is later replaced,
        // through setPrognoseData.
        val dataManager = DataManager.getDefault()
        prognoseData = dataManager.getPensionData()
        pensionSettings = dataManager.getForsideData()

        // The order matters: seek bar listeners are attached last, so the value pushes made by
        // bindFragment and applyFragmentValues before that do not run any listener. The second
        // bindFragment runs with listeners attached.
        setupInfoLinks()
        setupSheetButtons()
        setupCalculateButton()
        bindFragment()
        updateOptionVisibility()
        updatePaymentTabs()
        setupPaymentTabs()
        applyFragmentValues()
        initSeekBarEvents()
        bindFragment()

        return binding!!.root
    }



    private fun setupCalculateButton() {
        requireBinding.calculateGraphButton.setOnClickListener(this::onCalculateClicked)
    }

    /**
     * Sends the current fragment values for recalculation and closes the sheet; no other check
     * runs first.
     */
    private fun onCalculateClicked(v: View) {
        saveValues()
        dismiss()
    }

    /**
     * Only a false flag hides the payout and mandatory sections, while a null forecast or null
     * flag leaves them as they are. The extra section is shown when ekstraPensionFindes is true,
     * or when ekstraPensionFindesVedTabRate is true and the Rate tab is active.
     */
    private fun updateOptionVisibility() {
        if (prognoseData?.aldersForsikringFindes == false) {
            requireBinding.customizePaymentAsWrapper.visibility = View.GONE
        }
        if (prognoseData?.ratepensionObligatoriskFindes == false) {
            requireBinding.customizeMandatoryOptionWrapper.visibility = View.GONE
        }
        requireBinding.customizeExtraOptionWrapper.visibility =
                if (prognoseData?.ekstraPensionFindes == true) View.VISIBLE else View.GONE
        if (prognoseData?.ekstraPensionFindesVedTabRate == true && pensionFragment.savingsType == PayoutType.Rate) {
            requireBinding.customizeExtraOptionWrapper.visibility = View.VISIBLE
        }
    }

    /**
     * Pushes the fragment's projection values into the seek bars during reset. A null extra value
     * becomes 0 in the fragment, while the seek bar itself is limited by its min and max.
     */
    private fun applyDefaultValues() {
        val currentProjection = pensionFragment.projection
        //Age values
        requireBinding.customizeAgeOptionSeekbar.progress = currentProjection.alder.toInt()
        requireBinding.customizeAgeOptionSeekbar.min =
                pensionSettings?.tidligstePensionsalder?.toInt() ?: 60
        requireBinding.customizeAgeOptionSeekbar.max =
                pensionSettings?.senestePensionsalder?.toInt() ?: 80
        requireBinding.customizeAgeOptionValue.text =
                requireBinding.customizeAgeOptionSeekbar.progress.toString()

        //Rate pension
        pensionFragment.ratePension = currentProjection.obligatoriskRatePension.toInt()
        // The ranges are the forecast's, as in applyFragmentValues.
        requireBinding.customizeMandatoryOptionSeekbar.min = prognoseData?.garantiPeriodeMin ?: 10
        requireBinding.customizeMandatoryOptionSeekbar.max = prognoseData?.garantiperiodeMax ?: 30
        requireBinding.customizeMandatoryOptionSeekbar.progress = pensionFragment.ratePension
        requireBinding.customizeMandatoryOptionValue.text =
                requireBinding.customizeMandatoryOptionSeekbar.progress.toString()

        //Extra rate pension
        pensionFragment.extraRatePension = currentProjection.ekstraRatePension?.toInt() ?: 0
        requireBinding.customizeExtraOptionSeekbar.min = prognoseData?.garantiPeriodeMinEkstraPension ?: 10
        requireBinding.customizeExtraOptionSeekbar.max = prognoseData?.garantiPeriodeMaxEkstraPension ?: 30
        requireBinding.customizeExtraOptionSeekbar.progress = pensionFragment.extraRatePension
        requireBinding.customizeExtraOptionValue.text =
                requireBinding.customizeExtraOptionSeekbar.progress.toString()
    }

    /**
     * Wires the three option info icons and the savings info icon to open CustomizeGraphDetails
     * with a header and a description string.
     */
    private fun setupInfoLinks() {
        fun registerLink(link: ImageView, header: Int, content: Int) {
            link.setOnClickListener {
                val intent = CustomizeGraphDetails.companion.createIntent(context, getString(header), getString(content))
                startActivity(intent)
            }
        }
        registerLink(requireBinding.customizeAgeOptionLink,
                R.string.pension_overlay_header_age,
                R.string.pension_overlay_description_age)
        registerLink(requireBinding.customizeMandatoryOptionLink,
                R.string.pension_overlay_header_ratepension,
                R.string.pension_overlay_description_ratepension)
        registerLink(requireBinding.customizeExtraOptionLink,
                R.string.pension_overlay_header_extra_ratepension,
                R.string.pension_overlay_description_extra_ratepension)


        val onHeaderInfoClick = fun (header: String,content: String,view: View) {
            val intent = CustomizeGraphDetails.companion.createIntent(context, header, content)
            startActivity(intent)
        }

        var savingsHeader = getString(R.string.pension_overlay_header_age_savings)
        var savingsDescription = getString(R.string.pension_overlay_description_age_savings)
        // Compared case-insensitively: "over55" or "Under55" add the matching extra paragraph, and
        // an empty or other value leaves the description unchanged. Because the text depends on
        // the forecast, setPrognoseData calls this method again.
        var info55 = prognoseData?.info55 ?: ""

        if (info55.equals("Over55", true)) {
            savingsDescription += "\n\n" + getString(R.string.over55)
        } else if (info55.equals("Under55", true)) {
            savingsDescription += "\n\n" + getString(R.string.under55)
        }

        requireBinding.customizeSavingsOptionLink.setOnClickListener { view -> onHeaderInfoClick(savingsHeader, savingsDescription, view) }
    }


    /**
     * Optionally switches to another fragment, then replaces a non-positive period with the
     * forecast minimum (10 when unknown). For example, ratePension 0 with garantiPeriodeMin 12
     * becomes 12 before applyFragmentValues clamps it.
     */
    fun bindFragment(fragment: PensionFragment? = null) {
        if (fragment != null) {
            pensionFragment = fragment
        }
        if (pensionFragment.ratePension <= 0) {
            pensionFragment.ratePension = prognoseData?.garantiPeriodeMin ?: 10
        }
        if (pensionFragment.extraRatePension <= 0) {
            pensionFragment.extraRatePension = prognoseData?.garantiPeriodeMinEkstraPension ?: 10
        }

        applyFragmentValues()
        updatePaymentTabs()
    }

    /**
     * Wraps a lambda so it receives every progress change, whether it comes from the user or from
     * code.
     */
    private fun setSeekBarListener(seekBar: SeekBar, effect: (Int) -> Unit) {
        seekBar.setOnSeekBarChangeListener(SeekProgressListener(effect))
    }

    /**
     * Clamps both periods into the forecast's ranges, defaulting to 10..30, and writes the clamped
     * value back to the fragment. For example, ratePension 35 with garantiperiodeMax 30 is stored
     * and shown as 30. The age bar is bounded by the profile's earliest and latest ages,
     * defaulting to 60..80.
     */
    private fun applyFragmentValues() {

        //Age values
        requireBinding.customizeAgeOptionSeekbar.progress = pensionFragment.selectedAge
        requireBinding.customizeAgeOptionSeekbar.min = pensionSettings?.tidligstePensionsalder?.toInt() ?: 60
        requireBinding.customizeAgeOptionSeekbar.max = pensionSettings?.senestePensionsalder?.toInt() ?: 80
        requireBinding.customizeAgeOptionValue.text = pensionFragment.selectedAge.toString()

        val minRate = prognoseData?.garantiPeriodeMin ?: 10
        val maxRate = prognoseData?.garantiperiodeMax ?: 30
        val minEkstra = prognoseData?.garantiPeriodeMinEkstraPension ?: 10
        val maxEkstra = prognoseData?.garantiPeriodeMaxEkstraPension ?: 30

        //Rate pension
        pensionFragment.ratePension = when {
            pensionFragment.ratePension < minRate -> minRate
            pensionFragment.ratePension > maxRate -> maxRate
            else -> pensionFragment.ratePension
        }
        requireBinding.customizeMandatoryOptionSeekbar.min = minRate
        requireBinding.customizeMandatoryOptionSeekbar.max = maxRate
        requireBinding.customizeMandatoryOptionSeekbar.progress = pensionFragment.ratePension
        requireBinding.customizeMandatoryOptionValue.text = pensionFragment.ratePension.toString()

        //Extra rate pension
        pensionFragment.extraRatePension = when {
            pensionFragment.extraRatePension < minEkstra -> minEkstra
            pensionFragment.extraRatePension > maxEkstra -> maxEkstra
            else -> pensionFragment.extraRatePension
        }
        requireBinding.customizeExtraOptionSeekbar.min = minEkstra
        requireBinding.customizeExtraOptionSeekbar.max = maxEkstra
        requireBinding.customizeExtraOptionSeekbar.progress = pensionFragment.extraRatePension
        requireBinding.customizeExtraOptionValue.text = pensionFragment.extraRatePension.toString()
    }

    private fun initSeekBarEvents() {

        //Alder
        setSeekBarListener(requireBinding.customizeAgeOptionSeekbar) { progress: Int ->
            lastChangeTime = System.currentTimeMillis();

            // Recalculate at most once per updateDelayMs while the age is being changed
            val shouldUpdate = lastChangeTime - lastUpdateTime > updateDelayMs;
            Log.d("initSeekBarEvents","begin. Progress=" + progress + ". ShouldUpdate=" + shouldUpdate);

            pensionFragment.selectedAge = progress
            requireBinding.customizeAgeOptionValue.text = progress.toString()

            if (shouldUpdate) {
                lastUpdateTime = System.currentTimeMillis();

                mainHandler.postDelayed(
                        Runnable {
                            Log.d("initSeekBarEvents","in postdelayed");
                            // The age bar stays disabled and the spinner stays visible until
                            // setPrognoseData reverses both.
                            requireBinding.loading.visibility = View.VISIBLE;
                            saveValues()
                            requireBinding.customizeAgeOptionSeekbar.isEnabled = false
                        },
                        updateDelayMs
                )
            }
        }

        //Rate
        setSeekBarListener(requireBinding.customizeMandatoryOptionSeekbar) { progress: Int ->
            if (suppressUpdates) return@setSeekBarListener

            pensionFragment.ratePension = progress
            requireBinding.customizeMandatoryOptionValue.text = progress.toString()
        }

        //Extra
        setSeekBarListener(requireBinding.customizeExtraOptionSeekbar) { progress: Int ->
            if (suppressUpdates) return@setSeekBarListener

            pensionFragment.extraRatePension = progress
            requireBinding.customizeExtraOptionValue.text = progress.toString()
        }
    }


    /**
     * Clears all three tab backgrounds, then highlights the one matching the fragment's
     * savingsType, so exactly one tab is marked for each of the three payout types.
     */
    private fun updatePaymentTabs() {
        val sumTab = requireBinding.customizePaymentAsSum
        val rateTab = requireBinding.customizePaymentAsRate
        val lifeTab = requireBinding.customizePaymentAsLifelong
        val transparent = ResourcesCompat.getDrawable(resources, R.color.transparent, null)
        val targetDrawable = ResourcesCompat.getDrawable(resources, R.color.white, null)

        arrayOf(sumTab, rateTab, lifeTab).forEach { it.background = transparent }

        when (pensionFragment.savingsType) {
            PayoutType.Sum -> sumTab.background = targetDrawable
            PayoutType.Rate -> rateTab.background = targetDrawable
            PayoutType.Livrente -> lifeTab.background = targetDrawable
        }
    }


    private fun setupPaymentTabs() {
        val sumTab = requireBinding.customizePaymentAsSum
        val rateTab = requireBinding.customizePaymentAsRate
        val lifeTab = requireBinding.customizePaymentAsLifelong
        val transparent = ResourcesCompat.getDrawable(resources, R.color.transparent, null)
        val targetDrawable = ResourcesCompat.getDrawable(resources, R.color.white, null)

        // Every tab gets its own listener that holds the same shared tabs, drawables and rate, sum
        // and lifelong references, so onPaymentTabClicked can tell the tabs apart by identity.
        val allTabs = arrayOf(sumTab, rateTab, lifeTab)
        for (view in allTabs) {
            view.setOnClickListener(PaymentTabClickListener(this, view, rateTab, allTabs, targetDrawable, sumTab, lifeTab, transparent))
        }
    }

    /**
     * Updates the section visibility for the clicked tab, moves the highlight, and stores the
     * matching payout type in the fragment. No recalculation is triggered here.
     */
    private fun onPaymentTabClicked(
        tab: TextView,
        rate: TextView,
        tabs: Array<TextView>,
        targetDrawable: Drawable?,
        sum: TextView,
        lifeTab: TextView,
        transparent: Drawable?,
    ) {
        updateTabVisibility(tab, rate)

        tabs.forEach { it.background = transparent }

        tab.background = targetDrawable
        if (tab == sum) {
            pensionFragment.savingsType = PayoutType.Sum
        } else if (tab == rate) {
            pensionFragment.savingsType = PayoutType.Rate
        } else if (tab == lifeTab) {
            pensionFragment.savingsType = PayoutType.Livrente
        }
    }



    private fun setupSheetButtons() {
        requireBinding.customizeOverlayClose.setOnClickListener(this::onCancelClicked)
        requireBinding.customizeOverlayReset.setOnClickListener(this::onResetClicked)
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    /**
     * The extra section is hidden first, and updateOptionVisibility shows it again only if the
     * forecast and the reset payout type allow it.
     */
    private fun onResetClicked(v: View) {


        requireBinding.customizeExtraOptionWrapper.visibility = View.GONE
        suppressUpdates = true

        // resetToDefaults must run before applyDefaultValues and updatePaymentTabs, because both
        // read the fragment values it restores.
        resetToDefaults()
        applyDefaultValues()
        updatePaymentTabs()
        updateOptionVisibility()



        suppressUpdates = false
    }

    /**
     * Copies the projection's age, payout type (Sum when null), mandatory period and extra period
     * (10 when null) into the fragment.
     */
    private fun resetToDefaults() {
        val default = pensionFragment.projection
        pensionFragment.selectedAge = default.alder.toInt()
        pensionFragment.savingsType = default.aldersopsparing ?: PayoutType.Sum
        pensionFragment.ratePension = default.obligatoriskRatePension.toInt()
        pensionFragment.extraRatePension = default.ekstraRatePension?.toInt() ?: 10
    }



    /**
     * On the Rate tab a missing flag counts as available, so only an explicit false hides a
     * section. On the other tabs a section appears only when its flag is explicitly true.
     */
    private fun updateTabVisibility(clickedView: TextView, rate: TextView) {
        if (clickedView == rate) {
            requireBinding.customizeMandatoryOptionWrapper.visibility =
                    if (prognoseData?.ratepensionOblFindesVedTabRate == false) View.GONE else View.VISIBLE
            requireBinding.customizeExtraOptionWrapper.visibility =
                    if (prognoseData?.ekstraPensionFindesVedTabRate != false) View.VISIBLE else View.GONE
        } else {
            requireBinding.customizeMandatoryOptionWrapper.visibility =
                    if (prognoseData?.ratepensionObligatoriskFindes == true) View.VISIBLE else View.GONE
            requireBinding.customizeExtraOptionWrapper.visibility =
                    if (prognoseData?.ekstraPensionFindes == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds the request from the four values currently held by the fragment, after switching the
     * graph into its loading state.
     */
    private fun saveValues() {
        pensionFragment.showLoadingGraph()
        pensionFragment.onProjectionUpdated(
                FairDistribution(
                        pensionFragment.selectedAge,
                        pensionFragment.savingsType,
                        pensionFragment.ratePension,
                        pensionFragment.extraRatePension))
    }

    /**
     * Forwards only onProgressChanged; start and stop of touch tracking are ignored.
     */
    class SeekProgressListener(
            var listener : (Int) -> Unit
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            listener(progress)
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * Holds everything onPaymentTabClicked needs, so one instance per tab can forward its click to
     * the sheet.
     */
    class PaymentTabClickListener(
            var parent: PensionCustomizeSheet,
            var tab: TextView,
            var rate: TextView,
            var tabs: Array<TextView>,
            var targetDrawable: Drawable?,
            var sum: TextView,
            var lifeTab: TextView,
            var transparent: Drawable?,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            parent.onPaymentTabClicked(
                    tab,
                    rate,
                    tabs,
                    targetDrawable,
                    sum,
                    lifeTab,
                    transparent)
        }
    }


    override fun onStart() {
        super.onStart()
        // The sheet's root view sits inside the bottom sheet container, and setting that
        // container's behavior to expanded opens the sheet at full height instead of peeking.
        val dialog = requireView().parent as View
        val behavior = BottomSheetBehavior.from(dialog)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Ignored when the view does not exist, so data that arrives before onCreateView or after
     * onDestroy is dropped. Otherwise it rebuilds the links, values and visibility from the new
     * forecast and ends the loading state that the age runnable started.
     */
    fun setPrognoseData(data: ForecastData) {
        if (binding == null) return

        prognoseData = data
        setupInfoLinks()
        bindFragment()
        updateOptionVisibility()

        requireBinding.loading.visibility = View.GONE
        requireBinding.customizeAgeOptionSeekbar.isEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing binding here makes setPrognoseData return early once the fragment is destroyed.
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending age recalculation, so its runnable never reaches requireBinding after
        // the view is gone.
        mainHandler.removeCallbacksAndMessages(null)
    }

}
