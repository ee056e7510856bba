package net.fendevik.core.payment

/**
 * The payment sheet's plain events that PaymentViewModel2.onEvent handles.
 */
data object BackEvent : PaymentVisibilityEvent()

data object InitEvent : PaymentVisibilityEvent()

data object ClearErrorAction : PaymentVisibilityEvent()

data object ClearPendingAddCardEvent : PaymentVisibilityEvent()
