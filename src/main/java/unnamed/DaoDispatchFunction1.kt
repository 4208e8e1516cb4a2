/*
 * Acts as a one-argument callback whose id picks the action: 0 inserts the held team entity
 * through a match DAO's adapter, and any other id loads relations into the given map.
 */
package unnamed

class DaoDispatchFunction1(@JvmField val id: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val _connection = p1 as StreamProvider
                (target as MatchDaoImpl).entityAdapter.insert(_connection, argument as TeamEntity2)
                return Unit
            }
            else -> {
                val _tmpMap = p1 as RelationMap
                (target as FootballSubscriptionDao).loadRelations(argument as StreamProvider, _tmpMap)
                return Unit
            }
        }
    }
}
