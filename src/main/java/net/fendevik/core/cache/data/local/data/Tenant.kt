/*
 * Lists the two tenants, each with a fixed integer id.
 */
package net.fendevik.core.cache.data.local.data

enum class Tenant(val id: Int) {
    FENDEVIK(0),
    NOON(1);

    /**
     * The empty companion lets extensions be called on Tenant itself.
     */
    companion object
}
