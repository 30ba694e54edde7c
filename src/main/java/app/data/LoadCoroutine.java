/*
 * Runs one load request as a two-argument suspend lambda. invoke builds a fresh instance through
 * create, runs its body once and returns Unit. The body passes loadType to handler.handleLoad only
 * when callback is a LoadCallback.
 */
package app.data;

import app.continuation.Continuation;
import app.core.Unit;
import app.flow.CoroutineScope;
import app.functions.Function2;
import app.lambdas.SuspendLambda2;
import app.utils.CoroutineUtils;

public final class LoadCoroutine extends SuspendLambda2 implements Function2 {
    public final LoadTarget callback;
    public final Owner handler;
    public final LoadType loadType;

    public LoadCoroutine(LoadTarget loadTarget, Owner owner, LoadType loadType, Continuation $completion) {
        super(2, $completion);
        this.callback = loadTarget;
        this.handler = owner;
        this.loadType = loadType;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadCoroutine(this.callback, this.handler, this.loadType, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object $completion) {
        // create ignores the scope argument and copies the three fields, so each invocation runs
        // on its own instance bound to the new continuation.
        LoadCoroutine coroutine = (LoadCoroutine) create((CoroutineScope) coroutineScope, (Continuation) $completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        LoadTarget loadTarget = this.callback;

        // A target that is not a LoadCallback is skipped, and the coroutine still completes with
        // Unit.
        if (loadTarget instanceof LoadCallback) {
            handler.handleLoad(loadType, (LoadCallback) loadTarget);
        }

        return Unit.INSTANCE;
    }
}
