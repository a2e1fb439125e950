/*
 * Shows one image full screen in a dialog and returns through the shared navigation view model
 * when closed. The image comes from the "url" argument, and the stored chat token is sent as auth
 * headers. onCreateDialog builds a transparent, full-size dialog. onCreateView inflates the
 * layout, starts the image load and wires the close button. onStart sets the full-size layout
 * again after super.onStart has shown the dialog.
 */
package com.talnero.app.ui.dashboard.chat

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.talnero.R
import com.talnero.app.di.modules.RequestManagerProvider
import com.talnero.app.ui.DefaultDialogFragment
import com.talnero.app.ui.NavigationCommand
import com.talnero.app.ui.SharedNavigationViewModel
import com.talnero.app.ui.UiConstants
import com.talnero.app.utils.NoOpErrorConsumer
import app.ids.ViewIds
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class PhotoViewerImageDialog : DefaultDialogFragment() {

    /**
     * Scoped to the activity, so this dialog shares the instance that other screens in the
     * activity use for navigation commands.
     */
    private val sharedNavigationViewModel: SharedNavigationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.open_photo_viewer_dialog, container, false)

        // Nothing is loaded if the "url" argument is missing or no chat token is stored, and the
        // image view keeps whatever the layout gives it.
        arguments
            ?.getString("url")
            ?.let { url ->
                sessionManager().loadChatToken()?.let { chatToken ->
                    RequestManagerProvider.getRequestManager(requireActivity())
                        .load(
                            GlideUrl(
                                url,
                                LazyHeaders.Builder()
                                    .addHeader("X-Auth-Token", chatToken.chatToken)
                                    .addHeader("X-User-Id", chatToken.chatId)
                                    .build()
                            )
                        )
                        .apply(
                            RequestOptions.diskCacheStrategyOf(
                                DiskCacheStrategy.ALL
                            )
                        )
                        .into(view.findViewById<ImageView>(ViewIds.mainImageView))
                }
            }

        // throttleFirst passes the first click and drops any further clicks within DELAY_MILLIS,
        // so a double tap sends GoToBack only once.
        RxView.clicks(view.findViewById<ImageView>(ViewIds.btnClose))
            .throttleFirst(UiConstants.DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    // The dialog does not dismiss itself here; the GoToBack command is left to
                    // whatever observes the shared view model.
                    sharedNavigationViewModel.navigate(NavigationCommand.GoToBack)
                },
                NoOpErrorConsumer
            )

        return view
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return Dialog(requireContext()).apply {
            // Removes the default window background so only the layout's own drawing shows behind
            // the image.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }
}
