/*
 * Wraps one ShakeWinNotifier, exposed as the read-only repository.
 */
package unnamed

class RepositoryHolder(
    val repository: ShakeWinNotifier,
)
