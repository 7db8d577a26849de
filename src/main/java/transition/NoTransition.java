/*
 * Transition that changes nothing and returns false, leaving the caller to set the resource
 * itself; the shared INSTANCE and a FACTORY returning it for any data source let callers reuse one
 * object.
 */
package transition;

import com.bumptech.glide.load.DataSource;

/** A {@link Transition} that performs no transition */
public final class NoTransition<R> implements Transition<R> {
  @SuppressWarnings("rawtypes")
  public static final NoTransition<?> INSTANCE = new NoTransition();

  public static final NoTransitionFactory FACTORY = new NoTransitionFactory();

  @Override
  public boolean transition(R current, TransitionContext adapter) {
    return false;
  }

  public static final class NoTransitionFactory<R> implements TransitionFactory<R> {
    @Override
    public Transition build(DataSource dataSource) {
      return INSTANCE;
    }
  }
}
