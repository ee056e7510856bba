/*
 * Handles each LoginCredentials emitted after sign-up. It sets the analytics user id and username
 * property, logs a user signed up event, and then stores the credentials in the register form
 * state. The form update copies the current RegisterState, keeping password, username, privacy
 * acceptance, the register-click flag and isNewLogo, and resets the second and third fields to
 * false and null.
 */
package net.fendevik.feature.auth;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import net.fendevik.core.flagvent.domain.data.events.Event;
import net.fendevik.core.flagvent.domain.data.events.EventKey;

public final class UserSignedUpCollector implements FlowCollector {

  public final RegisterViewModel viewModel;

  public UserSignedUpCollector(RegisterViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    LoginCredentials credentials = (LoginCredentials) value;
    RegisterViewModel viewModel = this.viewModel;

    // The User_id parameter is the credentials' timestamp, the same value that is turned into a
    // string for setUserId below.
    Map map = MapsKt.mutableMapOf(
            TuplesKt.to("User_id", credentials.getTimestamp()),
            TuplesKt.to("User_name", credentials.getUsername()),
            TuplesKt.to("Is_Android_v2", Boolean.TRUE)
    );

    Event event = new Event(EventKey.USER_SIGNED_UP, map);
    // The user id and username property are set before logEvent, so the identity is in place
    // before the signed-up event is logged.
    viewModel.getFendevikAnalytics().setUserId(String.valueOf(credentials.getTimestamp()));
    viewModel.getFendevikAnalytics().setUserProperty("username", credentials.getUsername());
    viewModel.getFendevikAnalytics().logEvent(event);

    MutableStateFlow flow = this.viewModel.getFormState();

    // Retry until the compare-and-set wins against concurrent updates
    while (true) {
      Object state = flow.getValue();
      RegisterState current = (RegisterState) state;
      // The copy is derived from the value just read, so a failed compare-and-set rebuilds it from
      // the newer state instead of discarding updates to the other fields.
      RegisterState result = current.copy(
        credentials,
        false,
        null,
        current.getPassword(),
        current.getUsername(),
        current.getPrivacyAccepted(),
        current.getCanRegisterClicked(),
        current.isNewLogo()
      );

      if (flow.compareAndSet(state, result)) {
        break;
      }
    }

    return Unit.INSTANCE;
  }
}
