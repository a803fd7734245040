/*
 * A closed family of singleton filter kinds that callers compare by identity. The private
 * constructor means only the nested classes can extend FilterType. Each nested class also
 * implements one or more of the SpotFilter, AreaFilter and MarkerFilter interfaces. That choice
 * decides which filter-typed parameters accept it. None of them overrides equals. Since each has
 * exactly one INSTANCE, identity and equality coincide.
 */
package app.speed.average;

public abstract class FilterType {
  /**
   * Private, so every subclass must be nested here; external code cannot add filter kinds.
   */
  private FilterType() {
  }

  /**
   * The only kind implementing all three filter interfaces, so it can be passed wherever any kind
   * of filter is expected.
   */
  public static final class NoFilter extends FilterType implements SpotFilter, AreaFilter, MarkerFilter {
    public static final NoFilter INSTANCE = new NoFilter();

    private NoFilter() {
    }

    /**
     * Each kind returns a fixed label, which makes log output readable but carries no data.
     */
    @Override
    public String toString() {
      return "FilterType.None";
    }
  }

  /**
   * DShop, WifiAll, WifiCafe and FiveG are the spot-only kinds, accepted where a SpotFilter is
   * required.
   */
  public static final class DShopFilter extends FilterType implements SpotFilter {
    public static final DShopFilter INSTANCE = new DShopFilter();

    private DShopFilter() {
    }

    @Override
    public String toString() {
      return "FilterType.DShop";
    }
  }

  public static final class WifiAllFilter extends FilterType implements SpotFilter {
    public static final WifiAllFilter INSTANCE = new WifiAllFilter();

    private WifiAllFilter() {
    }

    @Override
    public String toString() {
      return "FilterType.WifiAll";
    }
  }

  public static final class WifiCafeFilter extends FilterType implements SpotFilter {
    public static final WifiCafeFilter INSTANCE = new WifiCafeFilter();

    private WifiCafeFilter() {
    }

    @Override
    public String toString() {
      return "FilterType.WifiCafe";
    }
  }

  public static final class FiveGFilter extends FilterType implements SpotFilter {
    public static final FiveGFilter INSTANCE = new FiveGFilter();

    private FiveGFilter() {
    }

    @Override
    public String toString() {
      return "FilterType.FiveG";
    }
  }

  /**
   * The six Area kinds implement only AreaFilter, so they cannot be passed to SpotFilter-typed
   * parameters such as a Wi-Fi filter source's setter.
   */
  public static final class AreaLtePreviousFilter extends FilterType implements AreaFilter {
    public static final AreaLtePreviousFilter INSTANCE = new AreaLtePreviousFilter();

    private AreaLtePreviousFilter() {
    }

    @Override
    public String toString() {
      return "FilterType.AreaLtePrevious";
    }
  }

  public static final class AreaLtePost1Filter extends FilterType implements AreaFilter {
    public static final AreaLtePost1Filter INSTANCE = new AreaLtePost1Filter();

    private AreaLtePost1Filter() {
    }

    @Override
    public String toString() {
      return "FilterType.AreaLtePost1";
    }
  }

  public static final class AreaLtePost2Filter extends FilterType implements AreaFilter {
    public static final AreaLtePost2Filter INSTANCE = new AreaLtePost2Filter();

    private AreaLtePost2Filter() {
    }

    @Override
    public String toString() {
      return "FilterType.AreaLtePost2";
    }
  }

  public static final class Area5GPreviousFilter extends FilterType implements AreaFilter {
    public static final Area5GPreviousFilter INSTANCE = new Area5GPreviousFilter();

    private Area5GPreviousFilter() {
    }

    @Override
    public String toString() {
      return "FilterType.Area5GPrevious";
    }
  }

  public static final class Area5GPost1Filter extends FilterType implements AreaFilter {
    public static final Area5GPost1Filter INSTANCE = new Area5GPost1Filter();

    private Area5GPost1Filter() {
    }

    @Override
    public String toString() {
      return "FilterType.Area5GPost1";
    }
  }

  public static final class Area5GPost2Filter extends FilterType implements AreaFilter {
    public static final Area5GPost2Filter INSTANCE = new Area5GPost2Filter();

    private Area5GPost2Filter() {
    }

    @Override
    public String toString() {
      return "FilterType.Area5GPost2";
    }
  }
}
