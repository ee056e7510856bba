/*
 * Enumerates the six marketplaces the app distinguishes, by lowercase name.
 */
package com.evbedex.buyerapp;

public enum MarketPlace {
    noon,
    food,
    nooninstant,
    money,
    noonnownow,
    rocket
}
