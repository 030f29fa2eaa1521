/*
 * Gson model for the debug object; its dotted key is matched literally as one flat key, not as a
 * nested path.
 */
package com.priterix.data.model.response.streaming

import com.google.gson.annotations.SerializedName

class ResStreamingDebug {
    @SerializedName("process.env.deploystate")
    var processEnvDeployState: String? = null

    @SerializedName("version")
    var version: String? = null
}
