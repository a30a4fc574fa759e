package autofill

/** Marks the object that hosts autofill for a view and its AutofillTree. */
interface AutofillHost
