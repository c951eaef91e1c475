// Stand-in for Play services' Task: settled when it is made, so each listener runs at once.
package com.google.android.gms.tasks

class Task<T> private constructor(private val value: T?, val exception: Exception?) {

    val isSuccessful get() = exception == null

    /**
     * On a failed task this gives null cast to T, whereas Play services' getResult throws.
     */
    @Suppress("UNCHECKED_CAST")
    val result get() = value as T

    fun addOnCompleteListener(listener: OnCompleteListener<T>) = apply { listener.onComplete(this) }

    fun addOnFailureListener(listener: OnFailureListener) = apply { exception?.let(listener::onFailure) }

    fun addOnSuccessListener(listener: OnSuccessListener<T>) = apply { if (isSuccessful) listener.onSuccess(result) }

    companion object {
        fun <T> forResult(value: T) = Task(value, null)

        fun <T> forException(exception: Exception) = Task<T>(null, exception)
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
