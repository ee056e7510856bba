/*
 * Pushes each emitted DomainUser into a PhoneNumberViewModel. The profile state becomes a user
 * card result for that user. Then the phone number is set to the user's mobile with a leading
 * plus, or to an empty string when there is no user or no mobile.
 */
package net.fendevik.feature.more;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import net.fendevik.core.userinfo.domain.model.DomainUser;

public final class UserInfoCollector implements FlowCollector {
    public final PhoneNumberViewModel viewModel;

    public UserInfoCollector(PhoneNumberViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object user, Continuation continuation) {
        return this.updateUser(((DomainUser)user));
    }

    public final Unit updateUser(DomainUser user) {
        String phoneNumber;
        Object previousState;
        Object newState;
        PhoneNumberViewModel phoneNumberViewModel;
        MutableStateFlow profileState = this.viewModel.getProfileState();
        do {
            previousState = profileState.getValue();
            // The new state ignores the previous one, so a retry only repeats the write; a null
            // user yields ofUserCard(null).
            newState = ProfileUiResult.ofUserCard((user == null ? null : UserCardMapperKt.toUserCardModel(user)));
        }
        while(!profileState.compareAndSet(previousState, newState));
        phoneNumberViewModel = this.viewModel;
        if(user != null) {
            String tmp = user.getMobile();
            // For example, mobile 123 becomes +123; a null mobile falls through to the empty
            // string below.
            phoneNumber = tmp == null ? null : "+" + tmp;
            if(phoneNumber == null) {
                phoneNumber = "";
            }
        }
        else {
            phoneNumber = "";
            phoneNumberViewModel.updatePhoneNumber(phoneNumber);
            return Unit.INSTANCE;
        }
        phoneNumberViewModel.updatePhoneNumber(phoneNumber);
        return Unit.INSTANCE;
    }
}
