package com.opera.android.apexfootball

/** The outcome of a football fetch: success with its value, or the failures that stopped it. */
sealed class ContextualState {
    sealed class Result<out T> : ContextualState() {
        data class Success<out T>(val value: T) : Result<T>()

        data class Failures(val errors: List<Throwable>) : Result<Nothing>()
    }
}
