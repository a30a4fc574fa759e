// Stand-in for the Realm database (native core + generated proxies, cannot run on a JVM): objects kept in memory per configuration name.
package io.realm;

import android.content.Context;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Realm> OPEN = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    private Realm() {
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = OPEN.get(configuration.getRealmFileName());
        if (realm == null) {
            realm = new Realm();
            OPEN.put(configuration.getRealmFileName(), realm);
        }
        return realm;
    }

    public static Realm getDefaultInstance() {
        return getInstance(defaultConfiguration);
    }

    // The objects stay under the configuration's name, as in a file; there is no native handle to release.
    public void close() {
    }

    // Writes are applied at once; a transaction only brackets them.
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table(clazz));
    }

    /** Stores a copy of the object, replacing the stored one with the same @PrimaryKey value. */
    public <E> E copyToRealmOrUpdate(E object) {
        // A class with no @PrimaryKey is just appended here, where Realm throws
        // IllegalArgumentException; a call outside a transaction also succeeds, where Realm throws
        // IllegalStateException.
        E copy = copyOf(object);
        List<Object> table = table(object.getClass());
        synchronized (table) {
            Field key = primaryKey(object.getClass());
            for (int i = 0; i < table.size(); i++) {
                if (key != null && RealmQuery.equal(RealmQuery.read(key, table.get(i)), RealmQuery.read(key, copy))) {
                    table.set(i, copy);
                    return copy;
                }
            }
            table.add(copy);
        }
        // The returned copy is a plain object: later setter calls on it are not stored, unlike the
        // managed object that Realm returns.
        return copy;
    }

    private synchronized List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) return f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E object) {
        try {
            Object copy = object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(copy, f.get(object));
                }
            }
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm model classes need a public no-argument constructor", e);
        }
    }
}
