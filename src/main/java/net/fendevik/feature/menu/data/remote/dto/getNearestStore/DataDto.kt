/*
 * An empty serializable class with no properties or behavior.
 */
package net.fendevik.feature.menu.data.remote.dto.getNearestStore

import kotlinx.serialization.Serializable

@Serializable
class DataDto
