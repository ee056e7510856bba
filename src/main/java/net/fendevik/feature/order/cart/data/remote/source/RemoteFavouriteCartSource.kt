/*
 * Declares the contract for remote favourite-cart calls, with no members.
 */
package net.fendevik.feature.order.cart.data.remote.source

interface RemoteFavouriteCartSource
