/*
 * Extends MutableLiveData with a public pending flag that every setValue raises. Each observer is
 * wrapped in SingleEventObserver together with this event.
 */
package app.analytics

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// Live data whose value is delivered to one observer only once per set.
class SingleLiveEvent<T> : MutableLiveData<T>() {
    @JvmField
    val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }
        // A second observer only triggers a warning, and registration still proceeds.
        super.observe(owner, SingleEventObserver(this, observer))
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is raised before super.setValue, so it is already true while observers are
        // dispatched.
        pending.set(true)
        super.setValue(value)
    }
}
