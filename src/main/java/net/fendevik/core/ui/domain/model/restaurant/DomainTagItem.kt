/*
 * Models a tag whose equals, hashCode and toString are written by hand over all five constructor
 * fields.
 */
package net.fendevik.core.ui.domain.model.restaurant

data class DomainTagItem constructor(
        val tagData: DomainTagData,
        val id: String,
        val name: String,
        val tagSubType: TagSubType?,
        val tagType: TagType?
) {

    /**
     * Folds each field's hash in with the multiplier 31, and a null tagSubType or tagType adds 0.
     */
    override fun hashCode(): Int {
        var result = tagData.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (tagSubType.hashCode())
        result = 31 * result + (tagType.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DomainTagItem) return false

        // DomainTagData compares by identity, so items holding separate DomainTagData objects
        // never match.
        if (tagData != other.tagData) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (tagSubType != other.tagSubType) return false
        if (tagType != other.tagType) return false

        return true
    }

    override fun toString(): String {
        // tagData prints as its default class-name-and-hash text.
        return "DomainTagItem(tagData=$tagData, id=$id, name=$name, tagSubType=$tagSubType, tagType=$tagType)"
    }


}
