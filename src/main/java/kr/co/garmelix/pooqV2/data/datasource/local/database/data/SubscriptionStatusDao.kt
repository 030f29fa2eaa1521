/*
 * Room data-access interface for the subscriptions table, which holds purchase records. Every
 * insert replaces any row that has the same primary key. upsert looks up a stored row by sku and
 * copies the incoming fields onto it. Because that stored row keeps its own primaryKey, the
 * REPLACE insert overwrites it instead of adding a second row.
 */
package kr.co.garmelix.pooqV2.data.datasource.local.database.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface SubscriptionStatusDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sub: SubscriptionStatusEntity)

    @get:Query("SELECT * FROM subscriptions")
    val all: LiveData<List<SubscriptionStatusEntity>>

    @get:Query("SELECT * FROM subscriptions")
    val allEntities: List<SubscriptionStatusEntity?>

    @Query("SELECT * FROM subscriptions WHERE sku = :sku")
    fun getEntity(sku: String): SubscriptionStatusEntity

    @Transaction
    fun upsert(sub: SubscriptionStatusEntity) {
        val sku = sub.sku
        // Without an sku no lookup is done, and the record is always inserted as new.
        val entity = if (sku != null) getEntity(sku) else null

        if (entity != null) {
            // Only these fields are copied; primaryKey and sku stay as stored.
            entity.apply {
                isServerVerify = sub.isServerVerify
                serverProductType = sub.serverProductType
                webProductType = sub.webProductType
                googleProductType = sub.googleProductType
                topuppgtempid = sub.topuppgtempid
                purchaseToken = sub.purchaseToken
                purchaseState = sub.purchaseState
                title = sub.title
                originalPrice = sub.originalPrice
                priceCurrencyCode = sub.priceCurrencyCode
            }.run {
                // REPLACE with the existing primaryKey overwrites that row in place.
                insert(this)
            }
        } else {
            // A new entity with primaryKey 0 gets a generated key from Room.
            insert(sub)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(subs: List<SubscriptionStatusEntity?>)

    /**
     * Deletes by the generated primaryKey rather than by sku or token.
     */
    @Query("DELETE FROM subscriptions WHERE primaryKey = :primaryKey")
    fun deleteConsumedPurchaseById(primaryKey: Int)

    /**
     * Removes every row holding this purchase token.
     */
    @Query("DELETE FROM subscriptions WHERE purchaseToken = :token")
    fun deleteConsumedPurchaseByToken(token: String)

    @Query("DELETE FROM subscriptions")
    fun deleteAll()
}
