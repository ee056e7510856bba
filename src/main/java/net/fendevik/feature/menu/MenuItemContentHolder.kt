/*
 * Holds a BranchMenuData value in a read-only content property.
 */
package net.fendevik.feature.menu

public class MenuItemContentHolder(val content: BranchMenuData)
