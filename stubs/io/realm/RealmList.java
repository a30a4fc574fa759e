// Stand-in for Realm's list field type (Realm cannot run on a JVM): an unmanaged list, as Realm's own unmanaged RealmList is.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
