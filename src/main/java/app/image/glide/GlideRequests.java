/*
 * Request manager subclass that makes each typed request it creates an ImageRequestBuilder and
 * turns default options into ImageRequestOptions, so callers can chain the typed methods of those
 * classes. The loadUri and loadPath helpers start from k(), cast its result to ImageRequestBuilder
 * and set the model on it.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import d.c.a.i_2;
import d.c.a.j_2;
import d.c.a.o.h_2;
import d.c.a.o.m_2;
import d.c.a.r.e_2;

public class GlideRequests  extends j_2 {

    public GlideRequests(d.c.a.c_2 glide, h_2 lifecycle,
                  m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void q(e_2 defaultOptions) {
        // Options of another class are copied into a new ImageRequestOptions through b, so the
        // parent always receives options of that class.
        e_2 options = defaultOptions instanceof ImageRequestOptions ?
                defaultOptions : new ImageRequestOptions().b(defaultOptions);
        super.q(options);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <ResourceType> i_2<ResourceType> i(Class<ResourceType> transcodeClass) {
        // Builds the builder subclass from the parent's b and c_4, this manager and the requested
        // result class.
        return new ImageRequestBuilder<ResourceType>(b, this, transcodeClass, c_4);
    }

    @Override
    public i_2<Drawable> j() {
        return (ImageRequestBuilder<Drawable>) super.j();
    }

    @Override
    public i_2<Drawable> k() {
        return (ImageRequestBuilder<Drawable>) super.k();
    }

    @Override
    public i_2<d.c.a.n.w.g.c_2> l() {
        return (ImageRequestBuilder<d.c.a.n.w.g.c_2>) i(d.c.a.n.w.g.c_2.class).G_2(n);
    }

    public ImageRequestBuilder<Drawable> loadUri(Uri uri) {
        return (ImageRequestBuilder<Drawable>) k().M(uri);
    }

    public ImageRequestBuilder<Drawable> loadPath(String path) {
        return (ImageRequestBuilder<Drawable>) k().O(path);
    }

    /**
     * Same steps as loadUri, under the parent's method signature.
     */
    @Override
    public i_2<Drawable> n(Uri uri) {
        return (ImageRequestBuilder<Drawable>) k().M(uri);
    }
}
