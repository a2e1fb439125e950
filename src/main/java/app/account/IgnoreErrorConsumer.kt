/*
 * A no-op error callback; refreshChats attaches it through doOnError.
 */
package app.account

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }

}
