/*
 * Configures the Datadog SDK with the given token, environment and variant on the US1 site. It
 * then initializes the SDK with the caller's tracking consent and enables RUM for the application
 * id.
 */
package com.quarania.wvbusiness.domain.usecase

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration

class InitialDatadogUseCase {

    fun execute(
        context: Context,
        clientToken: String,
        env: String,
        variant: String,
        trackingConsent: TrackingConsent,
        applicationId: String
    ) {
        // Any exception is only printed, so callers get no signal, and a failure during setup
        // skips enabling RUM.
        try {
            val configuration = Configuration.Builder(
                clientToken,
                env,
                variant
            ).useSite(
                DatadogSite.US1
            ).build()

            // This must come before Rum.enable, because RUM needs an initialized SDK.
            Datadog.initialize(
                context,
                configuration,
                trackingConsent
            )

            val rumConfig = RumConfiguration.Builder(applicationId).build()
            Rum.enable(rumConfig)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
