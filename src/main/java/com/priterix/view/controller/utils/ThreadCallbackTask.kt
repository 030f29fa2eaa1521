package com.priterix.view.controller.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs doInBackground on a new thread and hands its result to onPostExecute on the main thread.
 */
abstract class ThreadCallbackTask<Params, Result> : Runnable {
    private var argument: Params? = null
    private val resultHandler = Handler(Looper.getMainLooper())

    fun execute(arg: Params? = null) {
        argument = arg
        onPreExecute()
        Thread(this).start()
    }

    protected abstract fun onPreExecute()

    protected abstract fun doInBackground(arg: Params?): Result

    protected abstract fun onPostExecute(list: Result)

    override fun run() {
        val result = doInBackground(argument)
        resultHandler.post { onPostExecute(result) }
    }
}
