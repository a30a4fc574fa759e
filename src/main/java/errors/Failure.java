/*
 * Declares a final subclass of CallTracker that adds no members of its own.
 */
package errors;

public final class Failure extends CallTracker {

}
