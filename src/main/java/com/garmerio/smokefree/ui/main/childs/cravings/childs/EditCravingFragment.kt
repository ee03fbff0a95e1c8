/*
 * A form screen that creates a new craving record or edits one passed in through the navigation
 * arguments, then saves it through the shared view model. Once the account arrives, its observer
 * rebuilds the three tag chip groups and fills the form from the passed craving. Chip listeners
 * keep the three index lists in step with the checked chips, and the location switch fills the
 * location and address fields through the tracker and the address mapper. On save, checkAndSave
 * validates the smoked answer and count, may ask whether someone else smoked, and save builds the
 * entity and leaves the screen.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar.LENGTH_LONG
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.constants.ConstantsCraving
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.databinding.FragmentMainCravingsAddBinding
import com.garmerio.smokefree.tools.extensions.changeVisibility
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.tools.utils.CravingsUtils
import com.garmerio.smokefree.tools.utils.LocationTracker
import com.garmerio.smokefree.ui.custom.dialogs.BaseBottomSheetDialog
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.childs.cravings.mapper.LocationAddressMapper
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The layout id is passed to the parent, but onCreateView inflates its own view, so the binding is
 * ready before onViewCreated uses it.
 */
class EditCravingFragment : MainFragment(R.layout.fragment_main_cravings_add) {
    /**
     * Assigned in onCreateView. Reading it earlier throws, because it is lateinit.
     */
    lateinit var binding: FragmentMainCravingsAddBinding
    private val cravingViewModel: CravingsViewModel by sharedViewModel()
    private val locationAddressMapper: LocationAddressMapper by inject()
    /**
     * Stays false until the account observer fires. It decides whether chips can be checked and
     * whether the someone-smoked question is asked.
     */
    private var _isPro = false
    private val analyticsTracker: ScreenViewAnalyticsTracker by inject()

    /**
     * Each list holds the positions of the checked chips in its group, not resource ids. The chip
     * listeners in setup add and remove entries, and save passes the lists unchanged into the
     * entity.
     */
    private val _feelings: ArrayList<Int> = ArrayList()
    private val _doing: ArrayList<Int> = ArrayList()
    private val _with: ArrayList<Int> = ArrayList()

    /**
     * A new craving keeps the time the screen was created. An edited one takes its stored date in
     * the account observer.
     */
    private var _date = Timestamp.now()
    /**
     * Null means no location is saved. It is set by updateAddressFrom or by the edited craving,
     * and cleared when the switch is turned off.
     */
    private var _location: GeoPoint? = null
    /**
     * Null for a new craving. It is copied onto the entity in save.
     */
    private var _documentId: String? = null
    /**
     * Created at the end of onViewCreated, so any earlier calls through ?. do nothing.
     */
    private var locationTracker: LocationTracker? = null
    /**
     * Taken from the account status. Only an explicit true sends the lapse flag back in save;
     * false or null just navigates up.
     */
    private var shouldChangeQuitDate: Boolean? = true

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult to tell this location request apart
         * from others.
         */
        private const val MY_PERMISSION_LOCATION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMainCravingsAddBinding.bind(
            inflater.inflate(R.layout.fragment_main_cravings_add, container, false)
        )
        return binding.root
    }

    override fun onPause() {
        // Updates stop on every pause. Turning the switch on again is what asks for a location
        // again.
        requireActivity().closeKeyboard()
        locationTracker?.stopListeningForLocationUpdates()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            MY_PERMISSION_LOCATION -> {
                // An empty permissions array, as delivered when the request is interrupted, leaves
                // the switch as it is.
                if (permissions.isNotEmpty()) {
                    if (isLocationPermissionGranted()) {
                        startCapturingLocation()
                    } else {
                        // Unchecking the switch runs its listener, which clears the location and
                        // shows the no-location text before the error dialog opens.
                        binding.editCravingLocationSwitch.isChecked = false
                        displayLocationPermissionError()
                    }
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doSilently {
            analyticsTracker.analytics.logScreenViewEvent("craving_detail")
        }

        ViewCompat.setAccessibilityPaneTitle(view, getString(R.string.edit_craving_pane_title))

        // This runs on every account emission. Each run rebuilds the chip groups with setup and
        // then, when a craving was passed, checks chips again with init, so setup must come first
        // for init to find the chips.
        cravingViewModel.observeAccount().observe(viewLifecycleOwner) { account ->
            if (account != null) {
                _isPro = account.status.isPro
                shouldChangeQuitDate = account.status.shouldChangeQuitDate
                // A missing flag counts as false.
                val shouldSeePurchase = account.status.shouldSeePurchase ?: false

                // Pro accounts get the drawables cleared from the three section titles.
                if (_isPro) {
                    binding.editCravingFeelingTitle.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    binding.editCravingDoingTitle.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    binding.editCravingWithTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                // The three groups are shown and built only when purchase is offered or the
                // account is pro; otherwise they stay hidden and empty.
                setCravingFeelingGroupVisibility(shouldSeePurchase || _isPro)

                if (shouldSeePurchase || _isPro) {
                    // The category argument (0, 1, 2) picks both the tag strings and the special
                    // click rules inside setup. The last argument is _isPro, so only pro accounts
                    // can actually check chips.
                    setup(
                        binding.editCravingFeeling,
                        ConstantsCraving.FEELING.asList(),
                        0,
                        _feelings,
                        _isPro
                    )
                    setup(
                        binding.editCravingDoing,
                        ConstantsCraving.DOING.asList(),
                        1,
                        _doing,
                        _isPro
                    )
                    setup(
                        binding.editCravingWith,
                        ConstantsCraving.WITH.asList(),
                        2,
                        _with,
                        _isPro
                    )
                }

                if (EditCravingFragmentArgs.fromBundle(requireArguments()).isFromShortcut) {
                    doSilently {
                        analyticsTracker.analytics.logEventWithParams("shortcuts_cravings")
                    }
                }

                // With no craving argument, the form keeps its defaults and saving creates a new
                // record.
                EditCravingFragmentArgs.fromBundle(requireArguments()).craving?.let { craving ->
                    binding.editCravingDesireSlider.progress = craving.severity.toInt()

                    craving.didSmoke?.let { didSmoke ->
                        val btnDidSmokeCurrentId =
                            if (didSmoke) R.id.btn_did_smoke_yes else R.id.btn_did_smoke_no
                        // The button is checked only when it is not already the checked one, so
                        // the group's listener is not fired again for nothing.
                        if (btnDidSmokeCurrentId != binding.editCravingDidSmoke.checkedButtonId) {
                            binding.editCravingDidSmoke.findViewById<MaterialButton>(
                                btnDidSmokeCurrentId
                            )?.isChecked =
                                true
                        }
                    }
                    // The stored float count is cut down to a whole number for display; for
                    // example 2.0 shows as "2".
                    binding.editCravingSmokingCount.setData(craving.smokedCount.toInt().toString())

                    init(binding.editCravingFeeling, craving.feelings)
                    init(binding.editCravingDoing, craving.occupations)
                    init(binding.editCravingWith, craving.environments)

                    _date = craving.date
                    binding.editCravingComment.editText?.setText(craving.notes)
                    _documentId = craving.documentId
                    // When editing, the switch is disabled so the user cannot change the stored
                    // location.
                    binding.editCravingLocationSwitch.isEnabled = false
                    craving.location?.let {
                        binding.editCravingLocationSwitch.isChecked = true
                        _location = it
                        binding.editCravingLocation.text = craving.address
                    }
                }
            }
        }
        // The count field is visible only while "yes" is checked, and hidden when "no" or nothing
        // is checked.
        binding.editCravingDidSmoke.addOnButtonCheckedListener { group, _, _ ->
            binding.editCravingSmokingCount.changeVisibility(
                group.checkedButtonId == R.id.btn_did_smoke_yes
            )
        }

        // Turning the switch on starts a location lookup. Turning it off drops the point and
        // resets the address text.
        binding.editCravingLocationSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                startCapturingLocation()
            } else {
                _location = null
                binding.editCravingLocation.text = getString(R.string.edit_craving_no_location)
            }
        }

        // The non-breaking space keeps the asterisk on the same line as the label.
        val text = getString(R.string.edit_craving_did_smoke) + "\u00A0*"
        val ss = SpannableString(text)
        val ckr = ContextCompat.getColor(requireContext(), R.color.light_red)
        // Only the last character, the asterisk, is colored. For a text of length n, the span
        // covers [n-1, n).
        ss.setSpan(
            ForegroundColorSpan(ckr),
            ss.length - 1,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.txtDidSmoke.text = ss

        // Screen readers hear "(required)" instead of the colored asterisk.
        val description =
            getString(R.string.edit_craving_did_smoke) + " (" + getString(R.string.required) + ")"
        binding.txtDidSmoke.contentDescription = description

        binding.btnSave.setOnClickListener {
            // The second argument receives _isPro. Inside checkAndSave it controls whether the
            // someone-smoked dialog can appear.
            checkAndSave(binding.editCravingDidSmoke, _isPro)
        }

        locationTracker = LocationTracker(requireContext())
    }

    private fun checkAndSave(group: MaterialButtonToggleGroup, shouldSeePurchase: Boolean) {
        // -1 means neither yes nor no is checked, so nothing is saved.
        if (group.checkedButtonId == -1) {
            Snackbar
                .make(group, group.resources.getText(R.string.edit_craving_choose_did_smoke), LENGTH_LONG)
                .show()
        } else {
            val didSmoke = binding.editCravingDidSmoke.checkedButtonId == R.id.btn_did_smoke_yes
            // A blank or non-numeric count becomes 0, so answering yes with an empty field is
            // rejected just below.
            val smokedCount = binding.editCravingSmokingCount.getData().toFloatOrNull() ?: 0f
            if (didSmoke && smokedCount == 0f) {
                Snackbar
                    .make(group, group.resources.getText(R.string.edit_craving_enter_count), LENGTH_LONG)
                    .show()
            } else {
                // The question is asked only when at least one "with" tag is chosen and the first,
                // exclusive tag is not among them. For example [2] asks, while [0] or [] saves at
                // once with someoneDidSmoke false.
                if (shouldSeePurchase && _with.isNotEmpty() && !_with.contains(0)) {
                    showSomeoneSmokedDialog(didSmoke, smokedCount)
                } else {
                    save(didSmoke, smokedCount, false, shouldChangeQuitDate)
                }

                // The lapse event is logged as soon as validation passes, even when the dialog is
                // still waiting for an answer.
                if (didSmoke) {
                    doSilently {
                        analyticsTracker.analytics.logScreenViewEvent("lapsed")
                    }
                }
            }
        }
    }

    private fun displayLocationPermissionError() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.location_permission_title)
        builder.setMessage(R.string.location_permission_message)
        builder.setPositiveButton(R.string.settings) { _, _ ->
            val settingsIntent =
                Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The settings page is opened for the hard-coded package name, not for the running
            // context's package.
            settingsIntent.data = Uri.fromParts("package", "com.garmerio.smokefree", null)
            startActivity(settingsIntent)
        }

        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }

        builder.show()
    }

    private fun startCapturingLocation() {
        if (isLocationPermissionGranted()) {
            // When the tracker has no location, nothing changes and the address text stays as it
            // was.
            locationTracker?.getLocation()?.let {
                updateAddressFrom(it)
            }
        } else {
            // Both permissions are requested together because isLocationPermissionGranted needs
            // both of them.
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ),
                MY_PERMISSION_LOCATION,
            )
        }
    }

    private fun isLocationPermissionGranted(): Boolean {
        val coarseLocation = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val fineLocation = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Coarse permission alone counts as not granted.
        return coarseLocation && fineLocation
    }

    /**
     * The point is stored at once, so saving right away keeps the coordinates even before the
     * address text arrives.
     */
    private fun updateAddressFrom(location: Location) {
        val gp = GeoPoint(location.latitude, location.longitude)
        _location = gp

        // Address lookup runs on the IO dispatcher, and the text is set back on the main thread. A
        // null address becomes an empty label, and that label text is what save stores as the
        // address.
        lifecycleScope.launch(Dispatchers.IO) {
            val textAddress = locationAddressMapper.getAddressFrom(gp)

            lifecycleScope.launch(Dispatchers.Main) {
                binding.editCravingLocation.text = textAddress ?: ""
            }
        }
    }

    /**
     * Checks the chips whose positions are listed. Negative or out-of-range positions are skipped;
     * for example, [1, 7] with five chips checks only chip 1. Each check also runs the chip's
     * listener from setup.
     */
    private fun init(chipGroup: ChipGroup, selected: ArrayList<Int>) {
        for (i in selected) {
            val chip: Chip? = if (i < 0) {
                null
            } else {
                chipGroup.children.elementAtOrNull(i) as Chip?
            }

            chip?.let {
                it.isChecked = true
            }
        }
    }

    /**
     * Rebuilds a chip group from scratch, one chip per converted tag, where a chip's position in
     * the group is the index stored in selected.
     */
    private fun setup(
        chipGroup: ChipGroup,
        items: List<Int>,
        category: Int,
        selected: ArrayList<Int>,
        shouldSeePurchase: Boolean,
    ) {
        chipGroup.removeAllViews()

        val convertedItems = CravingsUtils.getTagResources(requireContext(), items, category)

        for ((index, item) in convertedItems.withIndex()) {
            val chip = Chip(requireContext())
            chip.text = item
            chip.isCheckable = true
            // Set before the listener is attached, so resetting the chip does not touch selected.
            chip.isChecked = false

            chip.checkedIcon = null

            chip.setChipBackgroundColorResource(R.color.background_light)
            chip.setTextColor(
                chip.resources.getColor(
                    R.color.primary_text_dark,
                    chip.resources.newTheme()
                )
            )

            // Without access, any check is reverted and the pro dialog is shown, so selected stays
            // unchanged. The chip group checks a chip again when it is unchecked within its own
            // check, so the check is reverted once the group is done with it.
            chip.setOnCheckedChangeListener { view, isChecked ->
                if (!shouldSeePurchase) {
                    if (isChecked) {
                        view.post { view.isChecked = false }
                        this.showProTriggersDialog()
                    }
                } else {
                    if (isChecked) {
                        // selected is changed only here and at the remove below, which keeps it
                        // equal to the set of checked chip positions.
                        selected.add(index)
                        chip.setChipBackgroundColorResource(R.color.brand_primary_mid)
                        chip.setTextColor(
                            chip.resources.getColor(
                                R.color.brand_greyscale_lightest,
                                chip.resources.newTheme()
                            )
                        )
                    } else {
                        // On a list of Int, this removes the first entry equal to index, not the
                        // entry at that position.
                        selected.remove(index)
                        chip.setChipBackgroundColorResource(R.color.background_light)
                        chip.setTextColor(
                            chip.resources.getColor(
                                R.color.primary_text_dark,
                                chip.resources.newTheme()
                            )
                        )
                    }
                }
            }

            // Click listeners react only to user taps, so the checks made by init do not open
            // dialogs or clear other chips.
            when (category) {
                1 -> {
                    // Checking the fifth "doing" tag opens the driving dialog.
                    if (index == 4) {
                        chip.setOnClickListener {
                            if (chip.isChecked) {
                                showDrivingDialog()
                            }
                        }
                    }
                }

                2 -> {
                    when (index) {
                        0 -> {
                            chip.setOnClickListener {
                                if (chip.isChecked) {
                                    // Unchecking the other chips runs their checked listeners,
                                    // which remove their indices from selected.
                                    chipGroup.children.forEach { child ->
                                        if (child is Chip && child != chip) {
                                            child.isChecked = false
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            // Any other option clears the first one
                            chip.setOnClickListener {
                                if (chip.isChecked) {
                                    (chipGroup.children.first() as Chip).isChecked = false
                                }
                            }
                        }
                    }
                }
            }

            chipGroup.addView(chip)
        }
    }

    private fun showDrivingDialog() {
        BaseBottomSheetDialog(
            _titleId = R.string.edit_craving_severity_info_title,
            _messageId = R.string.edit_craving_severity_info_text,
            _positiveButtonTitleId = R.string.ok,
            _positiveButtonClick = null,
            canBeCancelled = true,
        ).show(childFragmentManager, "Driving dialog")
    }

    private fun showProTriggersDialog() {
        BaseBottomSheetDialog(
            _titleId = R.string.triggers_title,
            _messageId = R.string.triggers_info_text,
            _positiveButtonTitleId = R.string.ok,
            _positiveButtonClick = null,
            canBeCancelled = true,
        ).show(childFragmentManager, "Pro feature dialog")
    }

    /**
     * Both answers save the same data and differ only in the someoneDidSmoke flag: yes passes
     * true, no passes false.
     */
    private fun showSomeoneSmokedDialog(didSmoke: Boolean, smokingCount: Float) {
        val dialog =
            BaseBottomSheetDialog(
                BaseBottomSheetDialog.DialogType.DEFAULT,
                null,
                R.string.edit_craving_someone_smoked,
                null,
                R.string.answer_yes,
                { save(didSmoke, smokingCount, true, shouldChangeQuitDate) },
                false,
                R.string.answer_no,
                { save(didSmoke, smokingCount, false, shouldChangeQuitDate) },
                true
            )

        dialog.show(childFragmentManager, "Someone smoked dialog")
    }

    /**
     * Shows or hides the three tag sections and the divider together.
     */
    fun setCravingFeelingGroupVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) VISIBLE else GONE
        binding.editCravingFeelingTitle.visibility = visibility
        binding.editCravingFeeling.visibility = visibility
        binding.editCravingDoingTitle.visibility = visibility
        binding.editCravingDoing.visibility = visibility
        binding.editCravingWithTitle.visibility = visibility
        binding.editCravingWith.visibility = visibility
        binding.editCravingDivider2.visibility = visibility
    }

    /**
     * The shouldChangeQuitDate parameter hides the field of the same name. Every caller in this
     * class passes the field explicitly.
     */
    fun save(
        didSmoke: Boolean,
        smokedCount: Float,
        someoneDidSmoke: Boolean,
        shouldChangeQuitDate: Boolean? = true
    ) {
        // The entity is built from the current form state. The location text is saved as shown,
        // including the no-location text when the switch is off.
        val craving = CravingEntity(
            "",
            _date,
            binding.editCravingDesireSlider.progress.toFloat(),
            _location,
            binding.editCravingComment.editText?.text?.toString(),
            binding.editCravingLocation.text.toString(),
            didSmoke,
            someoneDidSmoke,
            smokedCount,
            _feelings,
            _doing,
            _with,
        ).apply {
            // Set after construction. A non-null id stands for an edit of an existing record, and
            // null for a new one.
            documentId = _documentId
        }

        cravingViewModel.saveCraving(craving)

        // After a lapse with quit-date change enabled, the flag is written into the previous back
        // stack entry's saved state, so that screen can read it once this one is popped.
        if (didSmoke && shouldChangeQuitDate == true) {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "fromLapsedCraving",
                true
            )
            findNavController().popBackStack()
        } else {
            navigateUp()
        }
    }
}
