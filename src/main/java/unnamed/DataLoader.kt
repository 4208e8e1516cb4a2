package unnamed

/** Holds the listener through which a games request hands back its parsed list. */
interface DataLoader {
    interface LoaderListener<T> {
        fun onSuccess(dataList: List<T>?)

        fun onError(e: LoadError)
    }
}
