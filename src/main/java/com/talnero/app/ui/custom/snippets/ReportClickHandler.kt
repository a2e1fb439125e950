/*
 * On each click it receives, passes the options' profile to the optional reportProfile callback; a
 * null callback ignores the click.
 */
package com.talnero.app.ui.custom.snippets

import io.reactivex.functions.Consumer

class ReportClickHandler(
    private val options: BlockAndReportProfileLayoutOptions
) : Consumer<Any> {

    override fun accept(item: Any?) {
        options.reportProfile?.invoke(options.profile)
    }
}
