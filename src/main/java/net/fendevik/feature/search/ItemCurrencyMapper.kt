/*
 * Converts a domain section item into its UI form. The partner is converted with the view model's
 * currency helper, and the type fields are copied unchanged.
 */
package net.fendevik.feature.search

internal class ItemCurrencyMapper(private val viewModel: SearchViewModel) {

    // Number of items mapped so far
    var counter: Int = 0
        private set

    fun map(item: DomainSectionItemData): UiSectionItemData {
        // Counts every call, including calls where the conversion below throws.
        counter++
        val helper = viewModel.currencyHelper

        return with(item) {
            UiSectionItemData(
                partner = data.toUiPartner(helper),
                generalType = generalType,
                mainType = mainType,
                styleType = styleType,
                subType = subType,
                externalPartner = externalPartner
            )
        }
    }
}
