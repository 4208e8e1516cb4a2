package unnamed

import android.content.Context
import androidx.room.Room
import com.opera.shakewin.missions.data.storage.UploadQueueDatabase

/** The missions upload queue's module: builds the database whose DAO [UploadQueueDaoProvider] hands out. */
class UploadQueueModule {
    fun uploadQueueDatabase(context: Context): UploadQueueDatabase =
        Room.databaseBuilder(context, UploadQueueDatabase::class.java, "shake_win_upload_queue").build()
}
