/*
 * A singleton factory that passes the requested KClass's Java class to a fresh NewInstanceFactory
 * on each call and ignores the creation extras. Models whose constructors take arguments cannot be
 * built here.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.reflect.KClass

internal object ViewModelFactory : ViewModelProvider.Factory{
        /**
         * Builds the model with its no-argument constructor.
         */
        override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
            val result = ViewModelProvider.NewInstanceFactory().create(modelClass.java)
            return  result
        }

    }
