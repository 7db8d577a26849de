/*
 * Holds a continuation's context and lazily caches an intercepted wrapper for it. The context
 * comes from the constructor, and the one-argument form takes it from the completion.
 * intercepted() asks the context's element for a wrapper once and caches the result, falling back
 * to this continuation. releaseIntercepted() hands a real wrapper back to that element and then
 * stores the released marker, so after it intercepted() returns that marker instead of looking up
 * again.
 */
package app.coroutines;

import n7.CoroutineContext;

public abstract class ContinuationImpl extends BaseContinuation {
    private final CoroutineContext _context;
    private transient n7.a_2<Object> intercepted;

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        // A null context, which a null completion produces through the one-argument constructor,
        // is passed to r7.a_2.e and then thrown as a NullPointerException.
        if (coroutineContext == null) {
            NullPointerException e = new NullPointerException();
            r7.a_2.e(e);
            throw e;
        }
        return coroutineContext;
    }

    @Override
    public void releaseIntercepted() {
        n7.a_2<Object> intercepted = this.intercepted;
        // Only a cached wrapper other than this is handed back: null means intercepted() never
        // ran, and this means there was no interceptor, so both go straight to the marker.
        if (!(intercepted == null || intercepted == this)) {
            CoroutineContext context = getContext();
            CoroutineContext.a_2 element = context.get();
            if (element == null) {
                NullPointerException e = new NullPointerException();
                r7.a_2.e(e);
                throw e;
            }
            ((n7.b) element).a();
        }
        // Marks this continuation as released
        this.intercepted = ReleasedContinuation.INSTANCE;
    }

    public ContinuationImpl(n7.a_2<Object> completion) {
        // A null completion yields a null context, which getContext rejects on first use.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public final n7.a_2<Object> intercepted() {
        n7.a_2 intercepted = this.intercepted;
        if (intercepted == null) {
            n7.b interceptor = (n7.b) getContext().get();
            // If the context has no interceptor, or the interceptor yields null, the continuation
            // stands for itself; the result is cached, so the lookup runs at most once.
            if (interceptor == null || (intercepted = interceptor.b()) == null) {
                intercepted = this;
            }
            this.intercepted = intercepted;
        }
        return intercepted;
    }

    public ContinuationImpl(n7.a_2<Object> completion, CoroutineContext coroutineContext) {
        super(completion);
        this._context = coroutineContext;
    }
}
