/*
 * Maps a shift-time transfer object to the domain type and fills in defaults so the domain object
 * never receives a null. A missing day becomes Integer.MIN_VALUE and a missing time becomes an
 * empty string.
 */
package net.fendevik.feature.grocery;

import net.fendevik.core.ui.domain.model.restaurant.DomainBranchShiftTime;
import net.fendevik.feature.grocery.data.remote.dto.getNearestStore.BranchShiftTimeDto;

public abstract class BranchShiftTimeMapper {
    public static final DomainBranchShiftTime toDomainBranchShiftTime(BranchShiftTimeDto branchShiftTimeDto) {
        int endDay;
        String endTimeText;
        String startTimeText;
        Integer dayOfWeekEndAt = branchShiftTimeDto.getDayOfWeekEndAt();
        // Integer.MIN_VALUE marks an unknown day; for example, a null end day gives endDay =
        // -2147483648.
        int endDayValue = dayOfWeekEndAt != null ? dayOfWeekEndAt.intValue() : Integer.MIN_VALUE;
        Integer dayOfWeekStartAt = branchShiftTimeDto.getDayOfWeekStartAt();
        int startDay = dayOfWeekStartAt != null ? dayOfWeekStartAt.intValue() : Integer.MIN_VALUE;
        String endTime = branchShiftTimeDto.getEndTime();
        if (endTime != null) {
            endDay = endDayValue;
            endTimeText = endTime;
        } else {
            endDay = endDayValue;
            endTimeText = "";
        }
        String startTime = branchShiftTimeDto.getStartTime();
        if (startTime != null) {
            startTimeText = startTime;
        } else {
            startTimeText = "";
        }
        // The constructor takes the end day, start day, end time and start time in that order;
        // swapping any of them would silently mix up the shift bounds.
        return new DomainBranchShiftTime(endDay, startDay, endTimeText, startTimeText);
    }
}
