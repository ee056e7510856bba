package net.fendevik.feature.menu;

public final class ProductTypeParser {

    /**
     * A null value throws NullPointerException on unboxing; an unknown code yields White.
     */
    public static ProductType fromValue(Integer value) {
        ProductType matchedType = null;

        // Check if the provided value matches any enum's code
        for (ProductType type : ProductType.getEntries()) {
            if (type.code == value.intValue()) {
                matchedType = type;
                break;
            }
        }

        // Fall back to White if no match is found, otherwise return the matched enum
        return matchedType == null ? ProductType.White : matchedType;

    }
}
