package net.fendevik.core.common.constants

/**
 * Static contact number to be used inside the app.
 */
@Suppress("SpellCheckingInspection")
const val FENDEVIK_CONTACT_NUMBER = "8000000000"
