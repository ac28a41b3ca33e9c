package io.student.youwan.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts beans by one of their fields, read through its getter (field "live_lat" → getLive_lat()).
 */
public class SortListUtil {
    public static <T> List<T> sort(List<T> list, String field) {
        return sort(list, field, "asc");
    }

    /**
     * A sorted copy of the list; order "desc" puts the largest value first, anything else the
     * smallest. Items without a value come first in ascending order.
     */
    public static <T> List<T> sort(List<T> list, final String field, String order) {
        List<T> sorted = new ArrayList<>(list);
        Comparator<T> comparator = new Comparator<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(T a, T b) {
                Comparable<Object> x = (Comparable<Object>) value(a, field);
                Object y = value(b, field);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        };
        Collections.sort(sorted, "desc".equals(order) ? Collections.reverseOrder(comparator) : comparator);
        return sorted;
    }

    private static Object value(Object bean, String field) {
        try {
            Method getter = bean.getClass().getMethod("get" + field.substring(0, 1).toUpperCase() + field.substring(1));
            return getter.invoke(bean);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no getter for " + field + " on " + bean.getClass(), e);
        }
    }
}
