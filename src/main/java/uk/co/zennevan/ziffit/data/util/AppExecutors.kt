/*
 * Sends lambdas to three executors: one for disk work, one for background work and one for the
 * main thread. The constructor is private, so instances come only from normal() or instant().
 * normal() backs them with a single thread, a fixed pool and a main-looper Handler. instant() runs
 * every command at once on the calling thread.
 */
package uk.co.zennevan.ziffit.data.util

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** * Global executor pools for the whole application. **/
open class AppExecutors private constructor(
  private val diskIO: Executor,
  private val background: Executor,
  private val main: Executor
) {
  fun background(command: () -> Unit) {
    background.execute {
      command()
    }
  }

  fun diskIO(command: () -> Unit) {
    diskIO.execute {
      command()
    }
  }

  fun main(command: () -> Unit) {
    main.execute {
      command()
    }
  }

  companion object {
    fun normal(): AppExecutors {
      // A single thread runs disk tasks one at a time, in the order they were submitted.
      val diskIO: Executor = Executors.newSingleThreadExecutor()
      val background: Executor = Executors.newFixedThreadPool(NO_BACKGROUND_THREADS)
      val main: Executor = MainThreadExecutor()
      return AppExecutors(diskIO, background, main)
    }

    /**
     * With these executors, a command has finished before background(), diskIO() or main()
     * returns.
     */
    fun instant(): AppExecutors {
      val diskIO: Executor = InstantExecutor()
      val background: Executor = InstantExecutor()
      val main: Executor = InstantExecutor()
      return AppExecutors(diskIO, background, main)
    }

    private const val NO_BACKGROUND_THREADS = 3
  }

  private class InstantExecutor : Executor {
    override fun execute(command: Runnable) {
      command.run()
    }
  }

  private class MainThreadExecutor : Executor {
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
      mainThreadHandler.post(command)
    }
  }
}
