package kr.co.garmelix.pooqV2.data.datasource.local.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.quarania.wvbusiness.WvApplication
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntityDao
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.SubscriptionStatusDao
import kr.co.garmelix.pooqV2.data.datasource.local.database.data.SubscriptionStatusEntity

/**
 * 다운로드 목록(download)과 구독 상태(subscriptions) DB. Room 이 만든 AppDatabase_Impl 이 구현한다.
 */
@Database(entities = [DownloadEntity::class, SubscriptionStatusEntity::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun downloadItemDao(): DownloadEntityDao

    abstract fun subscriptionStatusDao(): SubscriptionStatusDao

    /**
     * DB 조회 결과 콜백.
     */
    interface ResultListener<T> {
        fun onResult(result: T)
        fun noData()
        fun onFail()
        fun onSuccess()
    }

    /**
     * 앱 컨텍스트로 한 번만 연다. 대기열(DownloadQueue)은 앱 시작 때 메인 스레드에서 동기로 읽으므로
     * 메인 스레드 조회를 허용한다.
     */
    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getDatabase(): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    WvApplication.instance,
                    AppDatabase::class.java,
                    "pooq_database",
                ).allowMainThreadQueries().build().also { instance = it }
            }
    }
}
