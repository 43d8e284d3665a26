/*
 * Shows drop-off locations for a collection option on a map and lets the user pick one to see its
 * details in a bottom sheet. A search is started by an address prediction, the device's current
 * location, the start position from the navigation arguments, or the "search here" button. Each
 * search goes through fetchLocations, which asks the view model for locations around a point,
 * loads them into the cluster manager and frames the camera around the point and the results. The
 * map and cluster manager are only assigned in onMapReady, after getMapAsync in onViewCreated. The
 * hosted MapView needs each lifecycle callback passed on to it.
 */
package uk.co.zennevan.ziffit.basket.maps

import android.Manifest
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.VectorDrawable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterManager
import com.selbevel.designsystem.R
import java.util.Date
import uk.co.zennevan.ziffit.R as AppResourceIds
import uk.co.zennevan.ziffit.address.AddressPredictionsAdapter
import uk.co.zennevan.ziffit.data.cart.model.CollectionOption
import uk.co.zennevan.ziffit.data.extension.getLatLng
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.api.NotFoundException
import uk.co.zennevan.ziffit.databinding.FragmentMapsBinding
import uk.co.zennevan.ziffit.extension.bold
import uk.co.zennevan.ziffit.extension.dayOfWeek
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.dismissKeyboard
import uk.co.zennevan.ziffit.extension.dpToPx
import uk.co.zennevan.ziffit.extension.getBitmap
import uk.co.zennevan.ziffit.extension.hasPermission
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.LocationPermissionListener
import uk.co.zennevan.ziffit.util.baseview.BaseFragmentWithBinding
import uk.co.zennevan.ziffit.widget.LoadingDialog

class MapsFragment :
    BaseFragmentWithBinding<FragmentMapsBinding>(),
    OnMapReadyCallback,
    LocationPermissionListener {

    companion object {
        /**
         * Key of the nested bundle holding the MapView's own saved state, written in
         * onSaveInstanceState and read back in onViewCreated.
         */
        private const val BUNDLE_KEY_MAP_VIEW = "BUNDLE_KEY_MAP_VIEW"
    }

    private val args: MapsFragmentArgs by navArgs()

    private lateinit var viewModel: MapsDropOffViewModel

    private lateinit var mapView: MapView
    private lateinit var map: GoogleMap
    private lateinit var clusterManager: ClusterManager<MapLocation>
    private lateinit var locationSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * The one item whose isSelected flag is set, so the next selection or search can clear it and
     * redraw its marker.
     */
    private var lastSelectedLocation: MapLocation? = null

    /**
     * Centre of the last search. fetchLocations skips a request for the same point, and the
     * camera-move listener measures the 500 m threshold from here.
     */
    private var currentLatLng: LatLng? = null

    /**
     * Set only when a camera move starts from a user gesture and cleared on camera idle, so
     * animateCamera and moveCamera calls never show the search-here button.
     */
    private var userMovingCamera = false

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMapsBinding {
        return FragmentMapsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaves a view model already assigned on this instance in place, so the collection option
        // from the arguments is applied only when it is first created.
        if (!::viewModel.isInitialized) {
            viewModel = ViewModelProvider(this)[MapsDropOffViewModel::class.java].apply {
                args.collectionOption?.let { setCollectionOption(it) }
            }
        }
        trackScreen("StoreMap")
    }

    /**
     * Created on first use. Both the search and current-location flows show it while loading, and
     * the result handlers remove it.
     */
    private val dialogLoading by lazy {
        LoadingDialog.create(this)
    }

    private fun addFields() {
        val context = requireContext()
        val adapter = AddressPredictionsAdapter(
            context,
            AppResourceIds.layout.item_one_line_selectable,
            AppResourceIds.id.text_line1
        )

        binding.fieldSearch.apply {
            setAppearanceFilled()
            setAdapter(
                addressPredictionsAdapter = adapter,
                onTextChangeAfterThresholdListener = { keyword ->
                    val createdAt = Date().time
                    viewModel.getAddressPredictions(keyword).observe(viewLifecycleOwner) {
                        when (it) {
                            is Resource.Success -> adapter.addressPredictions = createdAt to it.data
                            is Resource.Error -> adapter.addressPredictions = createdAt to emptyList()
                            else -> Unit
                        }
                    }
                },
                onItemClickListener = { result ->
                    viewModel.getAddress(result.addressDetailsId).observe(viewLifecycleOwner) {
                        // Loading shows the dialog. On success the dialog stays up until the
                        // fetchLocations request started by onAddressResult removes it.
                        when (it) {
                            is Resource.Success -> onAddressResult(it.data)
                            is Resource.Error -> {
                                dialogLoading.remove()
                                displayErrorSnackbar(it.error)
                            }
                            is Resource.Loading -> dialogLoading.show()
                        }
                    }
                }
            )
        }
    }

    /*
        Custom renderer to
        1. Draw the custom graphics for a marker and clusters
        2. Update marker and clusters as they change
     */
    private fun createClusterRenderer(collectionOption: CollectionOption?): ClusterRenderer {
        // With no pin details, the builder is built with no custom colours or bitmap.
        val context = requireContext()
        val renderer = ClusterRenderer.Builder(
            context, map, clusterManager
        )

        // The pin drawable must be a VectorDrawable for the cast to succeed. It is drawn into a
        // square bitmap 48 dp on each side, converted to pixels.
        return getPinDetails(collectionOption)?.let { pinDetails ->
            val bitmap = (
                ContextCompat.getDrawable(
                    requireContext(),
                    pinDetails.drawable
                ) as VectorDrawable
                ).getBitmap(
                requireContext().dpToPx(48).toInt(),
                requireContext().dpToPx(48).toInt()
            )
            renderer.setClusterColor(
                ContextCompat.getColor(
                    requireContext(),
                    pinDetails.clusterBackgroundColor
                )
            )
                .setClusterColorOutline(
                    ContextCompat.getColor(
                        requireContext(),
                        pinDetails.clusterOutlineColor
                    )
                )
                .setBitmap(bitmap)
                .setClusterTextAppearance(
                    AppResourceIds.style.TextAppearance_App_Headline4
                )
            renderer.build()
        } ?: renderer.build()
    }

    private fun deselectLastLocation(hideBottomSheet: Boolean) {
        // The renderer can only redraw a marker if it is the ClusterRenderer built in
        // createClusterRenderer. Otherwise only the flag and the reference are cleared.
        val currentRenderer = clusterManager.renderer as? ClusterRenderer

        lastSelectedLocation?.apply location@{
            isSelected = false
            currentRenderer?.apply {
                // Redraws only when the renderer currently has a marker for this item.
                getMarker(this@location)?.let { marker ->
                    onClusterItemChange(this@location, marker)
                }
            }
            lastSelectedLocation = null
        }

        // selectLocation passes false because it opens the sheet again right away. Searches pass
        // true so stale details are hidden.
        if (hideBottomSheet)
            locationSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun displayLocations(locations: List<MapLocation>) {
        clusterManager.apply {
            // Replaces the whole set rather than merging, so pins from an earlier search area
            // disappear. cluster() re-runs clustering for the new items.
            clearItems()
            addItems(locations)
            cluster()
        }

        // An empty result still clears the map, so the user sees the message over an empty area.
        if (locations.isEmpty()) {
            showNoResultMessage()
        }
    }

    private fun fetchLocations(latLng: LatLng) {
        // The UI reset runs before the duplicate check, so a repeated search at the same point
        // still closes the sheet and hides the button, but sends no request.
        dismissKeyboard()
        deselectLastLocation(hideBottomSheet = true)
        binding.buttonSearchHere.visibility = View.GONE
        if (currentLatLng == latLng) return

        // Stored before the request completes, so the search-here distance is measured from the
        // new point even while loading.
        currentLatLng = latLng
        viewModel.getLocations(latLng.latitude, latLng.longitude).observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    dialogLoading.remove()
                    displayLocations(it.data)
                    // The bounds include the search point as well as every result. When there are
                    // no results, the camera frames just that point. The 100 is padding in pixels.
                    val displayRange = LatLngBounds.builder()
                    displayRange.include(latLng)
                    it.data.forEach { location ->
                        displayRange.include(location.position)
                    }
                    val cu = CameraUpdateFactory.newLatLngBounds(displayRange.build(), 100)
                    map.animateCamera(cu)
                }
                is Resource.Error -> {
                    dialogLoading.remove()
                    when (it.error) {
                        is NotFoundException -> {
                            // Special handling for not found errors, replace API message with localized string
                            if (it.error.message?.contains("No results found for this requests.") == true) {
                                showNoResultMessage()
                            } else {
                                displayErrorSnackbar(it.error)
                            }
                        }
                        else -> {
                            displayErrorSnackbar(it.error)
                        }
                    }
                }
                is Resource.Loading -> {
                    dialogLoading.show()
                }
            }
        }
    }

    /**
     * Pin drawable for single items plus the colour resources used for cluster circles.
     */
    data class MapPin(
        @DrawableRes val drawable: Int,
        @ColorRes val clusterBackgroundColor: Int,
        @ColorRes val clusterOutlineColor: Int
    )

    private fun getPinDetails(collectionOption: CollectionOption?): MapPin? {
        /**
         * Only IN_POST and COLLECT_PLUS get custom pins. Any other option, or null, returns null,
         * and the renderer keeps its default look.
         */
        return when (collectionOption) {
            CollectionOption.IN_POST ->
                MapPin(
                    AppResourceIds.drawable.ic_place_in_post_24dp,
                    R.color.in_post_yellow,
                    R.color.in_post_grey_50
                )
            CollectionOption.COLLECT_PLUS ->
                MapPin(
                    AppResourceIds.drawable.ic_collect_plus_map_pin_30x33dp,
                    R.color.white,
                    R.color.grey_2
                )
            else -> {
                null
            }
        }
    }

    /**
     * Retrieve last location if location permission is allowed, otherwise request it
     */
    private fun handleLocationPermission() {
        val hasFineLocationPermission = requireContext().hasPermission(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val hasCoarseLocationPermission = requireContext().hasPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Fine permission wins when both are held, though both granted paths end in
        // lookupCurrentLocation. With neither, both permissions are requested together and the
        // result arrives in locationPermissionRequest.
        when {
            hasFineLocationPermission || hasCoarseLocationPermission -> {
                when {
                    hasFineLocationPermission -> {
                        onGrantedFinePermission()
                    }
                    else -> {
                        onGrantedCoarsePermission()
                    }
                }
            }
            else -> {
                locationPermissionRequest.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
    }

    private fun initLocationSheet() {
        // The sheet starts hidden and only opens when a location is selected.
        locationSheetBehavior = BottomSheetBehavior.from(binding.constraintLocation)
        locationSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun lookupCurrentLocation() {
        viewModel.getCurrentLocation().observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Success and error both re-enable the button and hide the spinner. Loading
                    // disables the button so the lookup is not started twice.
                    binding.buttonUseMyLocation.isEnabled = true
                    binding.progressUseMyLocation.visibility = View.GONE
                    onAddressResult(it.data)
                }
                is Resource.Error -> {
                    binding.buttonUseMyLocation.isEnabled = true
                    binding.progressUseMyLocation.visibility = View.GONE
                    displayErrorSnackbar(it.error)
                }
                is Resource.Loading -> {
                    binding.buttonUseMyLocation.isEnabled = false
                    binding.progressUseMyLocation.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onAddressResult(address: Address) {
        // An address with no coordinates shows the no-results message instead of moving the camera
        // or searching.
        address.getLatLng()?.let { latLng ->
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng))
            fetchLocations(latLng)
        } ?: showNoResultMessage()
    }

    private fun provideHighlightedDays(info: String): SpannableString {
        // Splits the text into lines and bolds the first line that contains the dayOfWeek string,
        // ignoring case. For example, with info "Mon 9-5\nTue 9-5" and a day value "tue", the
        // second line "Tue 9-5" is passed to bold with the full text.
        val days = info.split("\n")
        val today = Date().dayOfWeek
        val spannable = SpannableString(info)
        spannable.bold(info, days.find { it.contains(today, ignoreCase = true) }.toString())
        return spannable
    }

    private fun selectLocation(location: MapLocation) {
        val currentRenderer = clusterManager.renderer as? ClusterRenderer

        // Clearing the previous selection first keeps at most one item flagged as selected.
        deselectLastLocation(hideBottomSheet = false)

        location.isSelected = true
        currentRenderer?.apply {
            getMarker(location)?.let { marker ->
                onClusterItemChange(location, marker)
            }
        }

        lastSelectedLocation = location
        showLocationDetails(location)
    }

    private fun showLocationDetails(location: MapLocation) {
        with(binding) {
            textName.text = location.name
            textAddress.text = location.address
            // Locations without opening info hide the field, so text from a previously selected
            // location is not left showing.
            if (location.info == null) {
                textInfo.visibility = View.GONE
            } else {
                textInfo.text = provideHighlightedDays(location.info)
                textInfo.visibility = View.VISIBLE
            }
        }
        // Expanding here reopens the sheet even when the deselect step just above it left the
        // sheet visible.
        locationSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun showNoResultMessage() {
        Snackbar.make(
            binding.coordinator,
            AppResourceIds.string.error_no_results,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onGrantedFinePermission() {
        lookupCurrentLocation()
    }

    override fun onGrantedCoarsePermission() {
        lookupCurrentLocation()
    }

    override fun onDeniedPermission() {
        // With no permission granted, the use-my-location button stays disabled. Only this
        // fragment's views are touched, so no request is retried automatically.
        binding.buttonUseMyLocation.isEnabled = false
    }

    /**
     * Registered as a property initialiser so the launcher exists before the fragment is created,
     * which the Activity Result API requires. Fine permission is checked before coarse, matching
     * handleLocationPermission.
     */
    private val locationPermissionRequest =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setupWithNavController(findNavController())

            initLocationSheet()
            addFields()

            buttonSearchHere.apply {
                // Hidden at first. Only the camera-move listener shows it, after the user drags
                // the map away from the last search.
                visibility = View.GONE
                setOnClickListener {
                    // Searches around the current camera centre. Because map is assigned in
                    // onMapReady, this relies on the map being ready before the button can appear.
                    fetchLocations(map.cameraPosition.target)
                }
            }

            buttonUseMyLocation.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    handleLocationPermission()
                }
            }
        }

        var mapViewBundle: Bundle? = null
        // The MapView restores from its own nested bundle, not the fragment's full state bundle.
        savedInstanceState?.let {
            mapViewBundle = it.getBundle(BUNDLE_KEY_MAP_VIEW)
        }
        mapView = binding.mapView
        mapView.onCreate(mapViewBundle)
        // onMapReady runs once the map is available and finishes setting up clustering, listeners
        // and the first position.
        mapView.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap.apply {
            // Hides the "current location" button and the map toolbar
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isMapToolbarEnabled = false
        }
        // The renderer must be set on the cluster manager before items are added, so the first
        // search already draws the custom pins.
        clusterManager = ClusterManager(requireContext(), map)
        clusterManager.apply {
            setRenderer(createClusterRenderer(args.collectionOption?.id))
            // Tapping a cluster zooms to the bounds of its items with 100 px padding. Returning
            // true consumes the tap so the default marker behaviour does not run.
            setOnClusterClickListener { cluster ->
                val builder = LatLngBounds.builder()
                for (item in cluster.items) {
                    builder.include(item.position)
                }
                val bounds = builder.build()
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
                true
            }
            // Returning true stops the map's default marker handling, such as the info window,
            // after the item is selected.
            setOnClusterItemClickListener { item ->
                selectLocation(item)
                true
            }
        }

        map.apply {
            // Marker taps go to the cluster manager, which dispatches them to the cluster and item
            // listeners above.
            setOnMarkerClickListener(clusterManager)
            setOnCameraMoveStartedListener { reason ->
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    userMovingCamera = true
                }
            }
            setOnCameraMoveListener {
                if (userMovingCamera) {
                    val position = map.cameraPosition
                    // computeDistanceBetween returns metres. A centre 800 m from the last search
                    // shows the button, while one 300 m away hides it again.
                    val displayRange =
                        SphericalUtil.computeDistanceBetween(position.target, currentLatLng)
                    if (displayRange > 500) {
                        binding.buttonSearchHere.visibility = View.VISIBLE
                    } else {
                        binding.buttonSearchHere.visibility = View.GONE
                    }
                }
            }
            setOnCameraIdleListener {
                // The cluster manager re-clusters for the new zoom when the camera settles, and
                // the gesture flag is reset for the next move.
                clusterManager.onCameraIdle()
                userMovingCamera = false
            }
        }
        // A start position from the arguments is searched at once. Otherwise the camera shows the
        // region centre, which is stored as the reference point without fetching anything.
        val initialPosition = args.initialPosition
        if (initialPosition != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(initialPosition))
            fetchLocations(initialPosition)
        } else {
            val regionCentre = MapsConstants.regionCentre
            map.moveCamera(CameraUpdateFactory.newLatLng(regionCentre))
            currentLatLng = regionCentre
        }
    }

    override fun onDestroy() {
        // The MapView is told of its destruction before the fragment finishes its own teardown.
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Release camera listeners that reference this fragment
        if (::map.isInitialized) map.apply {
            setOnCameraIdleListener(null)
            setOnCameraMoveListener(null)
        }
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Forwarded so the MapView can release memory of its own.
        mapView.onLowMemory()
    }

    override fun onPause() {
        // MapView callbacks are forwarded before the fragment's own pause and after its resume,
        // mirroring the start and stop pair below.
        mapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reuses an existing nested bundle if one is already present, otherwise creates one and
        // attaches it, so the MapView always has a bundle to write into.
        var mapViewBundle = outState.getBundle(BUNDLE_KEY_MAP_VIEW)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(BUNDLE_KEY_MAP_VIEW, mapViewBundle)
        }
        mapView.onSaveInstanceState(mapViewBundle)
    }

    override fun onStart() {
        super.onStart()
        // Forwarding start and stop keeps the MapView's rendering in step with the fragment's
        // visibility.
        mapView.onStart()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }
}
