/*
 * Converts a network coupon record and its nested restaurant records into domain objects, putting
 * a fixed fallback in place of each absent value. Strings fall back to the empty string, decimals
 * to Double.MIN_VALUE and integers to Integer.MIN_VALUE. Unrecognised type codes fall back to
 * fixed enum constants. The mapper keeps no state, so each call depends only on its argument.
 */
package net.fendevik.feature.coupons;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import net.fendevik.feature.coupons.data.remote.dto.CouponDto;
import net.fendevik.feature.coupons.data.remote.dto.RestaurantDto;
import net.fendevik.feature.coupons.presentation.data.CouponSupType;
import net.fendevik.feature.coupons.presentation.data.CouponType;

public abstract class CouponMapper {
    /**
     * Maps a CouponDto to DomainCoupon, replacing every null field with a sentinel so the result
     * holds no nulls.
     */
    public static final DomainCoupon toCouponModel(CouponDto couponDto) {
        String code = couponDto.getCode();
        if (code == null) {
            code = "";
        }
        Double discount = couponDto.getDiscount();
        // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number,
        // so a missing discount still tests as greater than zero.
        double discountValue = discount != null ? discount.doubleValue() : Double.MIN_VALUE;
        String endDate = couponDto.getEndDate();
        if (endDate == null) {
            endDate = "";
        }
        Double maximumDiscountAmount = couponDto.getMaximumDiscountAmount();
        double maximumDiscountValue = maximumDiscountAmount != null ? maximumDiscountAmount.doubleValue() : Double.MIN_VALUE;
        Double minimumOrderAmount = couponDto.getMinimumOrderAmount();
        double minimumOrderValue = minimumOrderAmount != null ? minimumOrderAmount.doubleValue() : Double.MIN_VALUE;
        String name = couponDto.getName();
        String couponName = name == null ? "" : name;
        // Where fromValue returns null, the subtype falls back to FIXED_AMOUNT and the type to
        // CASHBACK, so the domain coupon always carries an enum constant.
        CouponSupType supTypeValue = CouponSupType.Companion.fromValue(couponDto.getSubType());
        CouponSupType couponSupType = supTypeValue == null ? CouponSupType.FIXED_AMOUNT : supTypeValue;
        CouponType typeValue = CouponType.Companion.fromValue(couponDto.getType());
        CouponType couponType = typeValue == null ? CouponType.CASHBACK : typeValue;
        Integer allowedNumberOfUsagePerCustomer = couponDto.getAllowedNumberOfUsagePerCustomer();
        // Integer.MIN_VALUE, -2147483648, marks a missing usage limit; subtracting one from it
        // wraps to 2147483647, so arithmetic on this field has to test for the marker first.
        int allowedUsages = allowedNumberOfUsagePerCustomer != null ? allowedNumberOfUsagePerCustomer.intValue() : Integer.MIN_VALUE;
        String currency = couponDto.getCurrency();
        if (currency == null) {
            currency = "";
        }
        Integer numberOfResturants = couponDto.getNumberOfResturants();
        int restaurantsCount = numberOfResturants != null ? numberOfResturants.intValue() : Integer.MIN_VALUE;
        List<RestaurantDto> resturants = couponDto.getResturants();
        List restaurantModels;
        if (resturants != null) {
            // collectionSizeOrDefault returns the list's own size because a List is a Collection,
            // so the default of 10 is never used here; three restaurants presize the array to 3.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(resturants, 10));
            // Each restaurant gets the same rule as the coupon: empty strings for missing text and
            // Integer.MIN_VALUE for a missing id.
            for (RestaurantDto restaurantDto : resturants) {
                String countryCode = restaurantDto.getCountryCode();
                if (countryCode == null) {
                    countryCode = "";
                }
                String logo = restaurantDto.getLogo();
                if (logo == null) {
                    logo = "";
                }
                String nameAr = restaurantDto.getNameAr();
                if (nameAr == null) {
                    nameAr = "";
                }
                String nameEn = restaurantDto.getNameEn();
                if (nameEn == null) {
                    nameEn = "";
                }
                Integer restaurantId = restaurantDto.getRestaurantId();
                int restaurantIdValue = restaurantId != null ? restaurantId.intValue() : Integer.MIN_VALUE;
                String restaurantName = restaurantDto.getRestaurantName();
                if (restaurantName == null) {
                    restaurantName = "";
                }
                arrayList.add(new DomainRestaurant(countryCode, logo, nameAr, nameEn, restaurantIdValue, restaurantName));
            }
            restaurantModels = arrayList;
        } else {
            restaurantModels = null;
        }
        // A null restaurant list becomes an empty list, so callers can iterate without a null
        // check, while an empty input list stays an empty ArrayList.
        if (restaurantModels == null) {
            restaurantModels = CollectionsKt.emptyList();
        }
        // Arguments are positional, and swapping two doubles or two strings here would still
        // compile, so the order must follow DomainCoupon's constructor exactly.
        return new DomainCoupon(code, discountValue, endDate, maximumDiscountValue, minimumOrderValue, couponName, couponSupType, couponType, allowedUsages, currency, restaurantsCount, restaurantModels);
    }
}
