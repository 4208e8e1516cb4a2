package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Live data of the games pages. Unless allowNullValue is set, a null value is dropped rather than
 * handed to the observers.
 */
open class EventLiveData<T> : MutableLiveData<T>() {
    @JvmField
    var allowNullValue = false

    override fun setValue(value: T?) {
        if (value != null || allowNullValue) {
            super.setValue(value)
        }
    }

    override fun postValue(value: T?) {
        if (value != null || allowNullValue) {
            super.postValue(value)
        }
    }
}
