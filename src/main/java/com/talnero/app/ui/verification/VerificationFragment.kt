/*
 * Handles sign-in by verification code. The number given in the arguments is shown, the entered
 * code is sent with the current login token, and the user can ask for a new code. Two ViewModels
 * feed the screen: verification results drive loading, errors and the move to the start screen.
 * Resend results store the new login token and tell the user a code was sent. The loginToken field
 * links the two flows, since a sign-in after a resend uses the newer token in place of the
 * argument.
 */
package com.talnero.app.ui.verification

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ids.ProfileNavDirections
import com.talnero.R
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.Resource
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.authentication.AuthenticationViewModel
import com.talnero.app.utils.extension.observe

/**
 * Code entry after the phone number: signs in with the code sent for [VerificationFragmentArgs.loginToken],
 * or asks for a new code. A signed-in user goes back to the start, which routes on.
 */
class VerificationFragment : DefaultFragment(R.layout.open_fragment_verification) {

    private val args: VerificationFragmentArgs by navArgs()
    private val verificationViewModel by viewModels<VerificationViewModel> { viewModelFactory.get() }
    private val authenticationViewModel by viewModels<AuthenticationViewModel> { viewModelFactory.get() }
    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    // A resent code belongs to a new login token.
    private var loginToken: String? = null

    /**
     * Observers are registered in onCreate, so they are set up once per fragment instance rather
     * than again each time the view is recreated.
     */
    override fun initViewModel() {
        observe(verificationViewModel.verifyAccountResource) {
            when (it) {
                is Resource.Loading -> showLoading()
                is Resource.Failure -> {
                    hideLoading()
                    // A failure without a server message shows the generic wrong-code text.
                    showError(it.message ?: getString(R.string.verification_code_wrong))
                }
                is Resource.Success -> {
                    hideLoading()
                    sharedNavigationViewModel.navigate(
                        NavigationCommand.WithDirection(ProfileNavDirections.toStart())
                    )
                }
                else -> Unit
            }
        }
        observe(authenticationViewModel.authenticationResource) {
            when (it) {
                is Resource.Loading -> showLoading()
                is Resource.Failure -> {
                    hideLoading()
                    showError(it.message)
                }
                is Resource.Success -> {
                    hideLoading()
                    // Each successful resend replaces the token, so only the code from the latest
                    // request is paired with the token sent.
                    loginToken = it.data
                    // The error display is reused for this notice that a new code was sent.
                    showError(getString(R.string.verification_code_resent))
                }
                else -> Unit
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeaderOption(HeaderOption(false))
        setFooterOption(FooterOption(false))
        val pinEntry = view.findViewById<EditText>(R.id.txtPinEntry)
        view.findViewById<TextView>(R.id.phone_layout).text = args.phoneNumber
        view.findViewById<Button>(R.id.btn_sign_in).setOnClickListener {
            // Whitespace is trimmed, so a code of only spaces counts as empty and never reaches
            // the ViewModel.
            val code = pinEntry.text.toString().trim()
            if (code.isEmpty()) {
                showError(getString(R.string.verification_code_empty))
            } else {
                // Before any resend, loginToken is null and the token from the navigation
                // arguments is used.
                verificationViewModel.verifyAccountWithCode(code, loginToken ?: args.loginToken)
            }
        }
        view.findViewById<Button>(R.id.btn_resend).setOnClickListener {
            // The resend uses the phone number from the arguments, not anything typed on this
            // screen.
            authenticationViewModel.requestVerificationCode(args.phoneNumber)
        }
    }
}
