package providers;

import java.util.Map;
import java.util.Set;

/**
 * The view-model keys of an activity component: the class names of the view models that the
 * component's view-model providers can build, each mapped to true.
 */
public final class KeyMap {
    public final Map<?, ?> keys;

    public KeyMap(Map<?, ?> keys) {
        this.keys = keys;
    }

    /**
     * Class names whose value is true, the set that the view-model factory checks a requested class
     * against.
     */
    public Set<String> keySet() {
        java.util.LinkedHashSet<String> names = new java.util.LinkedHashSet<>();
        for (Map.Entry<?, ?> entry : keys.entrySet()) {
            if (Boolean.TRUE.equals(entry.getValue())) {
                names.add((String) entry.getKey());
            }
        }
        return names;
    }
}
