/*
 * Pairs a view with a node tree, looking up the system AutofillManager when constructed and
 * marking the view as important for autofill.
 */
package autofill

import android.view.View
import android.view.autofill.AutofillManager

class AutofillViewDelegate(
    val view: View,
    val tree: AutofillTree
) : AutofillHost {

    /**
     * Construction fails with IllegalStateException when the lookup returns null.
     */
    val manager = view.context.getSystemService(AutofillManager::class.java)
        ?: throw IllegalStateException("Autofill service could not be located.")

    init {
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
