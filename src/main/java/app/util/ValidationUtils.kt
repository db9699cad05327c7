/*
 * Holds standalone helpers that share no state. Nullable values go to and from a Parcel behind an
 * int presence flag, precondition checks throw with StringFormat messages, and a starter runs a
 * coroutine block in place. The index checks build their messages through badIndexMessage, so
 * those messages agree.
 */
package app.util

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.content.Context
import android.os.Looper
import api.ApiClient
import api.ConnectionCallbacks
import api.ConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings
import common.ConnectionListener
import coroutine.CompletedFailure
import coroutine.JobStates
import scope.ScopedCoroutine
import strings.StringFormat
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Reads the presence flag first, as writeBundleNullable writes it: 0 means null, and nothing more
 * is consumed.
 */
fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
    return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
}

fun writeBundleNullable(flags: Int, bundle: Bundle?, parcel: Parcel) {
    if (bundle != null) {
        parcel.writeInt(1)
        bundle.writeToParcel(parcel, flags)
    } else {
        parcel.writeInt(0)
    }
}

fun checkNotNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

fun checkFromToIndex(start: Int, end: Int, size: Int) {
    if (start in 0..end && end <= size) return

    // A bad start is reported before a bad end. The start-after-end message appears only when both
    // lie in 0..size, for example start 4, end 2, size 5.
    val message = when {
        start !in 0..size -> badIndexMessage(start, size, "start index")
        end !in 0..size -> badIndexMessage(end, size, "end index")
        else -> StringFormat.format("end index (%s) must not be less than start index (%s)", end, start)
    }

    throw IndexOutOfBoundsException(message)
}

abstract class ClientBuilder {
    open fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        options: Any?,
        connectionCallbacks: ConnectionCallbacks,
        failedListener: ConnectionFailedListener,
    ): ApiClient {
        // Both listeners are cast to ConnectionListener, so objects that don't implement it fail
        // here with ClassCastException.
        return buildClientDefault(
            context,
            looper,
            settings,
            options,
            connectionCallbacks as ConnectionListener,
            failedListener as ConnectionListener
        )
    }

    open fun buildClientDefault(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        options: Any?,
        callbacks: ConnectionListener,
        listener: ConnectionListener,
    ): ApiClient {
        // Subclasses must override one of the two build methods, or building always throws.
        throw UnsupportedOperationException("buildClient must be implemented")
    }
}

fun checkArgument(expression: Boolean, template: String, value: Long) {
    require(expression) { StringFormat.format(template, value) }
}

fun compareNullsFirst(a: Comparable<*>?, b: Comparable<*>?): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any?>).compareTo(b)
}

fun checkElementIndex(index: Int, size: Int) {
    // An index equal to size fails here, although checkPositionIndex accepts it as an end
    // position.
    if (index in 0 until size) return

    // A negative index is reported first; otherwise a negative size throws
    // IllegalArgumentException before the IndexOutOfBoundsException is built.
    throw IndexOutOfBoundsException(
        if (index < 0) StringFormat.format("%s (%s) must not be negative", "index", index)
        else if (size < 0) throw IllegalArgumentException("negative size: $size")
        else StringFormat.format("%s (%s) must be less than size (%s)", "index", index, size)
    )
}

fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(badIndexMessage(index, size, "index"))
    }
}

fun badIndexMessage(index: Int, size: Int, desc: String): String {
    return when {
        index < 0 -> StringFormat.format("%s (%s) must not be negative", desc, index)
        size < 0 -> throw IllegalArgumentException("negative size: $size")
        else -> StringFormat.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}

fun checkNonNegative(name: String, value: Long) {
    if (value < 0) throw IllegalArgumentException("$name ($value) must be >= 0")
}

fun toByteExact(value: Long): Byte {
    // The signed shift leaves zero only for values 0..255. For example, 200 passes and becomes
    // byte -56, while -1 shifts to -1 and fails.
    val extractedBits = value shr Byte.SIZE_BITS
    checkArgument(extractedBits == 0L, "out of range: %s", value)
    return value.toByte()
}

// Runs the block right away; returns its unboxed result, or COROUTINE_SUSPENDED while it is still pending.
fun runUndispatched(
    coroutine: ScopedCoroutine,
    receiver: ScopedCoroutine,
    block: Function2<Any?, Any?, Any?>,
): Any? {
    // A throw from the block is recorded as the coroutine's failure and then rethrown below,
    // instead of escaping right away.
    val result: Any? = try {
        block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedFailure(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.completeOnce(result)
    // Children that are still running keep the coroutine incomplete, so the caller suspends too.
    if (state === JobStates.WAITING_FOR_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedFailure) throw state.cause
    return JobStates.unbox(state)
}
