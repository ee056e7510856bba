/*
 * Auth action carrying whether the privacy terms were accepted. Equality depends only on that
 * flag, so equal actions compare and hash alike.
 */
package net.fendevik.feature.auth;

public final class UpdatePrivacyAcceptance extends AuthAction {
    public final boolean isAccepted;

    public UpdatePrivacyAcceptance(boolean isAccepted) {
        super();
        this.isAccepted = isAccepted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdatePrivacyAcceptance)) return false;
        UpdatePrivacyAcceptance typedOther = (UpdatePrivacyAcceptance) other;
        return isAccepted == typedOther.isAccepted;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives one fixed value for true and another for false, which stays
        // consistent with equals comparing only isAccepted.
        return Boolean.hashCode(isAccepted);
    }

    @Override
    public String toString() {
        return "UpdatePrivacyAcceptance(isAccepted=" + isAccepted + ')';
    }
}
