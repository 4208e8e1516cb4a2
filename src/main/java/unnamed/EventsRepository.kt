/*
 * Fetches events for two ids through the API, converts the response body with the network
 * converter, and inserts the resulting list through the DAO.
 */
package unnamed

import com.opera.android.apexfootball.oscore.data.api.model.Events

class EventsRepository(val api: EventsApi, val dao: EventsDao, val networkConverter: EventsNetworkConverter, val dbConverter: EventsDbConverter) {

    companion object {
        @JvmStatic
        suspend fun fetchAndStoreEvents(repository: EventsRepository, id: Long, secondaryId: Long) {
            val response = repository.api.getEvents(id, secondaryId)
            // A null body throws ApiException, so nothing is converted or stored.
            val events = response.body as Events? ?: throw ApiException(response)

            // 将 Events 转换为数据库实体列表
            val list = repository.networkConverter.convert(events)

            // 将转换后的数据保存到数据库
            repository.dao.insertAll(list)
        }
    }
}
