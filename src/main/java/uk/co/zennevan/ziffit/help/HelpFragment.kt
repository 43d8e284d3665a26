/*
 * Builds the help screen as a two-pane layout: a scrolling list of help rows beside a detail pane
 * run by a child NavHostFragment, whose graph is started with web-view arguments for the FAQ page.
 * Each row is filled by configureItemView and wired by configureItemViewClickListener. A click
 * either runs the row's own action or moves the detail pane through openDetails, which clears the
 * pane's back stack and opens the pane. Destination-change listeners then highlight the matching
 * row, expand its group and lock the pane for one page, all resolved through
 * identifyViewFromNavDestination. The toolbar follows whether the pane is open and slideable, and
 * onDestroyView removes the panel-slide listener, the destination listeners and the pending scroll
 * callback.
 */
package uk.co.zennevan.ziffit.help

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.slidingpanelayout.widget.SlidingPaneLayout.PanelSlideListener
import androidx.slidingpanelayout.widget.SlidingPaneLayout.SimplePanelSlideListener
import androidx.viewbinding.ViewBinding
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.R as MaterialR
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.databinding.FragmentHelpBinding
import uk.co.zennevan.ziffit.databinding.ItemHelpBinding
import uk.co.zennevan.ziffit.databinding.ItemHelpExpandableBinding
import uk.co.zennevan.ziffit.databinding.ItemHelpExpandableItemBinding
import uk.co.zennevan.ziffit.databinding.ItemHelpWithSubtitleBinding
import uk.co.zennevan.ziffit.extension.getColorFromAttr
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.scrollToDescendantCompat
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.UrlUtils
import uk.co.zennevan.ziffit.util.baseview.BaseFragmentWithBinding
import uk.co.zennevan.ziffit.util.isDevApi
import uk.co.zennevan.ziffit.util.view.TwoPaneOnBackPressedCallback
import uk.co.zennevan.ziffit.util.webview.WebViewFragmentArgs

/**
 * Hosts the help list and its detail pane, and also handles requests to open the chat bot through
 * OnNavigateToChatListener.
 */
class HelpFragment : BaseFragmentWithBinding<FragmentHelpBinding>(), OnNavigateToChatListener {

    /**
     * Assigned by initNavController, which onViewCreated calls before anything else reads it;
     * every later use depends on that order.
     */
    private lateinit var navController: NavController

    /**
     * Cache for the tinted back-arrow icon, created and tinted once on the first detail-toolbar
     * setup and reused after that.
     */
    private var navigateUpDrawable: Drawable? = null
    /**
     * Kept only so that onDestroyView can detach the listener that configureToolbar attached.
     */
    private var panelSlideListener: PanelSlideListener? = null
    /**
     * Records every destination listener so that onDestroyView can remove them, because each
     * listener reads binding, which is no longer valid once the view is gone.
     */
    private val destinationListeners = mutableListOf<NavController.OnDestinationChangedListener>()
    /**
     * Platform short animation time in milliseconds, read in onCreate and used for the
     * expand-arrow rotation.
     */
    private var shortAnimationDuration: Long = 0

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHelpBinding =
        FragmentHelpBinding.inflate(inflater, container, false)

    /**
     * Listeners must be added through here to be recorded; a listener added straight to
     * navController would stay attached after the view is destroyed. NavController also calls a
     * newly added listener at once if a destination is already current.
     */
    private fun addDestinationListener(listener: NavController.OnDestinationChangedListener) {
        destinationListeners += listener
        navController.addOnDestinationChangedListener(listener)
    }

    /**
     * Registers three independent listeners, and each one runs on every destination change in the
     * detail pane.
     */
    private fun addNavDestinationChangeListeners() {
        // Clears every row's selection, then highlights the row for the new destination, but not
        // while the detail pane is open over the list.
        addDestinationListener { _, destination, arguments ->
            clearAllSelected()
            // Selection is cleared before this check, so while the open pane covers the list no
            // row stays highlighted.
            if (binding.slidingPaneLayout.isOpen && binding.slidingPaneLayout.isSlideable) {
                return@addDestinationListener
            }
            // Only the row view is taken from the pair; unknown destinations make
            // identifyViewFromNavDestination throw.
            val (view) = identifyViewFromNavDestination(destination, arguments)
            view.isSelected = true
        }
        // Makes sure a highlighted sub-row can be seen by showing its group. It only ever expands
        // a group and never collapses one.
        addDestinationListener { _, destination, arguments ->
            val (view) = identifyViewFromNavDestination(destination, arguments)

            if (view in binding.itemFindDropOff.linearItems.children) {
                binding.itemFindDropOff.linearItems.isVisible = true
            }
            if (view in binding.itemPolicies.linearItems.children) {
                binding.itemPolicies.linearItems.isVisible = true
            }
        }
        // Locks the pane only on the privacy notice web page. For example, a web view with
        // screen_name "About" unlocks it, and so does any other destination.
        addDestinationListener { _, destination, arguments ->
            val isPrivacy = destination.id == R.id.fragment_web_view && arguments?.getString("screen_name") == "Privacy Notice"
            binding.slidingPaneLayout.lockMode =
                if (isPrivacy) SlidingPaneLayout.LOCK_MODE_LOCKED else SlidingPaneLayout.LOCK_MODE_UNLOCKED
        }
    }

    /**
     * Clears the top-level rows and every sub-row in both expandable groups, including rows that
     * are hidden for the US region.
     */
    private fun clearAllSelected() {
        binding.itemFaq.root.isSelected = false
        binding.itemHow.root.isSelected = false
        binding.itemContactUs.root.isSelected = false
        binding.itemPackingGuidelines.root.isSelected = false
        binding.itemConditionGuidelines.root.isSelected = false
        for (child in binding.itemFindDropOff.linearItems.children) {
            child.isSelected = false
        }
        binding.itemHowInpostWorks.root.isSelected = false
        binding.itemAbout.root.isSelected = false
        for (child in binding.itemPolicies.linearItems.children) {
            child.isSelected = false
        }
        binding.itemAppSettings.root.isSelected = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("Help")

        // The platform value is an Int resource, converted here because
        // ViewPropertyAnimator.setDuration takes a Long.
        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first: the posted block, the click listeners and the scroll runnable all use
        // navController.
        initNavController()

        // Deferred until after the pending layout pass, when the pane's isOpen and isSlideable
        // have been worked out from measured widths. The isAdded check skips the work if the
        // fragment was detached before the post ran.
        binding.slidingPaneLayout.post {
            if (isAdded) {
                configureToolbar()
                addNavDestinationChangeListeners()
                // The callback is bound to viewLifecycleOwner, so it is removed along with the
                // view and needs no cleanup in onDestroyView.
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    TwoPaneOnBackPressedCallback(binding.slidingPaneLayout),
                )
            }
        }

        initEachRow()

        initDiagnosticInfoText()

        // Scrolls the list to the current destination's row once it has been laid out, so a
        // restored selection is on screen.
        binding.scrollListPane.postOnAnimation(scrollOnAnimationRunnable)
    }

    override fun onDestroyView() {
        // The listener is null if the posted block never ran, for example when the fragment was
        // removed first.
        panelSlideListener?.let {
            binding.slidingPaneLayout.removePanelSlideListener(it)
        }
        // The same Runnable instance must be passed here as to postOnAnimation, or the pending
        // scroll would not be cancelled.
        binding.scrollListPane.removeCallbacks(scrollOnAnimationRunnable)
        // The list is cleared afterwards so that a recreated view starts with only its own
        // listeners.
        destinationListeners.forEach { navController.removeOnDestinationChangedListener(it) }
        destinationListeners.clear()
        super.onDestroyView()
    }

    /**
     * Created lazily so that one Runnable instance is shared by postOnAnimation and
     * removeCallbacks; a new lambda each time would never match the posted one.
     */
    private val scrollOnAnimationRunnable by lazy {
        Runnable {
            // Returns without scrolling when the detail back stack is empty.
            val (view, _) = navController.currentBackStackEntry?.let { backstackEntry ->
                identifyViewFromNavDestination(backstackEntry.destination, backstackEntry.arguments)
            } ?: return@Runnable
            binding.scrollListPane.scrollToDescendantCompat(view)
        }
    }

    /**
     * Maps a destination to its list row and toolbar title. Web-view destinations are told apart
     * by their screen_name argument, which must equal the screenName given in initEachRow and the
     * sub-item setup. Sub-rows are found by child index, so their inflation order matters. Any
     * unmapped case throws IllegalStateException through error().
     */
    private fun identifyViewFromNavDestination(destination: NavDestination, arguments: Bundle?): Pair<View, Int> =
        when (destination.id) {
            R.id.fragment_how ->
                binding.itemHow.root to R.string.title_how_it_works
            R.id.fragment_contact_us ->
                binding.itemContactUs.root to R.string.title_contact_us
            // For example, screen_name "Acceptable Use" gives child 2 of the policies group,
            // because it is the third sub-row inflated by initPoliciesSubItems. The licences
            // sub-row has no entry here because it starts an activity instead of a destination.
            R.id.fragment_web_view ->
                when (arguments?.getString("screen_name")) {
                    "PackingGuidelines" ->
                        binding.itemPackingGuidelines.root to R.string.title_packing_guidelines
                    "ConditionGuidelines" ->
                        binding.itemConditionGuidelines.root to R.string.title_condition_guidelines
                    "HowInPostWorks" ->
                        binding.itemHowInpostWorks.root to R.string.title_how_inpost_works
                    "About" ->
                        binding.itemAbout.root to R.string.title_about
                    "FAQs" ->
                        binding.itemFaq.root to R.string.title_faq
                    "FindDropOff-InPost" ->
                        binding.itemFindDropOff.linearItems.getChildAt(0) to R.string.title_find_in_post
                    "FindDropOff-CollectPlus" ->
                        binding.itemFindDropOff.linearItems.getChildAt(1) to R.string.title_find_collect_plus
                    "Acceptable Use" ->
                        binding.itemPolicies.linearItems.getChildAt(2) to R.string.title_usage
                    "Terms and Conditions" ->
                        binding.itemPolicies.linearItems.getChildAt(0) to R.string.title_terms
                    "Privacy Notice" ->
                        binding.itemPolicies.linearItems.getChildAt(1) to R.string.title_privacy
                    else ->
                        error("Unknown webview")
                }
            // Only the how-it-works, contact-us, app-settings and web-view destinations have rows;
            // any other id throws.
            R.id.fragment_app_settings ->
                binding.itemAppSettings.root to R.string.title_app_settings
            else ->
                error("Unknown destination")
        }

    /**
     * Called once, from the posted block in onViewCreated. It sets the toolbar to match the
     * current pane state, then attaches a listener that switches it each time the pane opens or
     * closes.
     */
    private fun configureToolbar() {
        val backstackEntry = navController.currentBackStackEntry
        // The detail title is used only when the pane is open and slideable, meaning it covers the
        // list; in side-by-side mode the toolbar keeps the list title.
        if (binding.slidingPaneLayout.isOpen && binding.slidingPaneLayout.isSlideable && backstackEntry != null) {
            val (_, titleId) = identifyViewFromNavDestination(backstackEntry.destination, backstackEntry.arguments)
            configureToolbarForDetailDestination(titleId)
        } else {
            configureToolbarForList()
        }

        val listener = object : SimplePanelSlideListener() {
            override fun onPanelClosed(panel: View) {
                configureToolbarForList()
            }

            override fun onPanelOpened(panel: View) {
                // Returns without changing the toolbar if the detail back stack is empty.
                val backstackEntry = navController.currentBackStackEntry ?: return
                val (_, titleId) = identifyViewFromNavDestination(backstackEntry.destination, backstackEntry.arguments)
                configureToolbarForDetailDestination(titleId)
            }
        }
        binding.slidingPaneLayout.addPanelSlideListener(listener)
        // Stored so onDestroyView can remove it from the pane.
        panelSlideListener = listener
    }

    /**
     * Shows the detail page's title and an up arrow that closes the pane instead of navigating.
     */
    private fun configureToolbarForDetailDestination(@StringRes titleId: Int) {
        binding.toolbar.setTitle(titleId)

        // The non-null assertion relies on the design-system drawable resource existing. The tint
        // comes from the theme's colorOnSurface and is applied only once, when the drawable is
        // first cached.
        val drawable = navigateUpDrawable ?: run {
            AppCompatResources.getDrawable(requireContext(), com.selbevel.designsystem.R.drawable.ic_arrow_back_ios_black_24dp)!!
                .apply {
                    setTint(requireContext().getColorFromAttr(MaterialR.attr.colorOnSurface))
                    navigateUpDrawable = this
                }
        }
        binding.toolbar.navigationIcon = drawable
        binding.toolbar.setNavigationContentDescription(androidx.navigation.ui.R.string.nav_app_bar_navigate_up_description)
        // Closing the pane triggers onPanelClosed, which switches the toolbar back to the list
        // setup.
        binding.toolbar.setNavigationOnClickListener {
            binding.slidingPaneLayout.closePane()
        }
    }

    /**
     * Restores the help title and removes the navigation icon and its description.
     */
    private fun configureToolbarForList() {
        binding.toolbar.setTitle(R.string.title_help)
        binding.toolbar.navigationIcon = null
        binding.toolbar.navigationContentDescription = null
        binding.toolbar.setNavigationOnClickListener {
            // Uses this fragment's own NavController, not the detail pane's navController, so it
            // leaves the help screen.
            findNavController().navigateUp()
        }
    }

    /**
     * The parameter shadows the fragment's binding property, so this.binding is used below to
     * reach the list's scroll view.
     */
    private fun initExpandClickListener(binding: ItemHelpExpandableBinding) {
        binding.root.setOnClickListener {
            // Toggles the sub-item list first, so the rotation target follows the new state: a
            // collapsed group becomes visible and the arrow turns to 180 degrees, and a second
            // click turns it back to 0.
            binding.linearItems.isVisible = !binding.linearItems.isVisible
            binding.imageExpand.animate()
                .rotation(if (binding.linearItems.isVisible) ROTATE_180 else ROTATE_0)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(shortAnimationDuration)
                .withLayer()
            // first() throws on an empty group; both groups get their sub-items in initEachRow
            // before any click can happen.
            if (binding.linearItems.isVisible) {
                this.binding.scrollListPane.scrollToDescendantCompat(binding.linearItems.children.first())
            }
        }
    }

    /**
     * Sets up every list row in display order. Expandable groups get their sub-items straight
     * after their own setup, and region checks decide whether the drop-off rows are shown.
     */
    private fun initEachRow() {
        // FAQ: open webview with url
        configureItemView(
            bindingRoot = binding.itemFaq,
            titleId = R.string.title_faq,
            iconId = R.drawable.ic_faq_black_24dp,
        )
        // A url together with a screenName makes the row open the web view in the detail pane.
        configureItemViewClickListener(
            bindingRoot = binding.itemFaq,
            url = HelpUrls.faqUrl,
            screenName = "FAQs",
        )

        // How it works: open the how it works destination
        configureItemView(
            bindingRoot = binding.itemHow,
            titleId = R.string.title_how_it_works,
            iconId = com.selbevel.designsystem.R.drawable.ic_help_black_24dp,
            subtitleId = R.string.subtitle_how,
        )
        // When a trailing click lambda is given it takes priority, so screenName is not used for
        // navigation here.
        configureItemViewClickListener(
            bindingRoot = binding.itemHow,
            screenName = "HowItWorks",
        ) {
            openDetails(R.id.fragment_how)
        }

        // Contact us: open the contact us destination
        configureItemView(
            bindingRoot = binding.itemContactUs,
            titleId = R.string.title_contact_us,
            iconId = com.selbevel.designsystem.R.drawable.ic_email_black_24dp,
            subtitleId = R.string.subtitle_contact_us,
        )
        configureItemViewClickListener(
            bindingRoot = binding.itemContactUs,
            screenName = "ContactUs",
        ) {
            openDetails(R.id.fragment_contact_us)
        }

        // Packing guidelines: open webview with url
        configureItemView(
            bindingRoot = binding.itemPackingGuidelines,
            titleId = R.string.title_packing_guidelines,
            iconId = com.selbevel.designsystem.R.drawable.ic_box_black_24dp,
        )
        configureItemViewClickListener(
            bindingRoot = binding.itemPackingGuidelines,
            url = HelpUrls.packingGuidelinesUrl,
            screenName = "PackingGuidelines",
        )

        // Condition guidelines: open webview with url
        configureItemView(
            bindingRoot = binding.itemConditionGuidelines,
            titleId = R.string.title_condition_guidelines,
            iconId = com.selbevel.designsystem.R.drawable.ic_book_black_24dp,
        )
        configureItemViewClickListener(
            bindingRoot = binding.itemConditionGuidelines,
            url = HelpUrls.conditionGuidelinesUrl,
            screenName = "ConditionGuidelines",
        )

        // Both drop-off rows are hidden for the US region and shown explicitly otherwise, so
        // visibility never depends on the layout default.
        if (ZiffitRegion.isRegionUS()) {
            binding.itemFindDropOff.root.isVisible = false
        } else {
            // Find drop-off: expandable
            binding.itemFindDropOff.root.isVisible = true
            configureItemView(
                bindingRoot = binding.itemFindDropOff,
                titleId = R.string.title_find_drop_off,
                iconId = com.selbevel.designsystem.R.drawable.ic_location_black_24dp,
            )
            // Expandable groups get only the expand/collapse toggle; their sub-rows carry the
            // navigation.
            configureItemViewClickListener(
                bindingRoot = binding.itemFindDropOff,
            )
            initFindDropOffSubItems()
        }

        if (ZiffitRegion.isRegionUS()) {
            binding.itemHowInpostWorks.root.isVisible = false
        } else {
            // How InPost works: open webview with url
            binding.itemHowInpostWorks.root.isVisible = true
            // A null color leaves the icon untinted, so it is drawn in its own colours.
            configureItemView(
                bindingRoot = binding.itemHowInpostWorks,
                titleId = R.string.title_how_inpost_works,
                iconId = R.drawable.img_inpost_pin_24dp,
                color = null,
            )
            configureItemViewClickListener(
                bindingRoot = binding.itemHowInpostWorks,
                url = HelpUrls.howInPostWorksUrl,
                screenName = "HowInPostWorks",
            )
        }

        // About: open webview with url
        configureItemView(
            bindingRoot = binding.itemAbout,
            titleId = R.string.title_about,
            iconId = R.drawable.img_logo_24dp,
            color = null,
        )
        configureItemViewClickListener(
            bindingRoot = binding.itemAbout,
            url = HelpUrls.aboutUrl,
            screenName = "About",
        )

        // Policies: expandable
        configureItemView(
            bindingRoot = binding.itemPolicies,
            titleId = R.string.title_policies,
            iconId = R.drawable.ic_signature_black_24dp,
        )
        configureItemViewClickListener(
            bindingRoot = binding.itemPolicies,
        )
        // Must follow this group's setup so the sub-items are appended to its linearItems in the
        // order identifyViewFromNavDestination expects.
        initPoliciesSubItems()

        // App Settings: open the app settings destination
        configureItemView(
            bindingRoot = binding.itemAppSettings,
            titleId = R.string.title_app_settings,
            iconId = R.drawable.ic_settings_black_24dp,
        )
        // No screenName is given because openDetails uses a distinct destination id, and
        // identifyViewFromNavDestination maps it by that id.
        configureItemViewClickListener(
            bindingRoot = binding.itemAppSettings,
        ) {
            openDetails(R.id.fragment_app_settings)
        }
    }

    /**
     * Appends exactly two sub-rows, at index 0 and index 1, which identifyViewFromNavDestination
     * relies on.
     */
    private fun initFindDropOffSubItems() {
        val layoutInflater = LayoutInflater.from(requireContext())
        // Find in Post: open webview with url
        ItemHelpExpandableItemBinding.inflate(layoutInflater, binding.itemFindDropOff.linearItems, true)
            .let { binding ->
                configureItemView(
                    bindingRoot = binding,
                    titleId = R.string.title_find_in_post,
                )
                // No icon is passed, because configureItemViewIcon rejects expandable-item
                // bindings.
                configureItemViewClickListener(
                    bindingRoot = binding,
                    url = HelpUrls.findInPostUrl,
                    screenName = "FindDropOff-InPost",
                )
            }

        // Find Collect Plus: open webview with url
        ItemHelpExpandableItemBinding.inflate(layoutInflater, binding.itemFindDropOff.linearItems, true)
            .let { binding ->
                configureItemView(
                    bindingRoot = binding,
                    titleId = R.string.title_find_collect_plus,
                )
                configureItemViewClickListener(
                    bindingRoot = binding,
                    url = HelpUrls.findCollectPlusUrl,
                    screenName = "FindDropOff-CollectPlus",
                )
            }
    }

    /**
     * Appends four sub-rows at indices 0 to 3; only the first three map to web-view destinations.
     */
    private fun initPoliciesSubItems() {
        val layoutInflater = LayoutInflater.from(requireContext())
        // Terms and conditions: open webview with url
        ItemHelpExpandableItemBinding.inflate(layoutInflater, binding.itemPolicies.linearItems, true).let { binding ->
            configureItemView(
                bindingRoot = binding,
                titleId = R.string.title_terms,
            )
            configureItemViewClickListener(
                bindingRoot = binding,
                url = HelpUrls.termsUrl,
                screenName = "Terms and Conditions",
            )
        }

        // Privacy: open webview with url
        ItemHelpExpandableItemBinding.inflate(layoutInflater, binding.itemPolicies.linearItems, true).let { binding ->
            configureItemView(
                bindingRoot = binding,
                titleId = R.string.title_privacy,
            )
            // This row takes its url from UrlUtils rather than HelpUrls; its screenName is the one
            // that locks the pane.
            configureItemViewClickListener(
                bindingRoot = binding,
                url = UrlUtils.privacyPolicyUrl,
                screenName = "Privacy Notice",
            )
        }

        // Usage: open webview with url
        ItemHelpExpandableItemBinding.inflate(layoutInflater, binding.itemPolicies.linearItems, true).let { binding ->
            configureItemView(
                bindingRoot = binding,
                titleId = R.string.title_usage,
            )
            configureItemViewClickListener(
                bindingRoot = binding,
                url = HelpUrls.usageUrl,
                screenName = "Acceptable Use",
            )
        }

        // Licenses: open third party licenses
        ItemHelpExpandableItemBinding.inflate(layoutInflater, binding.itemPolicies.linearItems, true).let { binding ->
            configureItemView(
                bindingRoot = binding,
                titleId = R.string.title_licenses,
            )
            configureItemViewClickListener(
                bindingRoot = binding,
                screenName = "Licenses",
            ) {
                // Starts a separate activity, so the detail pane and row selection stay as they
                // were.
                startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
            }
        }
    }

    /**
     * Sets a row's title, plus an optional subtitle and icon. The default color is read from the
     * theme's textColor on each call, and passing null removes the icon tint.
     */
    private fun configureItemView(
        bindingRoot: ViewBinding,
        @StringRes titleId: Int,
        @StringRes subtitleId: Int? = null,
        @DrawableRes iconId: Int? = null,
        @ColorInt color: Int? = requireContext().getColorFromAttr(android.R.attr.textColor),
    ) {
        // require throws IllegalArgumentException for any other binding type, before any view is
        // touched.
        require(
            bindingRoot is ItemHelpBinding ||
                bindingRoot is ItemHelpWithSubtitleBinding ||
                bindingRoot is ItemHelpExpandableBinding ||
                bindingRoot is ItemHelpExpandableItemBinding,
        )

        (
            when (bindingRoot) {
                is ItemHelpBinding -> bindingRoot.textTitle
                is ItemHelpWithSubtitleBinding -> bindingRoot.textTitle
                is ItemHelpExpandableBinding -> bindingRoot.textTitle
                is ItemHelpExpandableItemBinding -> bindingRoot.textTitle
                else -> error("Unexpected help binding")
            }
            ).setText(titleId)

        // A subtitle is allowed only on the subtitle binding; any other type throws here, after
        // the title has already been set.
        subtitleId?.let {
            require(bindingRoot is ItemHelpWithSubtitleBinding) { "Expected ItemHelpWithSubtitleBinding" }
            bindingRoot.textSubtitle.setText(it)
        }

        // Rows without an iconId skip icon setup completely, which is what keeps the icon-less
        // sub-row bindings out of configureItemViewIcon.
        iconId?.let {
            configureItemViewIcon(bindingRoot, it, color)
        }
    }

    private fun configureItemViewIcon(
        bindingRoot: ViewBinding,
        @DrawableRes iconId: Int,
        @ColorInt color: Int? = requireContext().getColorFromAttr(android.R.attr.textColor),
    ) {
        require(
            bindingRoot is ItemHelpBinding ||
                bindingRoot is ItemHelpWithSubtitleBinding ||
                bindingRoot is ItemHelpExpandableBinding,
        )

        (
            when (bindingRoot) {
                is ItemHelpBinding -> bindingRoot.imageIcon
                is ItemHelpWithSubtitleBinding -> bindingRoot.imageIcon
                is ItemHelpExpandableBinding -> bindingRoot.imageIcon
                else -> throw IllegalArgumentException("Unexpected help binding")
            }
            ).apply {
            setImageResource(iconId)
            // A null color sets a null tint list, which clears any tint the layout may have
            // applied.
            imageTintList = color?.let { ColorStateList.valueOf(it) }
        }
    }

    /**
     * Chooses the click behaviour in a fixed order: expandable groups always toggle, otherwise an
     * explicit listener wins, otherwise a non-blank url with a screenName opens the web view. If
     * none of these apply, no listener is set.
     */
    private fun configureItemViewClickListener(
        bindingRoot: ViewBinding,
        url: String? = null,
        screenName: String? = null,
        onClickListener: ((View) -> Unit)? = null,
    ) {
        require(
            bindingRoot is ItemHelpBinding ||
                bindingRoot is ItemHelpWithSubtitleBinding ||
                bindingRoot is ItemHelpExpandableBinding ||
                bindingRoot is ItemHelpExpandableItemBinding,
        )

        // For expandable bindings, url, screenName and onClickListener are ignored.
        when (bindingRoot) {
            is ItemHelpExpandableBinding ->
                initExpandClickListener(bindingRoot)
            else -> {
                when {
                    onClickListener != null -> {
                        bindingRoot.root.setOnClickListener(onClickListener)
                    }
                    !url.isNullOrBlank() && screenName != null -> {
                        bindingRoot.root.setOnClickListener {
                            // The arguments enable JavaScript and DOM storage, matching the start
                            // arguments set in initNavController.
                            val arguments = WebViewFragmentArgs.Builder(url, screenName)
                                .setJavascript(true)
                                .setDomStorage(true)
                                .build()
                                .toBundle()

                            openDetails(R.id.fragment_web_view, arguments)
                        }
                    }
                }
            }
        }
    }

    private fun initDiagnosticInfoText() {
        // The label is shown only when isDevApi returns true for the "liveApi" key; otherwise it
        // is hidden explicitly.
        if (isDevApi("liveApi")) {
            val diagnosticInfoText = "liveApi\n" + ZiffitRegion.regionId + "\n5.3.0 (#12166)"
            binding.textDiagnosticInfo.text = diagnosticInfoText
            binding.textDiagnosticInfo.isVisible = true
        } else {
            binding.textDiagnosticInfo.isVisible = false
        }
    }

    private fun initNavController() {
        // The cast throws if the detail container does not hold a NavHostFragment.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.fragment_container_detail) as NavHostFragment
        navController = navHostFragment.navController
        val arguments = WebViewFragmentArgs.Builder(HelpUrls.faqUrl, "FAQs")
            .setJavascript(true)
            .setDomStorage(true)
            .build()
            .toBundle()
        // The bundle becomes the start destination's arguments, so the pane first shows the FAQ
        // page with the same web settings as a row click.
        navController.setGraph(R.navigation.nav_help, arguments)
    }

    private fun openDetails(@IdRes destinationId: Int, args: Bundle? = null) {
        // Popping up to and including the start destination empties the pane's back stack before
        // each navigation, so the pane always holds a single page and back never steps through
        // earlier pages.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(navController.graph.startDestinationId, true)

        // Transition animations are added only when the pane slides over the list; in side-by-side
        // mode pages switch without animation.
        if (binding.slidingPaneLayout.isSlideable) {
            navOptions.setEnterAnim(androidx.navigation.ui.R.anim.nav_default_enter_anim)
                .setExitAnim(androidx.navigation.ui.R.anim.nav_default_exit_anim)
        }

        navController.navigate(
            destinationId,
            args,
            navOptions.build(),
        )

        // Opening after navigating means the pane already shows the new page when it slides in.
        binding.slidingPaneLayout.open()
    }

    /**
     * Navigates with this fragment's navigate extension using the generated help-to-chat-bot
     * action, not the detail pane's controller.
     */
    override fun onNavigateToChat() {
        val directions = HelpFragmentDirections.actionHelpToChatBot()
        navigate(directions)
    }

    companion object {
        /**
         * Arrow rotation angles in degrees: 0 for a collapsed group, 180 for an expanded one.
         */
        private const val ROTATE_0 = 0f
        private const val ROTATE_180 = 180f
    }
}
