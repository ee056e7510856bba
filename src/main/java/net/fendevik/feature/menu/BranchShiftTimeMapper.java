/*
 * Converts a branch shift-time DTO into the domain model, putting a fixed value in place of each
 * missing field so that the mapper never passes a null on.
 */
package net.fendevik.feature.menu;

import net.fendevik.core.ui.domain.model.restaurant.DomainBranchShiftTime;
import net.fendevik.feature.menu.data.remote.dto.getNearestStore.BranchShiftTimeDto;

public abstract class BranchShiftTimeMapper {
    public static final DomainBranchShiftTime toDomain(BranchShiftTimeDto dto) {
        Integer dayOfWeekEndAt = dto.getDayOfWeekEndAt();
        Integer dayOfWeekStartAt = dto.getDayOfWeekStartAt();
        String endTime = dto.getEndTime();
        String startTime = dto.getStartTime();
        // Null days become Integer.MIN_VALUE and null times become empty strings; the constructor
        // takes the end values before the start values.
        return new DomainBranchShiftTime(
                dayOfWeekEndAt != null ? dayOfWeekEndAt.intValue() : Integer.MIN_VALUE,
                dayOfWeekStartAt != null ? dayOfWeekStartAt.intValue() : Integer.MIN_VALUE,
                endTime != null ? endTime : "",
                startTime != null ? startTime : "");
    }
}
