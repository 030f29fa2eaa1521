package com.skydoves.sandwich.disposables

/** A thread-safe disposable container that can hold onto multiple other disposables.*/
public class CompositeDisposable {

  /** The indicator if this container has been disposed. */
  @Volatile
  public var disposed: Boolean = false
    private set

  /** Contains the disposables as long as the container is active. */
  private var disposables: MutableSet<Disposable>? = HashSet()

  /** Adds a disposable to the container.*/
  public fun add(disposable: Disposable) {
    // Unlocked fast path; the flag is checked again under the lock because clear may run in
    // between.
    if (disposable.isDisposed || disposed) {
      return
    }

    synchronized(this) {
      if (disposed) {
        return
      }

      disposables?.add(disposable)
    }
  }

  /** Disposes all disposables and clears the container.*/
  public fun clear() {
    if (disposed) return

    val toDispose = synchronized(this) {
      if (disposed) {
        return
      }

      disposables.also {
        // Nulling the set makes clear run only once and turns later add and remove calls into
        // no-ops.
        disposables = null
        disposed = true
      }
    }

    // Disposal runs outside the lock, so dispose callbacks never execute while holding this
    // container's monitor.
    toDispose?.forEach { it.dispose() }
  }

  /** Removes the specified disposable and disposes it.*/
  public fun remove(disposable: Disposable) {
    if (disposed) return

    val shouldDispose = synchronized(this) {
      if (disposed) {
        return
      }

      // A disposable not held here is left undisposed.
      disposables?.remove(disposable) ?: true
    }

    if (shouldDispose) disposable.dispose()
  }
}
