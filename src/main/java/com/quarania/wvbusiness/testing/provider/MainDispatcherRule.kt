package com.quarania.wvbusiness.testing.provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.rules.TestWatcher
import org.junit.runner.Description

/**
 * A JUnit Test Rule that replaces the Main dispatcher with [testDispatcher] while a test runs
 * and restores it afterwards.
 */
class MainDispatcherRule(val testDispatcher: TestDispatcher = UnconfinedTestDispatcher()) :
    TestWatcher() {
    /**
     * The default unconfined dispatcher runs launched coroutines right away on the calling thread,
     * so state changes are visible without advancing time.
     */
    override fun starting(description: Description) {
        Dispatchers.setMain(
            testDispatcher
        )
    }

    /**
     * TestWatcher calls this after both passing and failing tests, so Main is always restored for
     * the next test.
     */
    override fun finished(description: Description) {
        Dispatchers.resetMain()
    }
}
