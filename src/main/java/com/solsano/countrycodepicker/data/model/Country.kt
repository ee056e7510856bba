/*
 * Immutable value holding one country's flag, name, dialing and ISO codes.
 */
package com.solsano.countrycodepicker.data.model

/**
 * As a data class, equality and hashing use all four fields.
 */
data class Country(val flag: String, val nameRes: Int, val countryCode: String, val isoCode: String)
