/*
 * Declares the typed DataStore Preferences keys used to store and read values. Each key pairs a
 * stored name with a value type, and all keys are built once in the static initializer when the
 * class loads, then shared by every caller.
 */
package net.fendevik.core.cache;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Abstract and holding only static fields, so the keys are reached through the class itself.
 */
public abstract class PreferenceKeys {
   public static final Preferences.Key<String> tokenKey;
   public static final Preferences.Key<String> jwtTokenKey;
   public static final Preferences.Key<String> userKey;
   public static final Preferences.Key<String> countryIdKey;
   public static final Preferences.Key<String> countryCodeKey;
   public static final Preferences.Key<String> userLocationKey;
   public static final Preferences.Key<String> fendevikConfigKey;
   public static final Preferences.Key<String> addMenuItemKey;
   public static final Preferences.Key<String> addCatalogMenuItemKey;
   public static final Preferences.Key<String> cartStateKey;
   public static final Preferences.Key<String> orderIdKey;
   public static final Preferences.Key<String> nationalGameConfigKey;
   public static final Preferences.Key<String> orderCardKey;
   public static final Preferences.Key<String> selectedPaymentMethodKey;
   public static final Preferences.Key<String> oneSignalTokenKey;
   public static final Preferences.Key<String> orderRequestKey;
   public static final Preferences.Key<String> searchHistoryKey;
   public static final Preferences.Key<String> tenantKey;
   /**
    * versionCodeKey and activeOrdersCountKey are the only int keys and the last two are the only
    * boolean keys; the other 20 hold Strings, so anything kept under them must first be turned
    * into text.
    */
   public static final Preferences.Key<Integer> versionCodeKey;
   public static final Preferences.Key<String> versionNameKey;
   public static final Preferences.Key<String> searchVerticalTabsKey;
   public static final Preferences.Key<Integer> activeOrdersCountKey;
   public static final Preferences.Key<Boolean> isDataSharingWithPartnerAllowedKey;
   public static final Preferences.Key<Boolean> isNoonMinutesVerticalTabEnabledKey;

   static {
      // DataStore finds a value by this name string, so renaming a literal leaves data saved under
      // the old name unreachable through the new key.
      tokenKey = PreferencesKeys.stringKey("token");
      jwtTokenKey = PreferencesKeys.stringKey("jwt_token");
      userKey = PreferencesKeys.stringKey("user");
      countryIdKey = PreferencesKeys.stringKey("country_id");
      countryCodeKey = PreferencesKeys.stringKey("country_code");
      userLocationKey = PreferencesKeys.stringKey("user_location");
      fendevikConfigKey = PreferencesKeys.stringKey("fendevik_config");
      // Names mix CamelCase, such as "AddMenuItem", with snake_case, such as "user_location"; each
      // literal is matched exactly, so its casing must stay as written.
      addMenuItemKey = PreferencesKeys.stringKey("AddMenuItem");
      addCatalogMenuItemKey = PreferencesKeys.stringKey("AddCatalogMenuItem");
      cartStateKey = PreferencesKeys.stringKey("cartState");
      orderIdKey = PreferencesKeys.stringKey("orderId");
      nationalGameConfigKey = PreferencesKeys.stringKey("NationalGameConfig");
      orderCardKey = PreferencesKeys.stringKey("orderCard");
      selectedPaymentMethodKey = PreferencesKeys.stringKey("SelectedPaymentMethod");
      oneSignalTokenKey = PreferencesKeys.stringKey("one_signal_token");
      orderRequestKey = PreferencesKeys.stringKey("orderRequest");
      searchHistoryKey = PreferencesKeys.stringKey("search_history");
      tenantKey = PreferencesKeys.stringKey("tenant");
      versionCodeKey = PreferencesKeys.intKey("version_code");
      versionNameKey = PreferencesKeys.stringKey("version_name");
      searchVerticalTabsKey = PreferencesKeys.stringKey("search_vertical_tabs");
      activeOrdersCountKey = PreferencesKeys.intKey("active_orders_count");
      isDataSharingWithPartnerAllowedKey = PreferencesKeys.booleanKey("is_data_sharing_with_partner_allowed");
      isNoonMinutesVerticalTabEnabledKey = PreferencesKeys.booleanKey("is_noon_minutes_vertical_tab_enabled");
   }
}
