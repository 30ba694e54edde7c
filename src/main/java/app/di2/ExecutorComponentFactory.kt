/*
 * Supplies coroutine dispatchers to the Firebase component container: each instance carries a kind
 * number, and create looks up the Executor registered under the matching concurrency qualifier and
 * wraps it with asCoroutineDispatcher. Kinds 0, 1 and 2 select the UiThread, Blocking and
 * Lightweight executors, and any other number falls back to Background. The companion holds one
 * shared instance for each of the four kinds.
 */
package app.di2

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

import java.util.concurrent.Executor

class ExecutorComponentFactory(
    private val kind: Int,
) : ComponentFactory<CoroutineDispatcher> {

    /**
     * Each call wraps the container's executor in a new dispatcher that runs its work on that
     * executor, so its threading is whatever the container registered under the qualifier.
     */
    override fun create(container: ComponentContainer): CoroutineDispatcher {
        return when (kind) {
            0 -> Qualified.qualified(
                UiThread::class.java, Executor::class.java
            ).let { qualified ->
                container.get(
                    qualified
                ).let { executor ->
                    executor.asCoroutineDispatcher()
                }
            }

            1 -> Qualified.qualified(
                Blocking::class.java, Executor::class.java
            ).let { qualified ->
                container.get(
                    qualified
                ).let { executor ->
                    executor.asCoroutineDispatcher()
                }
            }

            2 -> Qualified.qualified(
                Lightweight::class.java, Executor::class.java
            ).let { qualified ->
                container.get(
                    qualified
                ).let { executor ->
                    executor.asCoroutineDispatcher()
                }
            }

            else -> Qualified.qualified(
                Background::class.java, Executor::class.java
            ).let { qualified ->
                container.get(
                    qualified
                ).let { executor ->
                    executor.asCoroutineDispatcher()
                }
            }
        }
    }

    companion object {
        val UI_EXECUTOR = ExecutorComponentFactory(
            kind = 0
        )

        val BLOCKING_EXECUTOR = ExecutorComponentFactory(
            kind = 1
        )

        val LIGHTWEIGHT_EXECUTOR = ExecutorComponentFactory(
            kind = 2
        )

        /**
         * Kind 3 has no branch of its own and reaches the Background executor through else.
         */
        val BACKGROUND_EXECUTOR = ExecutorComponentFactory(
            kind = 3
        )
    }

}
