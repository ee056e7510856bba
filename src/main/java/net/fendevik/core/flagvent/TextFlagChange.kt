package net.fendevik.core.flagvent

/**
 * Text-only counterpart of FlagChange, sharing WrapperBase.
 */
class TextFlagChange(val text: String): WrapperBase()
