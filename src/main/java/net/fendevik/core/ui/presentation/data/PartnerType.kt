package net.fendevik.core.ui.presentation.data

/**
 * Partner type IDs run 1 to 5; each value must stay unique.
 */
const val RESTAURANT_TYPE_ID = 1
const val GROCERY_TYPE_ID = 2
const val COK_TYPE_ID = 3
const val CHARITY_TYPE_ID = 4
const val RETAIL_TYPE_ID = 5
