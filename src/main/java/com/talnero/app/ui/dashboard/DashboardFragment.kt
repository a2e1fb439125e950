package com.talnero.app.ui.dashboard

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import app.preference.PreferenceManagerInterface
import com.talnero.R
import com.talnero.app.api.models.RelationshipFilter
import com.talnero.app.data.database.entities.Account
import com.talnero.app.data.database.entities.Profile
import com.talnero.app.data.database.entities.getProfileMode
import com.talnero.app.data.models.FooterOption
import com.talnero.app.data.models.HeaderOption
import com.talnero.app.data.models.ProfileTabOption
import com.talnero.app.data.models.SearchLayoutOption
import com.talnero.app.ui.DefaultFragment
import com.talnero.app.ui.custom.header.FooterLayout
import com.talnero.app.ui.custom.header.LogoLayout
import com.talnero.app.ui.custom.header.TopSearchLayout
import com.talnero.app.ui.tutorial.TutorialsManagerInterface
import com.talnero.app.utils.KeyboardVisibilityHelper
import com.talnero.app.utils.ProfileResources

/**
 * Base of the dashboard screens (cards, grid, conversations, chat, own profile, travel planner):
 * the header, footer, search bar and logo of the host activity as these screens use them, and
 * their messages and confirmations.
 */
abstract class DashboardFragment(@LayoutRes layoutId: Int) : DefaultFragment(layoutId) {

    /** Whether the session may spend sparks, and the record that the spark hint was shown. */
    inner class SessionState {
        fun isLoggedIn(): Boolean = preferenceManager.isLoggedIn()
        fun setSparkHintShown(shown: Boolean) = preferenceManager.setSparkBankClicked(shown)
    }

    val sessionState = SessionState()

    val tutorialManager: TutorialsManagerInterface get() = tutorialsManager

    val preferenceManagerInterface: PreferenceManagerInterface get() = preferenceManager

    val appUtils: ProfileResources get() = resourceUtils

    private var account: Account? = null

    private val disabledByInteraction = mutableListOf<View>()

    private val footer: FooterLayout? get() = activity?.findViewById(R.id.footerView)

    fun addBorder(option: HeaderOption) = setHeaderOption(option)
    fun prepareHeaderOptions(headerOptions: HeaderOption) = setHeaderOption(headerOptions)
    fun addFooterBorder(option: FooterOption) = setFooterOption(option)
    fun prepareFooterOptions(footerOptions: FooterOption) = setFooterOption(footerOptions)
    fun addProfileTabBorder(option: ProfileTabOption) = setProfileTabOption(option)
    fun prepareProfileTabOptions(tabOptions: ProfileTabOption) = setProfileTabOption(tabOptions)

    fun setSearchLayoutOption(option: SearchLayoutOption) {
        activity?.findViewById<TopSearchLayout>(R.id.topSearchLayout)?.let {
            it.setOptions(option)
            it.visibility = if (option.showSearchLayout || option.isSearchEnabled) View.VISIBLE else View.GONE
        }
    }

    fun prepareSearchLayoutOptions(searchLayoutOptions: SearchLayoutOption) = setSearchLayoutOption(searchLayoutOptions)

    fun setSearchText(text: String) {
        activity?.findViewById<TopSearchLayout>(R.id.topSearchLayout)?.setSearchedText(text)
    }

    fun updateSearchLayout(show: Boolean, text: String) {
        activity?.findViewById<TopSearchLayout>(R.id.topSearchLayout)?.let {
            it.visibility = if (show) View.VISIBLE else View.GONE
            it.setSearchedText(text)
        }
    }

    fun showMessage(message: String?) {
        message?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
    }

    fun showErrorMessage(message: String?) = showMessage(message)

    fun showProgress() = showLoading()

    fun hideProgress() = hideLoading()

    fun showConfirmationDialog(title: String, message: String, positive: String, negative: String, onOk: (DialogInterface, Int) -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive, onOk)
            .setNegativeButton(negative, null)
            .show()
    }

    fun showConfirmation(message: String?, detail: String, positiveLabel: String, negativeLabel: String, positiveFunction: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireContext())
            .setTitle(message)
            .setMessage(detail)
            .setPositiveButton(positiveLabel, positiveFunction)
            .setNegativeButton(negativeLabel, null)
            .show()
    }

    fun showConfirmDialog(title: String, body: String, positive: String, negative: String, onOk: () -> Unit) =
        showConfirmationDialog(title, body, positive, negative) { _, _ -> onOk() }

    /** Blocks or allows touches on the screen while something runs. */
    fun setInteractionEnabled(enabled: Boolean) {
        view?.isEnabled = enabled
        view?.alpha = if (enabled) 1f else 0.5f
        if (!enabled) {
            view?.let { disableChildren(it) }
        } else {
            disabledByInteraction.forEach { it.isEnabled = true }
            disabledByInteraction.clear()
        }
    }

    private fun disableChildren(parent: View) {
        if (parent !is ViewGroup) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.isEnabled) {
                child.isEnabled = false
                disabledByInteraction.add(child)
            }
            disableChildren(child)
        }
    }

    /** Shows the dashboard's header and footer again after a screen without them. */
    fun initDashboard() {
        footer?.visibility = View.VISIBLE
        activity?.findViewById<LogoLayout>(R.id.logoLayout)?.visibility = View.VISIBLE
    }

    fun setupDashboard() = initDashboard()

    fun updateAccount(account: Account) {
        this.account = account
        footer?.let {
            it.setFooterAccount(account)
            it.refresh()
        }
    }

    fun updateSparks(sparks: Int) {
        account?.let {
            it.sparks = sparks
            updateAccount(it)
        }
    }

    /** The logo shows the current profile's mode; a finished profile's logo opens the profile switch. */
    fun updateProfile(profile: Profile) {
        activity?.findViewById<LogoLayout>(R.id.logoLayout)?.apply {
            setProfile(profile)
            applyProfileMode(profile.getProfileMode(), profile.finished == true)
        }
    }

    fun updateCurrentProfile(profile: Profile) = updateProfile(profile)

    /** Marks the like button when the shown profile already likes the (subscribed) account. */
    fun updateLikesYouVisibility(visible: Boolean) {
        footer?.findViewById<View>(R.id.like)?.isSelected = visible
    }

    /** The card footer's actions are shown only while there are profiles to act on. */
    fun updateEmptyState(hasProfiles: Boolean) {
        footer?.setCanShowFooter(hasProfiles)
    }

    /** The screen hears the keyboard while its view lasts; a left screen's listener would act on the next one. */
    fun observeVisibility(listener: (Boolean) -> Unit) {
        KeyboardVisibilityHelper.register(requireActivity(), object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
            override fun onKeyboardVisibilityChanged(isVisible: Boolean) = listener(isVisible)
        }, viewLifecycleOwner)
    }

    fun setBottomBarVisible(visible: Boolean) {
        footer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The relationship filter a grid filter tag stands for; no tag (or an unknown one) is none. */
    fun getFilterForTag(tag: String): RelationshipFilter? = when (tag) {
        "none" -> RelationshipFilter(none = true)
        "matched" -> RelationshipFilter(matched = true)
        "liked" -> RelationshipFilter(liked = true)
        "passed" -> RelationshipFilter(passed = true)
        "liked_by" -> RelationshipFilter(liked_by = true)
        else -> null
    }
}
