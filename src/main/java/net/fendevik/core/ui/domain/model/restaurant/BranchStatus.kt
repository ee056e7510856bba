package net.fendevik.core.ui.domain.model.restaurant

/** A branch's timing status, by the raw code the backend sends in branchTimingStatus.branchStatus. */
enum class BranchStatus(val value: Int) {
    OPEN(1),
    BUSY(2),
    CLOSED(3);

    companion object {
        /** The status of a raw code, or null for a code with no status. */
        fun fromValue(value: Int): BranchStatus? = entries.firstOrNull { it.value == value }

        /** The status name of a raw code ("OPEN", "BUSY", "CLOSED"), or null for a code with no status. */
        fun nameFromValue(value: Int): String? = fromValue(value)?.name
    }
}
