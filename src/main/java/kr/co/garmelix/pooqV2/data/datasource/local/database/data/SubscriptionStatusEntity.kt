package kr.co.garmelix.pooqV2.data.datasource.local.database.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "subscriptions")
data class SubscriptionStatusEntity(
    @PrimaryKey(autoGenerate = true)
    var primaryKey: Int = 0,

    var isServerVerify: Boolean = false,

    var serverProductType: String = "",

    var webProductType: String = "",

    var googleProductType: String = "",

    var sku: String? = null,
    var purchaseToken: String? = null,
    var topuppgtempid: String? = null,
    var purchaseState: Int = 0,
    var title: String? = null,
    var originalPrice: String? = null,
    var priceCurrencyCode: String? = null
) {
    companion object {
        /**
         * The other fields keep their defaults: isServerVerify false, purchaseState 0, and the
         * product types empty.
         */
        fun alreadyOwnedSubscription(
            sku: String,
            purchaseToken: String
        ): SubscriptionStatusEntity {
            return SubscriptionStatusEntity(
                sku = sku,
                purchaseToken = purchaseToken,
                topuppgtempid = null,
                title = null,
                originalPrice = null,
                priceCurrencyCode = null
            )
        }
    }
}
