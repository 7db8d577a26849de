package transition;

import com.bumptech.glide.load.DataSource;

/**
 * Builds {@link Transition Transitions} for the source a resource was loaded from.
 */
public interface TransitionFactory<R> {
  /**
   * The data source lets a factory choose per load, e.g. skipping animation for memory cache hits.
   */
  Transition build(DataSource dataSource);
}
