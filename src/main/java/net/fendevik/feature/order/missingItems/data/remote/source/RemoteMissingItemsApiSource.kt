/*
 * Empty marker interface for the remote missing-items source; it declares no members.
 */
package net.fendevik.feature.order.missingItems.data.remote.source

interface RemoteMissingItemsApiSource
