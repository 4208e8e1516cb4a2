/*
 * Provider that gets the UploadQueueDatabase from its provider on each get call and returns that
 * database's DAO. checkNotNullFromProvides throws if the DAO is null.
 */
package unnamed

import com.opera.shakewin.missions.data.storage.UploadQueueDatabase

class UploadQueueDaoProvider(
    module: UploadQueueModule,
    private val provider: DependencyProvider<UploadQueueDatabase>
) : DependencyProvider<UploadQueueDao> {
    override fun get(): UploadQueueDao {
        val instance = provider.get()
        val dao = instance.uploadQueueDao()
        return dagger.internal.Preconditions.checkNotNullFromProvides(dao)
    }
}
