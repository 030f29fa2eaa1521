package com.quarania.wvbusiness

/**
 * The application the tests run in: WvApplication with the values PooqApplication gives it
 * (PooqApplication itself is not in the build yet).
 */
class TestWvApplication : WvApplication() {
    override fun onCreate() {
        // Tests share one sandbox: Retrofit's platform is the device's whichever application starts first.
        kr.co.garmelix.pooqV2.main.DevicePooqApplication.deliverRetrofitCallbacksOnMainThread(classLoader)
        super.onCreate()
    }

    override fun clientVersion() = "7.2.50"
    override fun accountApiVersion() = "1"
    override fun ispPackageName() = "generic"
    override fun deviceTypeId() = "android"
    override fun deviceTypeNumber() = 4
}
