package com.talnero.app.data.models

/**
 * A mini purchase card and its tap. The profile screen names them purchaseItem and
 * onClickListener; those names fill the same fields.
 */
class PaymentMiniCardLayoutOptions(
    profilePurchaseItem: ProfilePurchaseItem? = null,
    itemClicked: ((ProfilePurchaseItem) -> Unit)? = null,
    purchaseItem: ProfilePurchaseItem? = null,
    onClickListener: ((ProfilePurchaseItem) -> Unit)? = null
) {
    val profilePurchaseItem: ProfilePurchaseItem = requireNotNull(profilePurchaseItem ?: purchaseItem)
    val itemClicked: ((ProfilePurchaseItem) -> Unit)? = itemClicked ?: onClickListener
}
