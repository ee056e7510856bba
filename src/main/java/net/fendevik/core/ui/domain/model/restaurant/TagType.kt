package net.fendevik.core.ui.domain.model.restaurant

/** The kind of a store tag, by the backend's tagTypeId. */
enum class TagType(val value: Int) {
    PAYMENT_METHOD(1);

    companion object {
        /** The tag type of a backend id, or null for an id with no type. */
        fun fromValue(value: Int): TagType? = entries.firstOrNull { it.value == value }
    }
}

/** The detail of a store tag within its [TagType], by the backend's tagSubTypeId. */
enum class TagSubType(val value: Int) {
    TAMARA(1);

    companion object {
        /** The sub-type of a backend id, or null for an id with no sub-type. */
        fun fromValue(value: Int): TagSubType? = entries.firstOrNull { it.value == value }
    }
}
