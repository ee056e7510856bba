/*
 * Carries the user card's data; only name is kept as a readable property.
 */
package net.fendevik.feature.more

class UserCardModel(val name: String, mobile: String)
