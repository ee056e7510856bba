/*
 * Holds the gift-sending form for the prime feature and reacts to UI events through handleEvent,
 * which updates three state flows: form, phone number and pay result. The init block launches
 * CollectGiftInvoiceLambda and SelectPaymentMethodLambda on viewModelScope. Invoice loading,
 * payment and gift sending are handed to helper objects that receive this view model and run in
 * launched coroutines. The send button's enabled flag is derived from form and phone state by
 * updateSubmitEnabled, so events that change payment method, contact or receiver phone call it
 * after their update. Downloaded invoice bytes are saved through FileService and opened in an
 * external PDF viewer.
 */
package net.fendevik.feature.prime

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.source.payment.LocalSelectedPaymentMethodSource
import net.fendevik.core.common.fileservice.FileService
import net.fendevik.core.payment.contract.PayResult
import net.fendevik.core.payment.contract.PaymentController
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState
import timber.log.Timber

class PrimeGiftViewModel(
    internal val primeGiftRepository: RemotePrimGiftDeps,
    internal val invoiceDownloaderRepository: InvoiceDownloadDependencies,
    internal val paymentController: PaymentController,
    internal val localSelectedPaymentMethodSource: LocalSelectedPaymentMethodSource,
    private val fileService: FileService
) : ViewModel() {

    /**
     * formState exposes this same instance, typed as MutableStateFlow.
     */
    private val _formState = MutableStateFlow(PrimeGiftState())
    @JvmField
    val formState: MutableStateFlow<PrimeGiftState> = _formState

    /**
     * UpdatePhoneNumber changes fields of the current value in place, while UpdatePhoneNumberValue
     * replaces the value with a copy.
     */
    private val _phoneNumberState = MutableStateFlow(PhoneNumberState())
    internal val phoneNumberState: MutableStateFlow<PhoneNumberState> = _phoneNumberState

    /**
     * Starts at PayResult.None, and IdleState sets it back there.
     */
    private val _payResult = MutableStateFlow<PayResult>(PayResult.None)
    @JvmField
    val payResult: MutableStateFlow<PayResult> = _payResult

    /**
     * Both launches run concurrently in viewModelScope and are cancelled when the view model is
     * cleared.
     */
    init {
        viewModelScope.launch {
            CollectGiftInvoiceLambda(this@PrimeGiftViewModel).invoke(this)
        }
        viewModelScope.launch {
            SelectPaymentMethodLambda(this@PrimeGiftViewModel).invoke(this)
        }
    }

    fun handleEvent(event: PrimeGiftEvent) {
        when (event) {
            is ReceiverPhoneChanged -> {
                // The phone is copied into the form only when the stored phone state is valid and
                // non-empty; the event's own number is not checked. For example, with an empty
                // stored phoneNumber the form stays unchanged.
                if (_phoneNumberState.value.isValidPhoneNumber && _phoneNumberState.value.phoneNumber.isNotEmpty())
                    updateFormState { form ->
                        updateReceiverPhone(event, form)
                    }

                // Runs whether or not the form was updated above.
                updateSubmitEnabled()

            }

            is SenderNameChanged -> {
                updateFormState { form -> updateSenderName(event, form) }
            }

            is MessageChanged -> {
                updateFormState { form -> updateMessage(event, form) }
            }

            is UpdatePhoneNumber -> {
                // These assignments mutate the existing PhoneNumberState object without setting a
                // new value, so the flow does not emit for them; only the form flow below is
                // updated.
                _phoneNumberState.value.formattedPhoneNumber =
                    event.phoneNumber.formattedPhoneNumber
                _phoneNumberState.value.countryCode = event.phoneNumber.countryCode
                _phoneNumberState.value.isValidPhoneNumber = event.phoneNumber.isValidPhone

                // The warning shows only for a non-empty, invalid number. For example,
                // isValidPhone false with a non-empty phoneNumber gives true, while an empty
                // phoneNumber gives false.
                _formState.update {
                    it.copy(
                        showPhoneValidationWarningMsg =
                            !_phoneNumberState.value.isValidPhoneNumber && _phoneNumberState.value.phoneNumber.isNotEmpty()
                    )
                }
            }

            is UpdatePhoneNumberValue -> {
                _phoneNumberState.update {
                    it.copy(phoneNumber = event.phoneNumber)
                }
            }
            /**
             * Contact Selected Events
             */
            is SelectContactChanged -> {
                // Removes every space, then one leading plus, from the contact number; for
                // example, "+12 34" becomes "1234".
                _formState.update { currentState ->
                    currentState.copy(
                        form = currentState.form.copy(
                            receiverName = event.receiverName,
                            receiverMobileNumber = event.mobileNumber.replace(" ", "")
                                .removePrefix("+")
                        ),
                        isSelectedContact = event.isSelectedContact
                    )
                }
                // A picked contact can enable submit without a valid typed phone number.
                updateSubmitEnabled()
            }
            /**
             * Error dismissed events
             */
            is ClearErrorEvent -> {
                _formState.update { it.copy(error = null) }
            }
            /**
             * Invoice urlLoad event
             */
            is GetGiftInvoiceFile -> {
                // UrlLoadLambda receives this view model together with the event's context and
                // url.
                viewModelScope.launch {
                    UrlLoadLambda(this@PrimeGiftViewModel, event.context, event.url).invoke()
                }
            }
            /**
             * Events for Payment Methods and gift sent sheets
             */
            is ToggleGiftPaymentMethodsSheetVisibility -> {
                _formState.update { current ->
                    current.copy(showPaymentMethodsSheet = event.isShowing)
                }
            }

            is PaymentMethodSelected -> {
                _formState.update { current ->
                    current.copy(selectedPaymentMethod = event.selectedPaymentMethod)
                }
                updateSubmitEnabled()
            }

            is ToggleGiftSentSheetVisibility -> {
                // Replaces the sheet state as a whole, pairing visibility with success.
                _formState.update { current ->
                    current.copy(
                        giftSentSheetState = GiftSentSheetState(
                            event.isShowing,
                            event.isSuccess
                        )
                    )
                }
            }

            is PayRequest -> {
                // Each PayRequest launches its own coroutine, so repeated requests can run side by
                // side.
                viewModelScope.launch {
                    PaymentCollector(this@PrimeGiftViewModel, event.division, event.reference, event.totalAmount).collectPayment()
                }
            }
            is ResetState -> {
                // Sets both send outcomes back to null.
                _formState.update { state ->
                    state.copy(sendPrimeGiftSuccess = null, sendPrimeGiftError = null)
                }
            }
            is IdleState -> {
                _payResult.value = PayResult.None
            }

            is SendGift -> {
                // The gift's plan, receiver, message, sender and amount come straight from the
                // event, unchanged.
                viewModelScope.launch {
                    SendGiftLambda(
                        this@PrimeGiftViewModel,
                        event.planId,
                        event.receiverMobileNumber,
                        event.message,
                        event.sender,
                        event.amount
                    ).run()
                }
            }
        }
    }

    /**
     * Applies the reducer to the nested form only, leaving the rest of PrimeGiftState as it was.
     */
    private fun updateFormState(reducer: (PrimeGiftForm) -> PrimeGiftForm) =
        _formState.update { state -> state.copy(form = reducer(state.form)) }

    /**
     * Enabled when a payment method is chosen and either a contact was picked or the formatted
     * phone number is non-empty and valid. For example, with a method set, no contact and an
     * invalid formatted number, the result is false.
     */
    internal fun updateSubmitEnabled() {
        _formState.update { state ->
            state.copy(
                isSendGiftButtonEnable = (_formState.value.selectedPaymentMethod != null)
                        &&
                        (_formState.value.isSelectedContact || (_phoneNumberState.value.formattedPhoneNumber.isNotEmpty() && _phoneNumberState.value.isValidPhoneNumber))

            )
        }
    }

    /**
     * Saves the bytes as invoice_<id>.pdf. Exactly one branch runs on the returned Result: on
     * failure it only logs, and on success it opens the saved file.
     */
    fun saveInvoicePdf(pdfBytes: ByteArray, id: String, context: Context) {
        val fileName = "invoice_$id.pdf"
        fileService.saveBytesAndGetUri(pdfBytes, fileName)
            .onFailure { e ->
                Timber.e(e, "Failed to save invoice $fileName")
            }
            .onSuccess { uri ->
                openPdf(context, uri)
            }
    }

    /**
     * Each reducer here casts the event to its matching type, so calling one with any other event
     * throws ClassCastException.
     */
    companion object {

        private fun updateReceiverPhone(event: PrimeGiftEvent, form: PrimeGiftForm): PrimeGiftForm {
            val phoneChange = event as ReceiverPhoneChanged
            return form.copy(
                receiverMobileNumber = phoneChange.mobileNumber
            )
        }

        private fun openPdf(context: Context, uri: Uri) {
            // NO_HISTORY keeps the viewer out of the back stack, and GRANT_READ_URI_PERMISSION
            // lets it read the uri.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                flags =
                    (Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            try {
                context.startActivity(intent)
                // Deletion is posted to the main looper 3000 ms later, and only when startActivity
                // did not throw.
                Handler(Looper.getMainLooper()).postDelayed({
                    deleteTempFile(uri)
                }, 3000)
            } catch (e: ActivityNotFoundException) {
                // Only ActivityNotFoundException is caught; no deletion is scheduled in that case,
                // so the saved file is left in place.
                Timber.e(e, "No PDF viewer found $e")
            }
        }

        private fun deleteTempFile(uri: Uri) {
            try {
                // Treats uri.path as a file system path; a null path throws inside the try and is
                // only logged.
                val path = uri.path
                val file = File(path!!)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                Timber.e(e, "field to delete temp file $e")
            }
        }

        private fun updateMessage(event: PrimeGiftEvent, form: PrimeGiftForm): PrimeGiftForm {
            val messageChange = event as MessageChanged
            return form.copy(msg = messageChange.msg)

        }

        private fun updateSenderName(event: PrimeGiftEvent, form: PrimeGiftForm): PrimeGiftForm {
            val senderNameChange = event as SenderNameChanged
            return form.copy(sender = senderNameChange.name)
        }
    }
}
