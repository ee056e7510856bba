package net.fendevik.feature.auth

data class UpdateRegisterPassword(val password: String) : AuthAction() {
    /**
     * Printed name is UpdatePassword, as for the other password updates.
     */
    override fun toString(): String = "UpdatePassword(password=$password)"
}
