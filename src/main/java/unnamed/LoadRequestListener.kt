package unnamed

/** Told when an image load ends; onResourceReady returns true when it has shown the image itself. */
interface LoadRequestListener<R> {
    fun onResourceReady(resource: R, model: Any, target: LoadTarget?, dataSource: LoadDataSource): Boolean

    fun onLoadFailed(exception: LoadException?, target: LoadTarget)
}
