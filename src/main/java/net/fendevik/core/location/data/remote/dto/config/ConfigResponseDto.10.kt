package net.fendevik.core.location.data.remote.dto.config

import kotlinx.serialization.Serializable

// The serialization plugin generates the nested serializer and the companion's serializer() accessor.
@Serializable
class ConfigResponseDto()
