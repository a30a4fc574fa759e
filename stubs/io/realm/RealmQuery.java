// Stand-in for Realm's query (Realm cannot run on a JVM): filters the in-memory objects of one class by field value.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final List<Object> table;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(List<Object> table) {
        this.table = table;
    }

    /**
     * The field name is checked only when findFirst meets a stored object, not here as in Realm,
     * so a wrong name on an empty table gives null.
     */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        synchronized (table) {
            for (Object row : table) {
                if (matches(row)) return (E) row;
            }
        }
        return null;
    }

    private boolean matches(Object row) {
        for (Object[] c : conditions) {
            if (!equal(read(field(row.getClass(), (String) c[0]), row), c[1])) return false;
        }
        return true;
    }

    static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return ((Number) a).longValue() == ((Number) b).longValue();
        return a == null ? b == null : a.equals(b);
    }

    static Object read(Field field, Object row) {
        try {
            field.setAccessible(true);
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }
}
