/*
 * Request builder whose overrides mostly call the parent's version and cast the result back to
 * this class, so chained calls keep the ImageRequestBuilder type. A few methods set fields
 * directly instead. M, N and O store the model in G and set J. transition stores its options in F
 * and clears I. F appends a request to the list H. These setters change and return this same
 * instance, while clone and e_5 return a copy.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c.a0.o0;

import d.c.a.f_2;
import d.c.a.i_2;
import d.c.a.j_2;
import d.c.a.k_2;
import d.c.a.n.m_2;
import d.c.a.n.n_2;
import d.c.a.n.s;
import d.c.a.n.w.c.l_2;
import d.c.a.r.d_2;

import java.util.ArrayList;

public class ImageRequestBuilder<TranscodeType> extends i_2<TranscodeType> implements Cloneable {

    public ImageRequestBuilder(d.c.a.c_2 glide,
                        j_2 requestManager,
                        Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public i_2 F(d_2 glideRequest) {
        // A null request is ignored, and H is only created on the first non-null one, so H stays
        // null until then.
        if (glideRequest != null) {
            if (H == null) {
                H = new ArrayList<>();
            }
            // Duplicates are kept: adding the same request twice stores it twice.
            H.add(glideRequest);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ImageRequestBuilder<TranscodeType> G_2(d.c.a.r.a<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.G_2(options);
    }

    /**
     * Named form of g, with the same effect as the g override below.
     */
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(d.c.a.n.u.k_2 diskCacheStrategy) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.g(diskCacheStrategy);
    }

    /**
     * Named form of k, with the same effect as the k override below.
     */
    public ImageRequestBuilder<TranscodeType> signature(d.c.a.n.b_2 signature) {
        //noinspection unchecked
        return (ImageRequestBuilder<TranscodeType>) super.k(signature);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> h() {
        return (ImageRequestBuilder<TranscodeType>) super.h();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    public ImageRequestBuilder<TranscodeType> transition(k_2<?, ? super TranscodeType> transitionOptions) {
        o0.K(transitionOptions, "Argument must not be null");
        F = transitionOptions;
        I = false;
        return this;
    }

    public ImageRequestBuilder<TranscodeType> apply(d.c.a.r.a<?> options) {
        return (ImageRequestBuilder) super.G_2(options);
    }

    @Override
    public d.c.a.r.a A(s transformation) {
        // Calls B with true instead of the parent's A, then casts the result to this class.
        return (ImageRequestBuilder) B(transformation, true);
    }

    @Override
    public d.c.a.r.a E(boolean enabled) {
        return (ImageRequestBuilder) super.E(enabled);
    }

    @Override
    public i_2 M(Uri uri) {
        // The model replaces any earlier one, and J is set to true for every model given, whatever
        // its value.
        G = uri;
        J = true;
        return this;
    }

    /**
     * Accepts any object as the model; M and O do the same assignment with a typed argument.
     */
    @Override
    public i_2 N(Object model) {
        G = model;
        J = true;
        return this;
    }

    @Override
    public i_2 O(String path) {
        G = path;
        J = true;
        return this;
    }

    @Override
    public d.c.a.r.a b(d.c.a.r.a options) {
        // Same as apply: both hand the options to the parent's G_2.
        return (ImageRequestBuilder) super.G_2(options);
    }

    @Override
    public d.c.a.r.a d() {
        return (ImageRequestBuilder) super.d();
    }

    @Override
    public d.c.a.r.a f(Class resourceClass) {
        return (ImageRequestBuilder) super.f(resourceClass);
    }

    @Override
    public d.c.a.r.a g(d.c.a.n.u.k_2 diskCacheStrategy) {
        return (ImageRequestBuilder) super.g(diskCacheStrategy);
    }

    @Override
    public d.c.a.r.a i(l_2 strategy) {
        return (ImageRequestBuilder) super.i(strategy);
    }

    @Override
    public d.c.a.r.a j() {
        return (ImageRequestBuilder) super.j();
    }

    @Override
    public d.c.a.r.a k(d.c.a.n.b_2 signature) {
        return (ImageRequestBuilder) super.k(signature);
    }

    @Override
    public d.c.a.r.a n() {
        return (ImageRequestBuilder) super.n();
    }

    @Override
    public d.c.a.r.a o() {
        return (ImageRequestBuilder) super.o();
    }

    @Override
    public d.c.a.r.a p() {
        return (ImageRequestBuilder) super.p();
    }

    @Override
    public d.c.a.r.a r(int size) {
        // A single size becomes a square: r(100) calls s(100, 100), which is this class's
        // override, so the cast holds.
        return (ImageRequestBuilder) s(size, size);
    }

    @Override
    public d.c.a.r.a s(int width, int height) {
        return (ImageRequestBuilder) super.s(width, height);
    }

    @Override
    public d.c.a.r.a t(Drawable drawable) {
        return (ImageRequestBuilder) super.t(drawable);
    }

    @Override
    public d.c.a.r.a u(f_2 priority) {
        return (ImageRequestBuilder) super.u(priority);
    }

    @Override
    public d.c.a.r.a x(n_2 option, Object value) {
        return (ImageRequestBuilder) super.x(option, value);
    }

    @Override
    public d.c.a.r.a y(m_2 value) {
        return (ImageRequestBuilder) super.y(value);
    }

    @Override
    public d.c.a.r.a z(boolean enabled) {
        return (ImageRequestBuilder) super.z(enabled);
    }

    @Override
    public d.c.a.r.a e_5() {
        // Returns clone(), so the copy is typed as ImageRequestBuilder instead of the parent's
        // result type.
        return clone();
    }
}
