/*
 * Lets the user pick a postal address in three ways: typing into a search field that offers
 * predictions, using the device's current location, or entering it by hand. Typed text goes to the
 * view model for predictions, and a chosen prediction is resolved to a full Address, which is
 * passed to the manual-address screen for confirmation. The location path depends on permission:
 * fine location shows the exact address as a tappable line, while coarse location puts the
 * approximate address into the search field and searches it. While the search field has text, the
 * location and manual-entry views are moved to the bottom of the layout. A global layout listener
 * keeps the suggestion drop-down sized to fill the gap above them.
 */
package uk.co.zennevan.ziffit.address

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import com.selbevel.designsystem.R as DesignR
import java.util.Date
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.location.model.AddressPredictionDetail
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentAddressBinding
import uk.co.zennevan.ziffit.extension.dismissKeyboard
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.dpToPx
import uk.co.zennevan.ziffit.extension.hasPermission
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.extension.updateMargins
import uk.co.zennevan.ziffit.util.EspressoIdlingResource
import uk.co.zennevan.ziffit.util.LocationPermissionListener
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.baseview.BaseFragment

/**
 * Implements LocationPermissionListener so that a permission already held and one just granted
 * both reach the same three callbacks.
 */
class AddressFragment : BaseFragment<AddressViewModel, FragmentAddressBinding>(
    AddressViewModel::class.java
), LocationPermissionListener {

    /**
     * Navigation arguments; addressEntryButtonTitle is forwarded to the manual-address screen on
     * every route that leads there.
     */
    private val args: AddressFragmentArgs by navArgs()

    /**
     * Created in configureSearchComponent during onViewCreated; search results are assigned to it,
     * so no search may run before that point.
     */
    private lateinit var adapter: AddressPredictionsAdapter

    /**
     * Runs after every layout pass, so the drop-down height follows each visibility or constraint
     * change. An IllegalArgumentException from setDropDownHeight is swallowed and the previous
     * height stays.
     */
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        try {
            setDropDownHeight()
        } catch (ex: IllegalArgumentException) { }
    }

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressBinding {
        return FragmentAddressBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackScreen("SelectAddress")

        // Scoping to the activity shares this view model and its LiveData with other fragments of
        // the same activity, and it outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity())[AddressViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an empty set of top-level destinations the toolbar shows an Up arrow everywhere.
        // When the nav controller has nothing to pop, the fallback finishes the activity and
        // returns true to mark the event handled.
        val appBarConfiguration = AppBarConfiguration
            .Builder(setOf())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                requireActivity().finish()
                true
            }
            .build()

        binding.toolbar.setupWithNavController(findNavController(), appBarConfiguration)

        binding.buttonManual.initLinkStyle(R.string.action_enter_manually)
        // Opens manual entry with no prefilled address, only the button title.
        binding.buttonManual.setOnClickListener {
            dismissKeyboard()
            val action = AddressFragmentDirections.actionAddressToAddressManual()
                .also { it.addressEntryButtonTitle = args.addressEntryButtonTitle }
            navigate(action)
        }

        binding.textNoLocationResult.text = getString(R.string.error_no_location_result)
        binding.buttonUseMyLocation.initLinkStyle(R.string.action_use_my_current_location)
        binding.buttonUseMyLocation.setOnClickListener {
            handleLocationPermission()
        }

        binding.textNoLocationResult.text = getString(R.string.error_no_location_result)

        // Paired with the removal in onDestroyView.
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)

        configureSearchComponent()
    }

    override fun onDestroyView() {
        // Removed before super so it no longer runs setDropDownHeight against a view hierarchy the
        // fragment has let go.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        super.onDestroyView()
    }

    private fun configureSearchComponent() {
        adapter = AddressPredictionsAdapter(
            requireContext(),
            R.layout.item_one_line_selectable,
            R.id.text_line1
        )

        // Blank input, such as cleared text, restores the upper layout without querying. Non-blank
        // input starts a search and moves the location views down so the drop-down can use the
        // space.
        binding.fieldSearch.setAdapter(
            addressPredictionsAdapter = adapter,
            onTextChangeAfterThresholdListener = { input ->
                if (input.isNullOrBlank()) {
                    updateLayout(false)
                } else {
                    search(input)
                    updateLayout(true)
                }
            },
            onItemSelect = { detail ->
                getAddress(detail)
            }
        )
    }

    private fun displayLoading() {
        binding.progressLookup.visibility = View.VISIBLE
        binding.buttonManual.visibility = View.GONE

        announceForAccessibility(requireContext(), AddressFragment::class.java, DesignR.string.content_desc_loading)
    }

    private fun getAddress(detail: AddressPredictionDetail) {
        // Each call increments the idling counter once and only a Success or Error decrements it,
        // so Espresso waits until the lookup settles.
        EspressoIdlingResource.increment()

        val addressLiveData = viewModel.getAddress(detail.addressDetailsId)
        addressLiveData.observe(viewLifecycleOwner) { status ->
            when(status) {
                is Resource.Loading -> {
                    displayLoading()
                }
                is Resource.Success -> {
                    // Observers are dropped at the first final state, so a later emission cannot
                    // navigate or show a snackbar a second time.
                    addressLiveData.removeObservers(viewLifecycleOwner)

                    hideLoading()
                    dismissKeyboard()

                    navigateToAddressManual(status.data)

                    EspressoIdlingResource.decrement()
                }
                is Resource.Error -> {
                    addressLiveData.removeObservers(viewLifecycleOwner)

                    hideLoading()
                    dismissKeyboard()

                    displayErrorSnackbar(status.error)

                    EspressoIdlingResource.decrement()
                }
            }
        }
    }

    /**
     * Priority order: a resolved address line wins, then the use-my-location button, then the
     * no-result message. The result is the view the drop-down must stop above.
     */
    private fun getVisibleLocationView(): View {
        return when {
            binding.textLocation.isVisible -> binding.textLocation
            binding.buttonUseMyLocation.isVisible -> binding.buttonUseMyLocation
            else -> binding.textNoLocationResult
        }
    }

    /**
     * Fine permission is checked first, so it wins when both are held. If neither is held, both
     * are requested and the launcher's callback picks the outcome.
     */
    private fun handleLocationPermission() {
        val hasFinePermission = requireContext()
            .hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        val hasCoarsePermission = requireContext()
            .hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)

        if (hasFinePermission || hasCoarsePermission) {
            if (hasFinePermission) {
                onGrantedFinePermission()
            } else {
                onGrantedCoarsePermission()
            }
        } else {
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            )
        }
    }

    private fun hideLoading() {
        binding.progressLookup.visibility = View.GONE
        binding.buttonManual.visibility = View.VISIBLE
    }

    /**
     * exact decides how a found location is used. Any state other than Success or Error, such as
     * loading, shows the progress bar. An error replaces the button with the no-result message.
     */
    private fun lookupLocation(exact: Boolean) {
        val locationLiveData = viewModel.provideCurrentLocation()
        locationLiveData.observe(viewLifecycleOwner) { status ->
            when(status) {
                is Resource.Success -> {
                    binding.progressLocation.visibility = View.GONE
                    if (exact) {
                        showExactLocation(status.data)
                    } else {
                        searchForApproximateLocation(status.data)
                    }
                }
                is Resource.Error -> {
                    binding.progressLocation.visibility = View.GONE
                    binding.buttonUseMyLocation.visibility = View.GONE
                    binding.textNoLocationResult.visibility = View.VISIBLE
                }
                else -> binding.progressLocation.visibility = View.VISIBLE
            }
        }
    }

    /**
     * TOP constraints are cleared first so each view keeps a single vertical anchor. The chain
     * then builds from the parent's bottom: manual button at the bottom, no-result text above it,
     * location text above that, and use-my-location on top. This keeps the upper layout's order
     * while leaving the space under the search field free.
     */
    private fun moveLocationViewsToBottom() {
        with(binding) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            constraintSet.clear(buttonUseMyLocation.id, ConstraintSet.TOP)
            constraintSet.clear(textNoLocationResult.id, ConstraintSet.TOP)
            constraintSet.clear(textLocation.id, ConstraintSet.TOP)
            constraintSet.clear(buttonManual.id, ConstraintSet.TOP)
            constraintSet.connect(buttonManual.id, ConstraintSet.BOTTOM, constraintLayout.id, ConstraintSet.BOTTOM)
            constraintSet.connect(textNoLocationResult.id, ConstraintSet.BOTTOM, buttonManual.id, ConstraintSet.TOP)
            constraintSet.connect(textLocation.id, ConstraintSet.BOTTOM, textNoLocationResult.id, ConstraintSet.TOP)
            constraintSet.connect(buttonUseMyLocation.id, ConstraintSet.BOTTOM, textLocation.id, ConstraintSet.TOP)
            constraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * Mirror of moveLocationViewsToBottom. BOTTOM constraints are cleared and the same four views
     * are chained downward from the search field's bottom edge.
     */
    private fun moveLocationViewsUp() {
        with(binding) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            constraintSet.clear(buttonUseMyLocation.id, ConstraintSet.BOTTOM)
            constraintSet.clear(textNoLocationResult.id, ConstraintSet.BOTTOM)
            constraintSet.clear(textLocation.id, ConstraintSet.BOTTOM)
            constraintSet.clear(buttonManual.id, ConstraintSet.BOTTOM)
            constraintSet.connect(buttonUseMyLocation.id, ConstraintSet.TOP, fieldSearch.id, ConstraintSet.BOTTOM)
            constraintSet.connect(textNoLocationResult.id, ConstraintSet.TOP, buttonUseMyLocation.id, ConstraintSet.BOTTOM)
            constraintSet.connect(textLocation.id, ConstraintSet.TOP, textNoLocationResult.id, ConstraintSet.BOTTOM)
            constraintSet.connect(buttonManual.id, ConstraintSet.TOP, textLocation.id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * Carries both the resolved address and the button title, unlike the plain manual-entry
     * button.
     */
    private fun navigateToAddressManual(address: Address) {
        val action = AddressFragmentDirections.actionAddressToAddressManual()
            .also { it.address = address }
            .also { it.addressEntryButtonTitle = args.addressEntryButtonTitle }

        navigate(action)
    }

    private fun search(string: String) {
        // Timestamp taken when this query starts and paired with whatever that query returns, so
        // the adapter gets each result set labelled with the time its query was issued. Loading
        // states are ignored.
        var debounceTime = Date().time

        val addressPredictionLiveData = viewModel.getAddressPredictions(string)
        addressPredictionLiveData.observe(viewLifecycleOwner) { status ->
            when(status) {
                is Resource.Success -> {
                    val predictions = debounceTime to status.data
                    adapter.addressPredictions = predictions
                }
                is Resource.Error -> {
                    // A failed query still sends an empty list under its timestamp, clearing the
                    // old suggestions.
                    adapter.addressPredictions = debounceTime to emptyList()
                }
                else -> Unit
            }
        }
    }

    /**
     * A coarse fix yields only an approximate address, so it is offered as search text rather than
     * as a final choice. The search is started directly after the field is filled.
     */
    private fun searchForApproximateLocation(address: Address) {
        val location = address.formattedLong()

        binding.fieldSearch.requestFocus()
        binding.fieldSearch.input = location

        search(location)
    }

    /**
     * Fills the gap between the search field and the first visible location view. For example,
     * with the field's bottom at 300 px and textLocation's top at 900 px, the drop-down gets 600
     * px.
     */
    private fun setDropDownHeight() {
        val height = getVisibleLocationView().top - binding.fieldSearch.bottom
        binding.fieldSearch.setDropDownHeight(height)
    }

    /**
     * The located address line becomes tappable and goes straight to the manual screen with that
     * address.
     */
    private fun showExactLocation(address: Address) {
        binding.buttonUseMyLocation.visibility = View.GONE
        binding.textLocation.visibility = View.VISIBLE
        binding.textLocation.text = address.formattedLong()
        binding.textLocation.setOnClickListener {
            navigateToAddressManual(address)
        }
    }

    /**
     * VERTICAL_MARGIN_DP is converted to pixels first, giving 64 px at a density of 2.0. Searching
     * moves that gap below the views, and idle places it above them, to match the chain direction.
     */
    private fun updateLayout(searching: Boolean) {
        val margin = requireContext().dpToPx(VERTICAL_MARGIN_DP).toInt()

        if (searching) {
            updateLocationViewMargins(topMargin = 0, bottomMargin = margin)
            moveLocationViewsToBottom()
        } else {
            updateLocationViewMargins(topMargin = margin, bottomMargin = 0)
            moveLocationViewsUp()
        }
    }

    /**
     * The same 16 dp side margins apply to all four views. Only the top and bottom values change
     * with the layout direction.
     */
    private fun updateLocationViewMargins(topMargin: Int, bottomMargin: Int) {
        val sidePadding = requireContext().dpToPx(HORIZONTAL_MARGIN_DP).toInt()

        binding.buttonUseMyLocation.updateMargins(binding.constraintLayout, topMargin, bottomMargin, sidePadding, sidePadding)
        binding.buttonManual.updateMargins(binding.constraintLayout, topMargin, bottomMargin, sidePadding, sidePadding)
        binding.textNoLocationResult.updateMargins(binding.constraintLayout, topMargin, bottomMargin, sidePadding, sidePadding)
        binding.textLocation.updateMargins(binding.constraintLayout, topMargin, bottomMargin, sidePadding, sidePadding)
    }

    override fun onGrantedCoarsePermission() {
        lookupLocation(exact = false)
    }

    override fun onGrantedFinePermission() {
        lookupLocation(exact = true)
    }

    override fun onDeniedPermission() {
        binding.buttonUseMyLocation.visibility = View.GONE
        binding.textNoLocationResult.visibility = View.VISIBLE
    }

    /**
     * Registered as a property initializer, so it runs at construction, before the fragment is
     * created, as the Activity Result API requires. getOrDefault treats a missing entry as denied,
     * and fine location is checked before coarse.
     */
    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            when {
                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                    onGrantedFinePermission()
                }
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                    onGrantedCoarsePermission()
                }
                else -> {
                    onDeniedPermission()
                }
            }
        }

    /**
     * Margins in dp, converted to pixels per device density before use.
     */
    companion object {
        private const val HORIZONTAL_MARGIN_DP = 16
        private const val VERTICAL_MARGIN_DP = 32
    }
}
