package transition;

/**
 * Responsible for transitioning to a new resource.
 *
 * @param <R> The type of new resource to transition to.
 */
public interface Transition<R> {

  /** Marker for the target a transition is applied to. */
  interface TransitionContext {}

  /**
   * Transitions to the current resource.
   *
   * @param current The new resource to transition to.
   * @param adapter The target the transition is applied to.
   * @return True if the transition has set the new resource on the target itself.
   */
  boolean transition(R current, TransitionContext adapter);
}
