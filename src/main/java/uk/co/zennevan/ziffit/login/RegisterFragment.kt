/*
 * Runs the account registration screen. It checks each form field locally, sends the valid values
 * to the activity-scoped LoginViewModel, and updates the UI from the observed Resource states.
 * onCreate replaces viewModel with the activity-scoped instance, and onViewCreated wires the
 * toolbar, links and buttons before configuring the fields. The address field opens an external
 * activity, and fieldForResult holds that field until the result comes back. On success the
 * hosting activity finishes with RESULT_OK.
 */
package uk.co.zennevan.ziffit.login

import android.app.Activity
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration

import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentRegisterBinding
import uk.co.zennevan.ziffit.extension.addClickableLink
import uk.co.zennevan.ziffit.extension.addClickableText
import uk.co.zennevan.ziffit.extension.dismissKeyboard
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.field.ConfirmableFieldComponent
import uk.co.zennevan.ziffit.field.FieldComponent
import uk.co.zennevan.ziffit.util.EspressoIdlingResource
import uk.co.zennevan.ziffit.util.UrlUtils
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.exception.PasswordMatchingException
import uk.co.zennevan.ziffit.widget.BannerView

class RegisterFragment : BaseFragment<LoginViewModel, FragmentRegisterBinding>(LoginViewModel::class.java) {

    /**
     * Set by the address callback just before launching and cleared once the result is handed
     * over. If it is null when a result arrives, a generic error banner is shown instead.
     */
    private var fieldForResult: FieldComponent<*>? = null
    /**
     * Registered during construction because registerForActivityResult must be called before the
     * fragment reaches STARTED.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val fragmentComponent = fieldForResult
        if (fragmentComponent == null) {
            displayErrorBanner(R.string.error_generic_unknown)
            return@registerForActivityResult
        }
        fragmentComponent.handleActivityResult(result.resultCode, result.data)
        fieldForResult = null
    }

    /**
     * Turns the string resource into text and passes it to the String overload, so both paths show
     * the same error-styled banner.
     */
    private fun displayErrorBanner(@StringRes messageRes: Int) {
        displayErrorBanner(getString(messageRes))
    }

    private fun displayErrorBanner(message: String) {
        binding.banner.configure(
            style = BannerView.Style.Error,
            title = getString(R.string.error_title_hard),
            message = message,
            buttonText = getString(R.string.action_close),
            buttonClickListener = { }
        )
        binding.banner.show()
    }

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRegisterBinding {
        return FragmentRegisterBinding.inflate(inflater, container, false)
    }

    /**
     * Email is checked against the platform email pattern, and birthday is made optional. The
     * address callback saves the requesting field so the launcher result can be passed back to it.
     */
    private fun configureFields() {
        binding.fieldEmail.setRegex(Patterns.EMAIL_ADDRESS.toRegex())
        binding.fieldPassword.addPasswordRegex()
        binding.fieldPasswordConfirm.addPasswordRegex()
        binding.fieldAddress.setAddressCallback { field, intent ->
            fieldForResult = field
            activityLauncher.launch(intent)
        }
        binding.fieldBirthday.addBirthdayRegex()
        binding.fieldBirthday.setMandatory(false)
    }

    private fun createAccount() {
        // Holds seven fields, and the list's size is later compared with the number of collected
        // entries.
        val fields = listOf<FieldComponent<*>>(
            binding.fieldFirstName,
            binding.fieldLastName,
            binding.fieldEmail,
            binding.fieldPassword,
            binding.fieldPasswordConfirm,
            binding.fieldAddress,
            binding.fieldBirthday
        )
        val validFields = mutableListOf<FieldComponent<*>>()
        // Every field is checked rather than stopping at the first failure, so all invalid fields
        // show their errors at once. return@forEach only skips to the next field.
        fields.forEach { field ->
            if (!field.hasValidInput()) {
                field.showInvalidInputError()
                return@forEach
            }

            // A confirmable field can pass its own pattern check and still fail here when it does
            // not match its counterpart.
            if (field is ConfirmableFieldComponent && field.hasConfirmationError()) {
                field.showInvalidInputError(getString(R.string.error_field_confirmation))
                return@forEach
            }

            validFields.add(field)
        }

        // Keyed by field.name. If any field failed, or two fields shared a name, the map has fewer
        // than seven entries. For example, one invalid field leaves six entries, so the method
        // returns without a request.
        val fieldsData = validFields.map { field -> field.name to field.input }.toMap(HashMap())
        if (fieldsData.size != fields.size) return
        // Incremented once per request and decremented only in the Success and Error branches, so
        // Loading leaves the resource busy.
        EspressoIdlingResource.increment()
        // The second argument is the inverse of the consent checkbox, so true is passed when the
        // box is unchecked.
        viewModel.createAccount(fieldsData, !binding.checkBoxConsent.isChecked)
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Resource.Success -> {
                        displayLoadingCreate(false)
                        Toast.makeText(requireContext(), R.string.account_created, Toast.LENGTH_LONG).show()
                        // onUserRegistered runs only when the success payload is non-null.
                        result.data?.let(viewModel::onUserRegistered)
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                        EspressoIdlingResource.decrement()
                    }
                    is Resource.Error -> {
                        displayLoadingCreate(false)
                        // A PasswordMatchingException from the request gets the banner, and every
                        // other error goes to the snackbar.
                        if (result.error is PasswordMatchingException) {
                            displayErrorBanner(R.string.error_passwords_not_match)
                        } else {
                            displayErrorSnackbar(result.error)
                        }
                        EspressoIdlingResource.decrement()
                    }

                    is Resource.Loading -> {
                        displayLoadingCreate(true)
                    }
                }
            }
    }

    /**
     * The button text is emptied while loading so only the progress indicator shows, and
     * isClickable false stops repeated taps from sending more requests.
     */
    private fun displayLoadingCreate(loading: Boolean) {
        if (loading) {
            binding.progressCreate.visibility = View.VISIBLE
            binding.buttonCreate.text = ""
            binding.buttonCreate.isClickable = false
            announceForAccessibility(requireContext(), RegisterFragment::class.java, R.string.content_desc_loading)
        } else {
            binding.progressCreate.visibility = View.GONE
            binding.buttonCreate.setText(R.string.action_create_account)
            binding.buttonCreate.isClickable = true
        }
    }

    /**
     * The observer runs on each emitted value. When enabled, the address field is hidden and made
     * optional, so it does not block the validation in createAccount.
     */
    private fun runHideAddressExperiment() {
        viewModel.runHideAddressExperiment()
        viewModel.hideAddressEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.fieldAddress.isVisible = !enabled
            binding.fieldAddress.setMandatory(!enabled)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("Register")
        // Taken from the activity's ViewModelStore, so every fragment in the same activity shares
        // this instance.
        viewModel = ViewModelProvider(requireActivity()).get(classVm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // An empty top-level set means no destination counts as top-level. When the
            // NavController cannot navigate up, the fallback finishes the activity and returns
            // true to mark the event as handled.
            val appBarConfiguration = AppBarConfiguration.Builder(emptySet())
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    requireActivity().finish()
                    return@setFallbackOnNavigateUpListener true
                }
                .build()
            toolbar.setupWithNavController(findNavController(), appBarConfiguration)

            val onClickPrivacyPolicy: (View) -> Unit = { _ ->
                navigate(RegisterFragmentDirections.actionRegisterToPrivacyPolicy(
                    getString(R.string.title_privacy),
                    UrlUtils.privacyPolicyUrl
                ))
            }

            // Declared var because it is reused for the privacy policy label further down.
            var privacyPolicyText = getString(R.string.label_consent)
            val privacyPolicyLinkText = getString(R.string.label_privacy_notice)
            checkBoxConsent.addClickableLink(
                text = privacyPolicyText,
                phrase = privacyPolicyLinkText,
                onClick = onClickPrivacyPolicy
            )

            buttonLogin.initLinkStyle(R.string.action_login)
            buttonLogin.setOnClickListener {
                navigate(RegisterFragmentDirections.actionRegisterToLogin())
            }

            // The keyboard is dismissed first, then createAccount validates the form and only
            // sends a request if every field passed.
            buttonCreate.setOnClickListener {
                dismissKeyboard()
                createAccount()
            }

            privacyPolicyText = getString(R.string.label_privacy_policy)
            val linkText = getString(R.string.label_privacy_policy_link_phrase)
            textViewPrivacyPolicy.addClickableText(
                text = privacyPolicyText,
                phrase = linkText,
                onClick = onClickPrivacyPolicy
            )

            // Field setup runs last, after the bindings for buttons and links are wired.
            configureFields()
            runHideAddressExperiment()
        }
    }

}
