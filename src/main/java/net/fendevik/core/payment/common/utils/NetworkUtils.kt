/*
 * Returns the first non-loopback IPv4 address found on the device's network interfaces, or null if
 * there is none or if listing the interfaces throws.
 */
package net.fendevik.core.payment.common.utils

import java.net.NetworkInterface
import java.util.Collections

fun getDeviceIPv4Address(): String? {
    try {
        val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
        for (intf in interfaces) {
            val addrs = Collections.list(intf.inetAddresses)
            for (addr in addrs) {
                val sAddr = addr.hostAddress
                // A colon only appears in IPv6 host addresses, so this test keeps IPv4 addresses
                // alone.
                if (!addr.isLoopbackAddress &&
                    sAddr != null &&
                    sAddr.indexOf(':') < 0
                ) {
                    return addr.hostAddress
                }
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    return null
}
