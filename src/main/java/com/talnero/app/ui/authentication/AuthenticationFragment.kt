/*
 * Runs the phone-number login screen, where the user picks a country, enters a number and requests
 * a verification code. The selected country sets the region code that both formatting and
 * libphonenumber parsing use, so a number typed without "+" is read as local to that country. A
 * valid number is sent to the view model in E.164 form, and its Success result opens the
 * verification screen. Login info (country, plus the number when the box is ticked) is saved
 * through the view model and restored when the view is created. Blocked dial codes come first from
 * preferences and later from the view model, and either one resets a blocked country to the US
 * default.
 */
package com.talnero.app.ui.authentication

import android.annotation.SuppressLint
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.talnero.R
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.LoginInfo
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.UiConstants
import com.talnero.app.ui.custom.countrypicker.Country
import com.talnero.app.ui.custom.countrypicker.OpenCountryPicker
import com.talnero.app.utils.AppUtils
import com.talnero.app.utils.KeyboardVisibilityHelper
import com.talnero.app.utils.NoOpErrorConsumer
import com.talnero.app.utils.afterTextChanged
import com.talnero.app.utils.extension.observe
import com.jakewharton.rxbinding2.view.RxView
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.open_fragment_authentication.*
import java.util.Locale
import java.util.concurrent.TimeUnit

class AuthenticationFragment : DefaultFragment(R.layout.open_fragment_authentication) {

    /**
     * Replaced on each country change so that formatting follows the new region.
     */
    private var phoneNumberFormattingTextWatcher: PhoneNumberFormattingTextWatcher? = null
    private var openCountryPicker: OpenCountryPicker? = null
    private var mSelectedCountry: Country? = null
    /**
     * Dial codes, matched against a country's dial code with "+" removed.
     */
    private var blockedList: List<String> = emptyList()
    private val defaultCountry = Country(
        "US",
        "United States",
        "+1",
        R.drawable.flag_us,
        "USD"
    )
    /**
     * Region code such as "US", not a dial code; it is used for parsing, formatting and the
     * verification route.
     */
    private var defaultCountryCode: String = "US"

    private val mAuthenticationViewModel by viewModels<AuthenticationViewModel> {
        viewModelFactory.get()
    }
    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    /**
     * Does nothing until a country is selected. Unticked saves an empty number, which
     * setLoginInfoSaveState reads as "leave the box unticked".
     */
    private fun checkToSaveLoginInfo() {
        mSelectedCountry?.let {
            val phoneNumberToSave =
                if (check_box_save.isChecked) phone_number.text.toString() else ""

            mAuthenticationViewModel.saveLoginInfo(
                LoginInfo(
                    it,
                    phoneNumberToSave
                )
            )
        }
    }

    /**
     * Parses against the selected region and formats as E.164, so "2025550123" with region "US"
     * becomes "+12025550123". A parse failure returns an empty string, not null.
     */
    private fun getUserPhoneNumber(): String? {
        val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.createInstance(requireActivity())
        return try {
            phoneUtil.format(
                phoneUtil.parse(getCleanPhoneNumber(), defaultCountryCode),
                PhoneNumberUtil.PhoneNumberFormat.E164
            )
        } catch (exc: NumberParseException) {
            exc.printStackTrace()
            ""
        }
    }

    private fun getCleanPhoneNumber(): String {
        // The text is kept as entered, so a leading "+" still marks an international number.
        return phone_number.text.toString()
    }

    /**
     * Strips "+" from the cached and the shown dial code, so "+44" is looked up as "44". If either
     * is blocked, the screen falls back to the US default. Cached info is re-saved with that
     * country and keeps its phone number; with no cached info, nothing is written.
     */
    private fun removeBlockedCountryCodes() {
        val cachedCountry = mAuthenticationViewModel.getLoginInfo()
        val countryCode = cachedCountry?.country?.dialCode?.replace("+", "")
        val preFillCountryCode = country_code.text.toString().replace("+", "")
        if (blockedList.contains(countryCode) || blockedList.contains(
                preFillCountryCode
            )
        ) {
            setCountryCode(defaultCountry)
            cachedCountry?.let {
                mAuthenticationViewModel.saveLoginInfo(LoginInfo(defaultCountry, it.phoneNumber))
            }
        }
    }

    private fun setKeyboardVisibleListener() {
        KeyboardVisibilityHelper.register(
            requireActivity(),
            object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
                override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
                    // Hides the app name and logo while the keyboard is up; the null-safe calls
                    // skip views that aren't present.
                    app_name?.visibility = if (isVisible) View.GONE else View.VISIBLE
                    logo?.visibility = if (isVisible) View.GONE else View.VISIBLE
                }
            })
    }

    /**
     * Runs after setupCountryPickerBuilder, so a cached country overrides the detected one. The
     * button state is recomputed because setting the text programmatically is the only change
     * here.
     */
    private fun setLoginInfoSaveState() {
        val info = mAuthenticationViewModel.getLoginInfo()
        info?.let {

            if (it.phoneNumber.isNotEmpty()) {
                check_box_save.isChecked = true
            }

            phone_number.setText(it.phoneNumber)

            if (it.country != null && it.country?.code != null) {
                setCountryCode(it.country)
            }
            btn_send_code.isEnabled = validatePhoneNumber()
        }
    }

    @SuppressLint("CheckResult")
    private fun setUpClickEvents() {

        // throttleFirst lets the first click in each DELAY_MILLIS window through and drops the
        // rest, which guards against double submission.
        RxView.clicks(btn_send_code)
            .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    // Saving comes before validation, so the country (and the number, if ticked)
                    // is stored even when the number is rejected.
                    checkToSaveLoginInfo()
                    if (validatePhoneNumber()) {
                        analyticsManager()?.logEvent(AnalyticsManager.AnalyticObject.ENTERED_PIN)
                        val phoneNumber: String? = getUserPhoneNumber()
                        phoneNumber?.let {
                            mAuthenticationViewModel.authenticatePhoneNumber(it)
                        }
                    } else {
                        dialogHelper().showError("Invalid phone number")
                    }
                }, NoOpErrorConsumer
            )

        RxView.clicks(country_view)
            ?.throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    // Read at click time, so the picker created after this setup is the one used.
                    openCountryPicker?.showDialog()
                }, NoOpErrorConsumer
            )

        // debounce waits until one second passes with no clicks, so rapid toggling ends in a
        // single save of the final checkbox state.
        RxView.clicks(check_box_save)
            ?.debounce(1000, TimeUnit.MILLISECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    checkToSaveLoginInfo()
                }, NoOpErrorConsumer
            )

        RxView.clicks(btn_i_have_code_already)
            ?.throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    val phoneNumber: String? = getUserPhoneNumber()
                    phoneNumber?.let {
                        // Skips the request and uses the login token already stored in the
                        // session.
                        showVerificationScreen(preferenceManager().getUUidSession().loginToken, it)
                    }
                }, NoOpErrorConsumer
            )

        phone_number.afterTextChanged {
            // Text of six characters or fewer leaves the button's enabled state as it was.
            if (phone_number.text.length > 6) {
                btn_send_code.isEnabled = validatePhoneNumber()
            }
        }

    }

    private fun setupCountryPickerBuilder() {

        // A picked country keeps the cached phone number, not the text now in the field.
        openCountryPicker?.setOnCountryPickListener { country: Country ->
            val cachedInfo = mAuthenticationViewModel.getLoginInfo()
            val cachedPhone: String = cachedInfo?.phoneNumber ?: ""
            val updatedInfo = LoginInfo(country, cachedPhone)
            mAuthenticationViewModel.saveLoginInfo(updatedInfo)
            setCountryCode(country)
        }
        // Falls back to the device locale's country when detection gives nothing; a null result
        // leaves the country unchanged.
        val defaultCountry =
            openCountryPicker?.getDetectedCountry() ?: openCountryPicker?.getCountryByLocale(Locale.getDefault())
        setCountryCode(defaultCountry)
    }

    private fun setupViews() {
        login_terms.text =
            HtmlCompat.fromHtml(
                getString(R.string.login_terms),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        // Without this the links in the HTML terms text would show but not respond to taps.
        login_terms.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Empty text and unparseable text both return false; otherwise libphonenumber judges the
     * number valid for the current region.
     */
    private fun validatePhoneNumber(): Boolean {
        if (TextUtils.isEmpty(phone_number.text.toString())) {
            return false
        }

        val phoneUtil: PhoneNumberUtil =
            PhoneNumberUtil.createInstance(requireContext())
        try {
            // This logs an event on every validation, including each qualifying
            // keystroke.
            analyticsManager()?.logEvent(
                AnalyticsManager.AnalyticObject.ENTERED_PHONE_NUMBER
            )
            return phoneUtil.isValidNumber(
                phoneUtil.parse(phone_number.text.toString(), defaultCountryCode)
            )
        } catch (e: NumberParseException) {
            e.printStackTrace()
        }

        return false
    }

    override fun initViewModel() {
        // Registered in onCreate with the fragment as lifecycle owner.
        observe(this, mAuthenticationViewModel.authenticationResource) {
            when (it) {
                is Resource.Loading -> dialogHelper().showLoading(null)
                is Resource.Failure -> {
                    dialogHelper().hideLoading()
                    dialogHelper().showError(it.message)
                }
                is Resource.Success -> {
                    dialogHelper().hideLoading()
                    // The Success payload is used as the login token for verification.
                    val id = it.data as String
                    val phoneNumber: String? = getUserPhoneNumber()
                    phoneNumber?.let { number ->
                        showVerificationScreen(id, number)
                    }
                }
            }
        }

        // Only Success updates anything. A new list is applied to the picker and re-checked
        // against the current and cached country.
        observe(
            this,
            mAuthenticationViewModel.blockedCountryResources
        ) { resource ->
            (resource as? Resource.Success)?.let {
                it.data?.let { countryCodes ->
                    blockedList = countryCodes
                    openCountryPicker?.setBlockedCountryCodes(countryCodes)
                    removeBlockedCountryCodes()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, as well as once in onViewCreated.
        setHeaderOption(
            HeaderOption(false)
        )
        setFooterOption(
            FooterOption(false)
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        app_version.text = AppUtils.getAppVersion()

        // A starting watcher exists so that the first setCountryCode has one to remove.
        phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher(defaultCountryCode)

        setUpClickEvents()
        openCountryPicker = OpenCountryPicker(requireContext())
        setupCountryPickerBuilder()
        setupViews()
        setLoginInfoSaveState()
        setKeyboardVisibleListener()
        setFooterOption(
            FooterOption(false)
        )
        setHeaderOption(
            HeaderOption(false)
        )
        // The cached list applies before the network list arrives. The view model request triggers
        // the blockedCountryResources observer again.
        blockedList = preferenceManager().getBlockedCountryList()
        removeBlockedCountryCodes()
        openCountryPicker?.setBlockedCountryCodes(blockedList)
        mAuthenticationViewModel.getBlockedCountryResources()
    }

    private fun showVerificationScreen(loginToken: String, phoneNumber: String) {
        val direction =
            AuthenticationFragmentDirections.navToVerification(
                loginToken,
                phoneNumber,
                defaultCountryCode
            )
        // The region code travels with the number so the next screen can read it in the same
        // context.
        sharedNavigationViewModel.navigate(NavigationCommand.WithDirection(direction))
    }

    private fun setCountryCode(country: Country?) {
        country?.let {
            mSelectedCountry = country
            defaultCountryCode = it.code
            // The old watcher is removed first so that only one watcher formats the field.
            phone_number.removeTextChangedListener(phoneNumberFormattingTextWatcher)
            phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher(
                defaultCountryCode
            )
            phone_number.addTextChangedListener(phoneNumberFormattingTextWatcher)
            country_short_code.text = it.code
            country_code.text = it.dialCode
        }
    }
}
