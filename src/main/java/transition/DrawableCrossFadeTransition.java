/*
 * Fades an ImageView from its current drawable to a new one through a two-layer TransitionDrawable
 * that is then set on the view, and returns true so the new drawable is not set again. The context
 * must be an ImageViewTarget whose view is an ImageView, or the casts throw ClassCastException.
 */
package transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import target.ImageViewTarget;

/** A transition that performs a cross fade animation between two drawables. */
public final class DrawableCrossFadeTransition implements Transition<Drawable> {
  public final int duration;
  public final boolean crossFadeEnabled;

  public DrawableCrossFadeTransition(int duration, boolean isCrossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = isCrossFadeEnabled;
  }

  @Override
  public boolean transition(Drawable current, TransitionContext transitionContext) {
    Drawable previous = ((ImageView) ((ImageViewTarget) transitionContext).view).getDrawable();
    // We might get a null result.
    if (previous == null) {
      previous = new ColorDrawable(Color.TRANSPARENT);
    }
    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {previous, current});
    // With cross fade off, the first layer stays fully drawn while the second fades in over it.
    transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
    transitionDrawable.startTransition(duration);
    ((ImageView) ((ImageViewTarget) transitionContext).view).setImageDrawable(transitionDrawable);
    return true;
  }

}
