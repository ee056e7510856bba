/*
 * Deletion states: Loading, Success reporting whether the card was deleted, or Failure with an
 * optional error.
 */
package net.fendevik.core.payment.contract

import net.fendevik.core.common.data.FendevikError

sealed class DeleteResult {

    data object Loading : DeleteResult()

    data class Success(val isDeleted: Boolean) : DeleteResult()

    data class Failure(val error: FendevikError? = null) : DeleteResult()
}
