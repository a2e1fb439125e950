/*
 * Base dialog fragment that receives its dependencies from the app component in onCreate. It
 * offers shared helpers for a loading dialog, long toasts and a two-button confirm alert. The
 * injected fields are lateinit, so they can be read only after injection has run.
 */
package com.talnero.app.ui

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talnero.R
import com.talnero.app.data.database.LocalStorageManagerInterface
import app.preference.PreferenceManagerInterface
import com.talnero.app.di.OpenApp
import com.talnero.app.di.viewmodel.ViewModelFactory
import com.talnero.app.utils.LoadingDialog
import com.talnero.app.utils.ResourceUtil
import dagger.Lazy
import javax.inject.Inject

abstract class DefaultDialogFragment : DialogFragment() {

    @Inject
    lateinit var resourceUtils: ResourceUtil

    @Inject
    lateinit var preferenceManager: PreferenceManagerInterface

    @Inject
    lateinit var localStorageManager: LocalStorageManagerInterface

    /**
     * Lazy delays building the factory until get() is first called.
     */
    @Inject
    open lateinit var viewModelFactory: Lazy<ViewModelFactory>

    /**
     * requireContext throws if the fragment is not attached.
     */
    fun showLoading(title: String? = null) {
        LoadingDialog.showLoading(requireContext(), title)
    }

    fun hideLoading() {
        LoadingDialog.hideLoading()
    }

    /** The stored session values (the chat credentials among them). */
    fun sessionManager(): PreferenceManagerInterface = preferenceManager

    fun showToast(title: String?) {
        Toast.makeText(context, title, Toast.LENGTH_LONG).show()
    }

    /**
     * Injection runs after super.onCreate; when OpenApp.component is null it is skipped, and
     * reading any injected field then throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Perform injection here
            OpenApp.component?.injectDialogFragment(this)
    }

    /**
     * The positive button runs onClick when it is given; the negative button only closes the
     * dialog.
     */
    fun confirmAlertDialog(title: String?, message: String, positiveMessage: String, negativeMessage: String, onClick: (() -> Unit)?) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(title)
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setMessage(message)
        builder.setPositiveButton(
            positiveMessage, PositiveClickListener(onClick)
        )
        builder.setNegativeButton(
            negativeMessage,
            NoOpClickListener
        )
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
}
