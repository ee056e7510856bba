/*
 * Holds an invoice's raw bytes with loading and error fields, and overrides equals and hashCode so
 * that states with equal fields match even across different array instances.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state

data class OrderInvoiceState(
  var responseBody: ByteArray? = null,
  val isLoading: Boolean = false,
  var error: String? = null
) {
  // The byte array is compared by content, not by reference.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as OrderInvoiceState

    if (isLoading != other.isLoading) return false
    // Two null bodies count as equal; a null and a non-null body do not.
    if (!responseBody.contentEquals(other.responseBody)) return false
    if (error != other.error) return false

    return true
  }

  override fun hashCode(): Int {
    var result = isLoading.hashCode()
    // A null body adds 0 to the hash.
    result = 31 * result + (responseBody?.contentHashCode() ?: 0)
    result = 31 * result + (error?.hashCode() ?: 0)
    return result
  }
}
