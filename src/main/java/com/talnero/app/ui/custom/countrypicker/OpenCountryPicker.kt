/*
 * Builds its country list once from libphonenumber's supported regions, then filters out blocked
 * codes each time countries are read. Detection, locale lookup and the dialog therefore all see
 * the same filtered list. showDialog builds a fresh search field and list on every call and
 * reports a pick through the listener set beforehand.
 */
package com.talnero.app.ui.custom.countrypicker

import android.app.AlertDialog
import android.content.Context
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnero.R
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

/**
 * Picks the country of a phone number from every region with a dialling code, sorted by name,
 * without the blocked ones; the dialog's search narrows the list by name.
 */
class OpenCountryPicker(private val context: Context) {

    private var onCountryPick: ((Country) -> Unit)? = null
    private var blockedCodes: Set<String> = emptySet()

    /**
     * Lazy: the metadata is loaded and the list built on first use only. Names come from the
     * default locale, so the sort order follows it; "DE", for example, becomes a country with dial
     * code "+49".
     */
    private val allCountries: List<Country> by lazy {
        val phoneUtil = PhoneNumberUtil.createInstance(context)
        phoneUtil.supportedRegions.map { region ->
            Country(region, Locale("", region).displayCountry, "+" + phoneUtil.getCountryCodeForRegion(region))
        }.sortedBy { it.name }
    }

    fun setOnCountryPickListener(listener: (Country) -> Unit) {
        onCountryPick = listener
    }

    /** codes are dialling codes (with or without "+") or region codes; their countries are not offered. */
    fun setBlockedCountryCodes(codes: List<String>) {
        // Normalised to match getCountries: "+44" becomes "44" and "gb" becomes "GB".
        blockedCodes = codes.map { it.removePrefix("+").uppercase(Locale.ROOT) }.toSet()
    }

    fun getCountries(): List<Country> = allCountries.filter {
        // A dial code blocks every region that shares it, so blocking "+1" removes all regions
        // with that code.
        it.dialCode.removePrefix("+") !in blockedCodes && it.code.uppercase(Locale.ROOT) !in blockedCodes
    }

    /** The country of the SIM card, else of the network, when offered. */
    fun getDetectedCountry(): Country? {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return null
        // A blank ISO is treated as missing, so an empty SIM value falls back to the network
        // value.
        val iso = telephony.simCountryIso?.takeIf { it.isNotBlank() } ?: telephony.networkCountryIso?.takeIf { it.isNotBlank() } ?: return null
        // Looked up in the filtered list, so a blocked or unknown country gives null.
        return findByCode(iso)
    }

    /**
     * A locale with no country has an empty code, which matches no region and gives null.
     */
    fun getCountryByLocale(locale: Locale): Country? = findByCode(locale.country)

    private fun findByCode(code: String): Country? = getCountries().find { it.code.equals(code, ignoreCase = true) }

    fun showDialog() {
        val adapter = OpenCountryPickerAdapter()
        adapter.updateList(getCountries())
        val search = EditText(context).apply { id = R.id.searchView; setHint(R.string.uicustom_search_country) }
        val list = RecyclerView(context).apply {
            id = R.id.countryList
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        val dialog = AlertDialog.Builder(context).setView(view).create()
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = adapter.filter.filter(s)
        })
        // The listener runs before the dialog closes; without a listener, a pick only closes the
        // dialog.
        adapter.setPickerListener { country ->
            onCountryPick?.invoke(country)
            dialog.dismiss()
        }
        dialog.show()
    }
}
