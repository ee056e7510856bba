/*
 * Holds a branch's numeric id together with its display name.
 */
package net.fendevik.feature.grocery

class GroceryDiscountBranch(val branchId: Int, val branchName: String)
