/*
 * Adapts a collector of untyped paging data to accept merchant paging data, forwarding each page
 * with its items unchanged as PagingData of Any.
 */
package net.fendevik.feature.home

import androidx.paging.PagingData
import androidx.paging.map

import kotlinx.coroutines.flow.FlowCollector

private class PagingDataMapCollector(
  private val collector: FlowCollector<PagingData<Any>>
) : FlowCollector<PagingData<MerchantDto>> {
  override suspend fun emit(value: PagingData<MerchantDto>) {
    collector.emit(value.map { it })
  }
}
