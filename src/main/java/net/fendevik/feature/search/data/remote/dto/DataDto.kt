/*
 * Declares a serializable type that has no properties and no members.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
class DataDto
