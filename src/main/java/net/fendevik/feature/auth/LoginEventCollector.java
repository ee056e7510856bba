/*
 * Handles each ContactInfo emitted on login. It logs a user logged in analytics event with the
 * contact's timestamp, the contact's name and a fixed Android flag. It then replaces the view
 * model's UI state with a LoginState for that contact.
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

public final class LoginEventCollector implements FlowCollector {

  public final BaseLoginViewModel viewModel;

  public LoginEventCollector(BaseLoginViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    ContactInfo contactInfo = (ContactInfo) value;
    BaseLoginViewModel viewModel = this.viewModel;
    // The keys are the analytics parameter names; the contact's timestamp is sent under User_id.
    Map map = MapsKt.mutableMapOf(
        TuplesKt.to("User_id", contactInfo.getTimestamp()),
        TuplesKt.to("User_name", contactInfo.getName()),
        TuplesKt.to("Is_Android_v2", Boolean.TRUE)
    );

    // The analytics event is logged before the UI state changes.
    Event event = new Event(EventKey.USER_LOGGED_IN, map);
    viewModel.getFendevikAnalytics().logEvent(event);

    MutableStateFlow flow = this.viewModel.getUiState();

    // Retry until the compare-and-set wins against concurrent updates
    while (true) {
      Object state = flow.getValue();

      // The new LoginState does not depend on the value just read, so the loop repeats only when
      // another writer changed the flow between the read and the set; the second and third
      // arguments are always false and null.
      if (flow.compareAndSet(
          state,
          new LoginState(contactInfo, false, null)
      )) {
        break;
      }
    }

    return Unit.INSTANCE;
  }
}
