/*
 * Shows a server-status screen whose title and message come from navigation arguments, stamped
 * with the current device time as the last check.
 */
package com.talnero.app.ui.server

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.talnero.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class ServerDownFragment : Fragment(R.layout.fragment_server_down) {

    /**
     * Read lazily from the fragment's arguments on first access; it throws if no arguments were
     * supplied.
     */
    private val args by navArgs<ServerDownFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val statusTitleTV = requireView().findViewById<TextView>(R.id.statusTitle)
        statusTitleTV.text = args.title

        val statusDescriptionTV =
            requireView().findViewById<TextView>(R.id.statusDescription)
        statusDescriptionTV.text = args.message

        // The stamp is the moment this view is created, in the device's default time zone; "hh ...
        // a" gives a zero-padded 12-hour clock with an AM/PM marker.
        val time = DateTime()
        val formatter = DateTimeFormat.forPattern("d MMM, yyyy hh:mm a")
        val printable = formatter.print(time)

        val sdTV = requireView().findViewById<TextView>(R.id.statusDate)
        sdTV.text = String.format("Last check:%s", printable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
