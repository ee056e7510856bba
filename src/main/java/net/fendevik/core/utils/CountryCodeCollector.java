package net.fendevik.core.utils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import net.fendevik.core.cache.data.local.data.config.FendevikConfig;
import net.fendevik.core.utils.currency.CurrencyHelper;
import net.fendevik.core.utils.currency.CurrencyHelperKt;

/**
 * Sets the helper's default country from each emitted FendevikConfig. The last emission wins.
 */
public final class CountryCodeCollector implements FlowCollector {

  public final CurrencyHelper currencyHelper;

  public CountryCodeCollector(CurrencyHelper currencyHelper) {
    this.currencyHelper = currencyHelper;
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    // The value may be null. That case is handled by the fallback below rather than by this cast.
    FendevikConfig config = (FendevikConfig) value;
    String countryCode;

    // Fall back to "SA" when there is no config or no country code in it
    if (config == null || (countryCode = config.getCountryCode()) == null) {
      // For example, a null config and a config with a null country code both end up with "SA".
      countryCode = "SA";
    }

    // This write happens on every emission, including a repeat of the same config.
    this.currencyHelper.defaultCountry = CurrencyHelperKt.getCountryFromCountryCode(countryCode);

    return Unit.INSTANCE;
  }
}
