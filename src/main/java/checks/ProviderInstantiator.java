package checks;

import java.util.ServiceConfigurationError;

/**
 * Utility method for instantiating a provider implementation without throwing
 * checked exceptions.
 */
public final class ProviderInstantiator {
    /**
     * Returns a new instance of the given provider implementation class, wrapping
     * exceptions in {@link ServiceConfigurationError}.
     */
    public static <T> T newProvider(Class<?> providerImpl, Class<T> providerClass) {
        try {
            // The implementation needs a public no-argument constructor. A class that is not a
            // subtype fails in asSubclass and is wrapped like any other failure.
            return providerImpl.asSubclass(providerClass).getConstructor().newInstance();
        } catch (Exception exception) {
            throw new ServiceConfigurationError(
                    "Provider " + providerImpl.getName() + " could not be instantiated.", exception);
        }
    }
}
