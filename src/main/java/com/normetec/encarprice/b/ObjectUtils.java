/*
 * Gives one emptiness test across null, blank strings, maps, lists and object arrays; any other
 * type, including sets and primitive arrays, counts as non-empty.
 */
package com.normetec.encarprice.b;

import java.util.List;
import java.util.Map;

public class ObjectUtils {

    public static boolean isEmpty(Object obj) {

        if (obj == null) {
            return true;
        }

        // Whitespace-only strings count as empty, so "  " returns true.
        if ((obj instanceof String) && (((String) obj).trim().length() == 0)) {
            return true;
        }

        if (obj instanceof Map<?, ?>) {
            return ((Map<?, ?>) obj).isEmpty();
        }

        if (obj instanceof List<?>) {
            return ((List<?>) obj).isEmpty();
        }

        if (obj instanceof Object[]) {
            return (((Object[]) obj).length == 0);
        }

        return false;
    }
}
