/*
 * A stream type whose values are delivered by suspending collect into a FlowCollector.
 */
package flow

interface Flow<out T> {
    suspend fun collect(collector: FlowCollector<T>)
}
