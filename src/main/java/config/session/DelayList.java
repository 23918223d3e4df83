package config.session;

import java.util.ArrayList;

/**
 * Список задержек повторных попыток.
 */
public final class DelayList extends ArrayList<Integer> {
}
