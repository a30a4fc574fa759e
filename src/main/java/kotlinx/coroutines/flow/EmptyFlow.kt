package kotlinx.coroutines.flow

internal class EmptyFlow : Flow<Any?> {
    /**
     * Returns at once without calling emit, so collectors receive no values.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = Unit

}
