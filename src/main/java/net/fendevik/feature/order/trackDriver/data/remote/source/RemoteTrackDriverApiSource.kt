package net.fendevik.feature.order.trackDriver.data.remote.source

/**
 * Declares no members, so the repository casts it to RemoteTrackDriverApiSourceImpl for every
 * call.
 */
interface RemoteTrackDriverApiSource {
}
