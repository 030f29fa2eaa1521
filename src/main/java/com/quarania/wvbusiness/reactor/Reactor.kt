package com.quarania.wvbusiness.reactor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// Reactor는 비즈니스 로직 처리 로직만 가진 클래스입니다.
// 액션을 처리하고(execution)
// mutation을 기반으로만 상태를 변화시킵니다(reduce)
// 동기식 로직에 대해서는 execution에 바로 작성하여 쓰면 됩니다(reduce 가능)
interface Reactor<STATE : State, MUTATION> {


    /**
     * StateFlow always holds a value, so the current state can be read at any time.
     */
    val stateFlow: StateFlow<STATE>


    val mutationFlow: Flow<MUTATION>

    /**
     * As a StateFlow, it gives new collectors the current loading flag at once.
     */
    val loadingState: StateFlow<Boolean>

    suspend fun joinIntents()

    fun cancel()

    // 본 메서드를 통해 비동기/동기식 로직을 처리하고 mutation -> reduce로 상태를 변화시킵니다.
    suspend fun execution(
        context: CoroutineContext? = null,
        intent: suspend ReactorContext<STATE, MUTATION>.() -> Unit,
    ): Job

}
