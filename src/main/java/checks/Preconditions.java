package checks;

/**
 * Utility methods for testing valid argument and state.
 *
 */
public final class Preconditions {
    /**
     * The message is only stringified on failure; a null message becomes "null".
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * The template is formatted only when the check fails, so passing arguments on success costs
     * nothing extra.
     */
    public static void checkArgumentFormat(
            boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(formatMessage(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Ensures the value is not {@code null}.
     *
     * @param reference    reference to check
     * @param errorMessage the message for the {@link NullPointerException} that is thrown if the check
     *                     fails. The message is converted to a string using {@link String#valueOf(Object)}.
     * @return the non-{@code null} reference argument
     * @throws NullPointerException if the value is {@code null}
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls are equal; a null and a non-null are not.
        if (a == null) return b == null;
        return a.equals(b);
    }

    /**
     * Substitutes each {@code %s} in {@code template} with an argument. These are matched by position
     * - the first {@code %s} gets {@code args[0]}, etc. If there are more arguments than placeholders,
     * the unmatched arguments will be appended to the end of the formatted message in square braces.
     *
     * @param template a string containing 0 or more {@code %s} placeholders.
     * @param args     the arguments to be substituted into the message template. Arguments are converted to
     *                 strings using {@link String#valueOf(Object)}.
     */
    private static String formatMessage(String template, Object... args) {
        // A null varargs array leaves the template unchanged.
        if (null == args) {
            return template;
        }

        final String PLACEHOLDER = "%s";

        // start substituting
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        // Worked example: template "a %s b %s" with arguments 1, 2, 3 gives "a 1 b 2 [3]".
        while (i < args.length) {
            int placeholderStart = template.indexOf(PLACEHOLDER, templateStart);
            // Running out of placeholders stops substitution; the remaining arguments are handled
            // below.
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            templateStart = placeholderStart + PLACEHOLDER.length();
        }
        // The rest of the template is copied as is, so unmatched placeholders stay literal. For
        // example, "x %s %s" with 1 gives "x 1 %s".
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
