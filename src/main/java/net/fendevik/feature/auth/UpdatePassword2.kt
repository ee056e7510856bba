package net.fendevik.feature.auth

data class UpdatePassword2(val password: String) : AuthAction() {
    /**
     * Printed name is UpdatePassword, so logs omit the 2 suffix.
     */
    override fun toString(): String = "UpdatePassword(password=$password)"
}
