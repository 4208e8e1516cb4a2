package unnamed

import androidx.lifecycle.ViewModelProvider

import kotlin.reflect.KClass

internal object ViewModelFactory : ViewModelProvider.Factory{
        /**
         * This is an unchecked cast: the instantiator's result is assumed to match modelClass.
         */
        override fun <T : CloseableViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
            val result = ViewModelInstantiator.create(modelClass.java) as T
            return  result
        }

    }
