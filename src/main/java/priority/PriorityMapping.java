/*
 * Two-way mapping between Priority constants and small integers, built once in a static block:
 * valueByPriority is filled by hand and priorityByValue is derived from it, so the two always
 * agree. Both lookups throw when a value has no entry.
 */
package priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.HashMap;

import transport.Priority;

public final class PriorityMapping {
    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // Inverts each entry, so HIGHEST to 2 becomes key 2 to HIGHEST; append still works when
        // HashMap order yields keys out of order.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    @NonNull
    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }

    /**
     * A Priority without an entry means the table above is incomplete, hence
     * IllegalStateException.
     */
    public static int toValue(@NonNull Priority priority) {
        Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value "
                    + priority);
        }
        return value;
    }
}
