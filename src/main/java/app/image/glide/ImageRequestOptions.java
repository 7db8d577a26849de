/*
 * Options subclass whose overrides call the parent's version and cast the result to
 * ImageRequestOptions, so chained option calls keep this type. GlideRequests.q copies any other
 * default options into an instance of this class. Two methods differ: m sets the field u and
 * returns this without calling the parent, and r maps one size onto s with equal width and height.
 */
package app.image.glide;

import android.graphics.drawable.Drawable;

import d.c.a.f_2;
import d.c.a.n.m_2;
import d.c.a.n.n_2;
import d.c.a.n.s;
import d.c.a.n.u.k_2;
import d.c.a.n.w.c.l_2;
import d.c.a.r.e_2;

public final class ImageRequestOptions extends e_2 implements Cloneable {

    @Override
    public d.c.a.r.a A(s transformation) {
        // Passes true to B instead of calling the parent's A.
        return (ImageRequestOptions) B(transformation, true);
    }

    @Override
    public d.c.a.r.a E(boolean enabled) {
        return (ImageRequestOptions) super.E(enabled);
    }

    @Override
    public d.c.a.r.a c() {
        return (ImageRequestOptions) super.c();
    }

    @Override
    public Object clone() {
        // Goes through the parent's e_5, so clone and e_5 here give the same result.
        return (ImageRequestOptions) super.e_5();
    }

    @Override
    public d.c.a.r.a d() {
        return (ImageRequestOptions) super.d();
    }

    @Override
    public d.c.a.r.a e_5() {
        return (ImageRequestOptions) super.e_5();
    }

    @Override
    public d.c.a.r.a f(Class resourceClass) {
        return (ImageRequestOptions) super.f(resourceClass);
    }

    @Override
    public d.c.a.r.a g(k_2 diskCacheStrategy) {
        return (ImageRequestOptions) super.g(diskCacheStrategy);
    }

    @Override
    public d.c.a.r.a h() {
        return (ImageRequestOptions) super.h();
    }

    @Override
    public d.c.a.r.a i(l_2 strategy) {
        return (ImageRequestOptions) super.i(strategy);
    }

    @Override
    public d.c.a.r.a j() {
        return (ImageRequestOptions) super.j();
    }

    @Override
    public d.c.a.r.a k(d.c.a.n.b_2 signature) {
        return (ImageRequestOptions) super.k(signature);
    }

    @Override
    public d.c.a.r.a m() {
        // Only u changes; nothing else is reset, and the same instance is returned instead of a
        // copy.
        u = true;
        return this;
    }

    @Override
    public d.c.a.r.a n() {
        return (ImageRequestOptions) super.n();
    }

    @Override
    public d.c.a.r.a o() {
        return (ImageRequestOptions) super.o();
    }

    @Override
    public d.c.a.r.a p() {
        return (ImageRequestOptions) super.p();
    }

    @Override
    public d.c.a.r.a r(int size) {
        // A single size becomes a square: r(64) calls s(64, 64).
        return (ImageRequestOptions) s(size, size);
    }

    @Override
    public d.c.a.r.a s(int width, int height) {
        return (ImageRequestOptions) super.s(width, height);
    }

    @Override
    public d.c.a.r.a t(Drawable drawable) {
        return (ImageRequestOptions) super.t(drawable);
    }

    @Override
    public d.c.a.r.a u(f_2 priority) {
        return (ImageRequestOptions) super.u(priority);
    }

    @Override
    public d.c.a.r.a x(n_2 option, Object value) {
        return (ImageRequestOptions) super.x(option, value);
    }

    @Override
    public d.c.a.r.a y(m_2 value) {
        return (ImageRequestOptions) super.y(value);
    }

    @Override
    public d.c.a.r.a z(boolean enabled) {
        return (ImageRequestOptions) super.z(enabled);
    }

    @Override
    public ImageRequestOptions b(d.c.a.r.a<?> options) {
        // The narrowed return type lets GlideRequests.q pass the copy straight on as options of
        // this class.
        return (ImageRequestOptions) super.b(options);
    }
}
