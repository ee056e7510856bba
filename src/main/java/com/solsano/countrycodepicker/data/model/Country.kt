package com.solsano.countrycodepicker.data.model

/**
 * Equality and hashing compare all four fields, since this is a data class.
 */
data class Country(val image:String,val name:Int,val countryCode : String , val countryCodeByLatter : String)
