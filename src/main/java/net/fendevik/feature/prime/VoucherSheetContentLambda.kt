/*
 * Draws the voucher bottom sheet as a centered column with a bold title and a divider, then a
 * padded column holding the code field, an error line, a full-width redeem button and spacers. The
 * shown code and error come from state. Typing and redeeming only send VoucherEvents through
 * onCodeChange, and the companion helpers build those events.
 */
package net.fendevik.feature.prime

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikOutlinedTextField

/**
 * onRedeem receives only the message handed to the success callback of RedeemVoucher, while
 * onCodeChange receives every event the sheet raises.
 */
public class VoucherSheetContentLambda(
  public val onCodeChange: (VoucherEvents) -> Unit,
  public val state: VoucherState,
  public val onRedeem: (String) -> Unit,
) {
  // Content of the voucher bottom sheet.
  @Composable
  public operator fun invoke(scope: ColumnScope) {
    Column(
      modifier = Modifier.fillMaxWidth(),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
        text = stringResource(R.string.lbl_enter_voucher_code),
        modifier = Modifier.padding(start = 10.dp, top = 30.dp, end = 10.dp, bottom = 16.dp),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
      )
      // The divider spans the full width because it sits outside the inner padded column.
      HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 2.dp,
        color = PrimeColors.divider,
      )
      Column(
        modifier = Modifier
          .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 30.dp)
          .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // Each edit is wrapped by onCodeEntered and sent to onCodeChange.
        FendevikOutlinedTextField(
          state.voucherCode,
          { newCode -> onCodeEntered(onCodeChange, newCode) },
          Modifier.fillMaxWidth(),
          textStyle = EvolvTheme.typography.label.small.copy(color = PrimeColors.inputText),
          placeholder = VoucherSheetSingletons.placeholder,
        )
        // Only a non-blank error message is shown.
        val errorMessage = state.error?.message?.takeUnless { it.isBlank() }
        if (errorMessage != null) {
          AnimatedVisibility(visible = true) {
            Text(text = errorMessage)
          }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // A tap sends RedeemVoucher with the code from the state of this composition, so the code
        // redeemed is the one the field was last drawn with.
        PrimaryButton(
          stringResource(R.string.lbl_redeem_voucher),
          Modifier.fillMaxWidth(),
          onClick = { redeemVoucher(onCodeChange, state, onRedeem) },
        )
        Spacer(modifier = Modifier.height(46.dp))
      }
    }
  }

  public companion object {
    private fun onCodeEntered(onEvent: (VoucherEvents) -> Unit, newCode: String) {
      onEvent(OnPrimeVoucherChange(voucherCode = newCode))
    }

    /**
     * The onError parameter here is the sheet's onRedeem.
     */
    private fun redeemVoucher(
      onEvent: (VoucherEvents) -> Unit,
      state: VoucherState,
      onError: (String) -> Unit,
    ) {
      // On success the message goes to onRedeem first and VoucherResetEvent is sent after it, so
      // no reset is sent unless that callback runs.
      onEvent(RedeemVoucher(voucherCode = state.voucherCode, onRedeemedSuccess = { msg ->
          onError(msg)
          onEvent(VoucherResetEvent)
      }))
    }
  }
}
