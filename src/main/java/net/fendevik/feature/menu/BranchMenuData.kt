package net.fendevik.feature.menu

/**
 * Holds processed menu data for a branch.
 */
class BranchMenuData(
    // Required by callers but not kept.
    branchInfo: BranchStatusInfo,
    val categoryList: ArrayList<MenuCategory>,
    val menuItemsWithHeaders: ArrayList<Any>,
    val headerIndexMap: LinkedHashMap<Int, Int>
)
