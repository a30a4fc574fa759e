/*
 * Null-safe emptiness checks: a null list counts as empty, as does a list of size zero.
 */
package com.pelridor.erban.libcommon.utils;

import java.util.List;

public class CollectionUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    public static boolean isNotEmpty(List list) {
        return !isEmpty(list);
    }
}
