package app.dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stored spot filter codes: 17 Wi-Fi cafe, 18 all Wi-Fi, 19 docomo shop, 20 5G. fallbackTypes maps
 * codes that are no longer offered to their replacement; none is known yet.
 */
public final class PanelConfigs {
    public static final List<Integer> validTypes = Collections.unmodifiableList(Arrays.asList(17, 18, 19, 20));

    public static final Map<Integer, Integer> fallbackTypes = Collections.emptyMap();

    private PanelConfigs() {
    }
}
