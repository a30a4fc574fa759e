package kotlinx.coroutines.flow

internal class EmptyFlow : Flow<Any?> {

}
