/*
 * An immutable pair of a variant option value id and name.
 */
package net.fendevik.feature.grocery

class VariantOptionValue(val variantOptionValueId: String, val variantOptionValueName: String)
