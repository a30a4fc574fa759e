/*
 * Defines the contract for an exception that carries labelled context values, where one label can
 * hold several values, and that can build a message from a base message plus that context.
 */
package exception;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

public interface ContextedException {

    Set<String> getContextLabels();

    List<Object> getContextValues(String label);

    Object getFirstContextValue(String label);

    List<Pair<String, Object>> getContextEntries();


    ContextedException addContextValue(String label, Object value);

    ContextedException setContextValue(String label, Object value);

    String getFormattedExceptionMessage(String baseMessage);
}
