package errors;

/**
 * Base of the error results in this package. It carries no state of its own.
 */
public abstract class CallTracker {
}
