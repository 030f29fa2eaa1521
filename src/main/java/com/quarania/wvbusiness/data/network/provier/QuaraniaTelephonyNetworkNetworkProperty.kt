package com.quarania.wvbusiness.data.network.provier

import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.manager.TelephonyNetworkManager

class QuaraniaTelephonyNetworkNetworkProperty : TelephonyNetworkProperty() {

    /**
     * The manager is fetched once, when the object is built. Its values are read on each
     * initialize.
     */
    val telephonyNetworkManager: TelephonyNetworkManager =
        WvApplication.instance.telephonyNetworkManager

    override fun getSimOperator(): String = telephonyNetworkManager.simOperator

    override fun getCarrier(): String = telephonyNetworkManager.carrier

    override fun getNetworkType(): String = telephonyNetworkManager.networkType

    override fun getMCC(): String = telephonyNetworkManager.cellMCC

    override fun getMNC(): String = telephonyNetworkManager.cellMNC

    /**
     * Keys are emitted in this order. A null from the manager drops that key.
     */
    override fun initialize() {
        apply("carrier", telephonyNetworkManager.carrier)
        apply("mcc", telephonyNetworkManager.cellMCC)
        apply("mnc", telephonyNetworkManager.cellMNC)
        apply("simoperator", telephonyNetworkManager.simOperator)
        apply("networktype", telephonyNetworkManager.networkType)
    }
}
