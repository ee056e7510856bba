package net.fendevik.core.payment

/**
 * The payment sheet's plain events that PaymentMethodsViewModel.onEvent handles.
 */
data object BackEvent : PaymentVisibilityEvent()

data object InitEvent : PaymentVisibilityEvent()

data object ClearErrorAction : PaymentVisibilityEvent()

data object ClearPendingAddCardEvent : PaymentVisibilityEvent()
