/*
 * Adapts the app's TelephonyNetworkManager to TelephonyNetworkProperty, with each getter
 * forwarding to the manager. initialize records the carrier, MCC, MNC, SIM operator and network
 * type as pairs, which out reports. Because initialize queries the manager directly, every out
 * call reads fresh values.
 */
package com.quarania.wvbusiness.data.network.provier

import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.manager.TelephonyNetworkManager

class QuaraniaTelephonyNetworkNetworkProperty : TelephonyNetworkProperty() {

    /**
     * The manager is taken once, at construction, from WvApplication.instance, so that instance
     * must exist before this class is created.
     */
    val telephonyNetworkManager: TelephonyNetworkManager =
        WvApplication.instance.telephonyNetworkManager

    override fun getSimOperator(): String = telephonyNetworkManager.getSimOperator()

    override fun getCarrier(): String = telephonyNetworkManager.getCarrier()

    override fun getNetworkType(): String = telephonyNetworkManager.getNetworkType()

    override fun getMCC(): String = telephonyNetworkManager.getCellMCC()

    override fun getMNC(): String = telephonyNetworkManager.getCellMNC()

    override fun initialize() {
        apply("carrier", telephonyNetworkManager.getCarrier())
        apply("mcc", telephonyNetworkManager.getCellMCC())
        apply("mnc", telephonyNetworkManager.getCellMNC())
        apply("simoperator", telephonyNetworkManager.getSimOperator())
        apply("networktype", telephonyNetworkManager.getNetworkType())
    }
}
