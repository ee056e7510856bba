package net.fendevik.core.ui.presentation.data

/**
 * Each ID must stay distinct, since one value identifies one delivery type.
 */
const val FENDEVIK_DELIVERY_TYPE_ID = 1
const val PARTNER_DELIVERY_TYPE_ID = 2
