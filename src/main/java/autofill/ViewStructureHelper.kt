/*
 * Forwards directly to ViewStructure calls that set a node's id and dimensions and that reserve
 * and create child structures.
 */
package autofill

import android.os.Build
import android.view.ViewStructure
import androidx.annotation.RequiresApi

/**
 * The object is marked for API M but every method requires API O, so callers must check the higher
 * level before calling any of them.
 */
@RequiresApi(Build.VERSION_CODES.M)
object ViewStructureHelper {

    @RequiresApi(Build.VERSION_CODES.O)
    fun setStructureId(
        structure: ViewStructure,
        command: Int,
        packageName: String?,
        typeName: String?,
        entryName: String?
    ) {
        // The command value becomes the structure's id, and any of the three names may be null.
        structure.setId(command, packageName, typeName, entryName)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun setStructureDimens(
        structure: ViewStructure,
        left: Int,
        top: Int,
        scrollX: Int,
        scrollY: Int,
        width: Int,
        height: Int
    ) {
        structure.setDimens(left, top, scrollX, scrollY, width, height)
    }

    /**
     * Returns the index of the first newly added child, which is a valid starting index for
     * newChild.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun addChildCount(structure: ViewStructure, childrenSize: Int): Int {
        return structure.addChildCount(childrenSize)
    }

    /**
     * The index should fall within the child slots already reserved through addChildCount.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun newChild(structure: ViewStructure, index: Int): ViewStructure {
        return structure.newChild(index)
    }

}
