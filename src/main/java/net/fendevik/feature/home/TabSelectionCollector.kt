package net.fendevik.feature.home

/**
 * Pushes a copy of the current state that flags which home section is selected.
 */
internal class TabSelectionCollector(
    private val owner: AttributesGroupsStateHolder,
    private val tab: AttributesGroupsType
) {
    /**
     * At most one flag ends up true. Any tab outside these three clears all of them, and other
     * state fields are kept.
     */
    fun emit() {
        val currentState = owner.getCurrentState()
        owner.updateState(
            currentState.copy(
                isGrocery = tab == AttributesGroupsType.GROCERY,
                isCuisines = tab == AttributesGroupsType.CUISINES,
                isCollections = tab == AttributesGroupsType.COLLECTIONS,
            )
        )
    }
}
