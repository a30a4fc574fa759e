/*
 * Keeps autofill nodes keyed by integer id; fillNode passes a value to that node's callback and
 * does nothing when the node or its callback is absent.
 */
package autofill

class AutofillTree {

    val nodes = mutableMapOf<Int, AutofillNode>()

    fun fillNode(command: Int, value: String) =
        nodes[command]?.onFill?.let { it(value) }

}
