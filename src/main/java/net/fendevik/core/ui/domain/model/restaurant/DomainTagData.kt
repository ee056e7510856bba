package net.fendevik.core.ui.domain.model.restaurant

/**
 * Has no members, so its equals and hashCode use object identity.
 */
class DomainTagData
