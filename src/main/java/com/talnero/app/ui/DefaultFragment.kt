/*
 * Base fragment that gets its shared services injected in onCreate and gives subclasses helpers
 * working on the host activity. The header, footer and profile-tab setters find the activity's
 * views by id and skip any view that is missing. Many public methods are aliases that forward to a
 * single implementation. EventBus registration is paired across onStart and onStop by one
 * reflective check, and navigation goes through the activity-scoped view model.
 */
package com.talnero.app.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.preference.PreferenceManagerInterface
import app.review.AppReviewManagerInterface
import com.talnero.R
import com.talnero.app.analytics.AnalyticsManager
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.di.OpenApp
import com.talnero.app.di.viewmodel.ViewModelFactory
import com.talnero.app.ui.custom.header.FooterLayout
import com.talnero.app.ui.custom.header.LogoLayout
import com.talnero.app.ui.tutorial.TutorialsManagerInterface
import com.talnero.app.utils.LoadingDialog
import com.talnero.app.utils.ProfileResources
import com.talnero.app.utils.SignUpHelp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

/**
 * Base of the app's screens. Its shared dependencies are injected in onCreate; the header, footer
 * and tab settings go to the host activity's views.
 */
abstract class DefaultFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * dagger.Lazy: the factory is created on the first get(), and that instance is returned
     * afterwards.
     */
    @Inject
    lateinit var viewModelFactory: dagger.Lazy<ViewModelFactory>

    @Inject
    lateinit var preferenceManager: PreferenceManagerInterface

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var tutorialsManager: TutorialsManagerInterface

    @Inject
    lateinit var resourceUtils: ProfileResources

    @Inject
    lateinit var appReviewManager: AppReviewManagerInterface

    /**
     * resourceUtil, profileResources and formHelper all return the one injected resourceUtils, so
     * reading any of them before onCreate throws because the lateinit field is still unset.
     */
    val resourceUtil: ProfileResources get() = resourceUtils

    val profileResources: ProfileResources get() = resourceUtils

    /** What the profile forms take their picker options from. */
    val formHelper: ProfileResources get() = resourceUtils

    /**
     * Scoped to the host activity, so it is the same instance that other fragments of that
     * activity post to, including backNavigation in DefaultFragmentWithBackNavigation.
     */
    private val defaultNavigation: SharedNavigationViewModel by activityViewModels()

    fun analyticsManager(): AnalyticsManager? = analyticsManager

    fun preferenceManager(): PreferenceManagerInterface = preferenceManager

    /**
     * Empty hooks; nothing in this class calls them.
     */
    open fun initViewModel() {}

    open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onStart and onResume read the injected fields; when the
        // component is null nothing is injected.
        OpenApp.component?.injectFragment(this)
    }

    override fun onStart() {
        super.onStart()
        // onStop uses the same check, so a screen that registers here is also unregistered there.
        if (hasSubscribers()) EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the prompt can open on any screen once the preference allows
        // it.
        if (preferenceManager.shouldShowReview()) appReviewManager.show(requireContext())
    }

    override fun onStop() {
        super.onStop()
        if (hasSubscribers()) EventBus.getDefault().unregister(this)
    }

    /** EventBus refuses a class without @Subscribe methods, so only such screens register. */
    private fun hasSubscribers() = generateSequence<Class<*>>(javaClass) { it.superclass }
        .any { type -> type.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) } }

    /** The header, footer and profile tabs are views of the host activity's layout. */
    private fun <T : View> hostView(id: Int): T? = activity?.findViewById(id)

    /** The header search shows only on the screens that set it up after their header. */
    fun setHeaderOption(option: HeaderOption) {
        hostView<View>(R.id.topSearchLayout)?.visibility = View.GONE
        hostView<LogoLayout>(R.id.logoLayout)?.apply {
            visibility = if (option.show) View.VISIBLE else View.GONE
            setAuthenticatedState(option.authenticatedState)
            // A null profileMode leaves the logo's current mode unchanged.
            option.profileMode?.let { applyProfileMode(it) }
        }
    }

    /**
     * setupHeader, updateHeaderOption and the HeaderOption overload of updateStickyHeaders only
     * forward to setHeaderOption; the ProfileTabOption overload of updateStickyHeaders goes to the
     * tabs instead.
     */
    fun setupHeader(option: HeaderOption) = setHeaderOption(option)

    fun updateHeaderOption(option: HeaderOption) = setHeaderOption(option)

    fun updateStickyHeaders(option: HeaderOption) = setHeaderOption(option)

    fun setFooterOption(option: FooterOption) {
        hostView<FooterLayout>(R.id.footerView)?.apply {
            setOptions(option)
            visibility = if (option.show) View.VISIBLE else View.GONE
        }
    }

    fun setupFooter(option: FooterOption) = setFooterOption(option)

    fun updateStickyFooter(option: FooterOption) = setFooterOption(option)

    fun setProfileTabOption(option: ProfileTabOption) {
        // The title is set whether or not the tab is shown.
        hostView<View>(R.id.openTabLayout)?.visibility = if (option.show) View.VISIBLE else View.GONE
        hostView<TextView>(R.id.openTabTitle)?.text = option.title
    }

    fun setTabOption(option: ProfileTabOption) = setProfileTabOption(option)

    fun setupTabs(option: ProfileTabOption) = setProfileTabOption(option)

    fun updateStickyHeaders(option: ProfileTabOption) = setProfileTabOption(option)

    fun showLoading(title: String? = null) {
        // context is null while the fragment is detached, and it is passed on as is.
        LoadingDialog.showLoading(context, title)
    }

    fun hideLoading() {
        LoadingDialog.hideLoading()
    }

    fun showError(message: String?) {
        // A null message shows nothing; an empty one still shows an empty toast.
        message?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
    }

    fun displayError(message: String?) = showError(message)

    fun error(message: String?) = showError(message)

    /** Loading and error feedback as one object. */
    fun dialogHelper(): DefaultFragment = this

    /** Opens the help page for this step the first time it is reached during setup. */
    fun showSignUpHelp(signUpHelp: SignUpHelp, isSetup: Boolean) {
        // Both conditions must hold; the preference is not asked when isSetup is false, and it is
        // keyed by signUpHelp.name.
        if (isSetup && preferenceManager.shouldShowSignUpHelp(signUpHelp.name)) {
            defaultNavigation.navigate(NavigationCommand.WithDirection(AppDirections.toSignUpHelp(signUpHelp)))
        }
    }

    fun setSignUpHelp(signUpHelp: SignUpHelp, isSetup: Boolean) = showSignUpHelp(signUpHelp, isSetup)

    fun showFragmentDialog(signUpHelp: SignUpHelp, isSetup: Boolean) = showSignUpHelp(signUpHelp, isSetup)
}
