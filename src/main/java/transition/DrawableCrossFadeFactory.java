/*
 * Returns no transition for drawables served from the memory cache and otherwise one
 * DrawableCrossFadeTransition of the given duration with cross fade off, created on the first such
 * request and reused after that.
 */
package transition;

import android.graphics.drawable.Drawable;

import load.DataSource;

public final class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {
  public final int duration;
  public DrawableCrossFadeTransition cachedTransition;

  public DrawableCrossFadeFactory(int duration) {
    this.duration = duration;
  }

  @Override
  public Transition build(DataSource dataSource) {
    Transition transition;
    if (dataSource == DataSource.MEMORY_CACHE) {
      transition = NoTransition.INSTANCE;
    } else {
      if (cachedTransition == null) {
        cachedTransition = new DrawableCrossFadeTransition(duration, false);
      }
      transition = cachedTransition;
    }
    return transition;
  }
}
