package net.fendevik.core.network;

public final class BuildConfig {
    public static final String BAHRAIN_ADD_ADDRESS_URL_DEV = "https://bahrain-address.dev.svc.delivery.example/";
    public static final String BAHRAIN_ADD_ADDRESS_URL_PROD = "https://bh-address.delivery.example";
    public static final String BAHRAIN_ADD_ADDRESS_URL_QA = "https://bahrain-address.dev.svc.delivery.example/";
    public static final String BAHRAIN_ADD_ADDRESS_URL_STAGING = "https://bahrain-address.dev.svc.delivery.example/";
    public static final String BASE_URL_V1_DEV = "https://portal-api.dev.svc.delivery.example/";
    public static final String BASE_URL_V1_PROD = "https://delivery.example/";
    public static final String BASE_URL_V1_QA = "https://portal-api.qa.svc.delivery.example/";
    public static final String BASE_URL_V1_STAGING = "https://portal-api.staging.svc.delivery.example/";
    public static final String BASE_URL_V2_DEV = "https://api.dev.svc.delivery.example/";
    public static final String BASE_URL_V2_PROD = "https://api.delivery.example/";
    public static final String BASE_URL_V2_QA = "https://api.qa.svc.delivery.example/";
    public static final String BASE_URL_V2_STAGING = "https://api.staging.svc.delivery.example/";
    public static final String BASE_URL_V3_DEV = "https://app-portal-gateway.dev.svc.delivery.example/";
    public static final String BASE_URL_V3_PROD = "https://app-portal-gateway.delivery.example/";
    public static final String BASE_URL_V3_QA = "https://app-portal-gateway.qa.svc.delivery.example/";
    public static final String BASE_URL_V3_STAGING = "https://app-portal-gateway.staging.svc.delivery.example/";
    public static final String BASE_URL_V4_DEV = "https://app-gateway-v2.dev.svc.delivery.example/";
    public static final String BASE_URL_V4_PROD = "https://app-gateway-v2.svc.delivery.example/";
    public static final String BASE_URL_V4_QA = "https://app-gateway-v2.qa.svc.delivery.example/";
    public static final String BASE_URL_V4_STAGING = "https://app-gateway-v2.staging.svc.delivery.example/";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "production";
    public static final String LIBRARY_PACKAGE_NAME = "net.fendevik.core.network";
}
