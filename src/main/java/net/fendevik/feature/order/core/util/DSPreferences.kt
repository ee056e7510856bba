/*
 * Empty interface that DSPreferencesImpl implements; it declares no members of its own.
 */
package net.fendevik.feature.order.core.util

interface DSPreferences {

}
