/*
 * Wraps one Retrofit call per interactor. A subclass stores a call with setCall, then execute
 * either reports a connectivity failure or enqueues that call with a RetrofitCallback. The
 * callback turns Retrofit's outcome into a Function2 invocation, result first and throwable
 * second, routes failures to HttpErrorUtils and logs the request URL. The stored call is the only
 * mutable state, so setCall must come before execute, and cancel acts on whichever call was stored
 * last.
 */
package app.interactor;

import app.error.FailureException;
import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.mediaset3.ResponseErrorMapper;
import app.svg.export.Logger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contains the common networking request logic, specific logic will be added in child interactor classes
 */
public abstract class BaseInteractor
{
    private final NetworkUtils networkUtils;
    private final HttpErrorUtils httpErrorUtils;
    /**
     * Null until setCall runs, and each later setCall replaces it rather than queueing another.
     */
    private Call call;
    private final static class RetrofitCallback implements  retrofit2.Callback
    {
        final Function2 callback;
        final BaseInteractor interactor;

        RetrofitCallback(final Function2 callback, final BaseInteractor interactor)
        {
            this.callback = callback;
            this.interactor = interactor;
        }

        @Override
        public void onFailure(final Call call, final Throwable t)
        {
            Request request;

            // A cancelled call stops here without reporting or invoking the callback, so a caller
            // that used cancel gets no answer.
            if(call != null && call.isCanceled()) return;

            // String.valueOf turns a missing call or request into the text null instead of
            // throwing.
            final String url = String.valueOf(call != null && (request = call.request()) != null ? request.url() : null);
            this.interactor.getHttpErrorUtils().handleError(url, t);
            this.callback.invoke(null, t);
        }

        @Override
        public void onResponse(final Call call, final Response response)
        {
            Request request;
            // Only a non-null response with a 2xx code counts as success; a null response takes
            // the error branch.
            if(response != null && response.isSuccessful())
            {
                this.callback.invoke(response.body(), null);
                HttpUrl url = null;
                if(call != null && (request = call.request()) != null) {
                    url = request.url();
                }

                Logger.debugf(("BaseInteractor success " + url));
            }
            else
            {
                // The callback runs before logging, with no body and the error mapped from the
                // response.
                this.callback.invoke(null, ResponseErrorMapper.map(response));
                final Integer code = response != null ? Integer.valueOf(response.code()) : null;
                HttpUrl url = null;
                if(call != null && (request = call.request()) != null) {
                    url = request.url();
                }

                Logger.debugf(("BaseInteractor error" + code + " url " + url));
            }
        }
    }

    public BaseInteractor(final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super();
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
        this.networkUtils = networkUtils;
        this.httpErrorUtils = httpErrorUtils;
    }

    /**
     * Override this in subclasses if your interactor does not require network
     */
    public boolean isNetworkRequired()
    {
        return true;
    }

    /**
     * Executes the networking request tied with this interactor
     */
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Subclasses that return false from isNetworkRequired skip this connectivity check
        // entirely.
        if(this.isNetworkRequired() && !this.networkUtils.isConnected())
        {
            Request request;
            // The URL comes from the stored call even though it was never sent, so the handler
            // still learns which request was blocked.
            this.httpErrorUtils.handleError(String.valueOf(this.call != null && (request = this.call.request()) != null ? request.url() : null), (Throwable)(new FailureException()));
            callback.invoke(null, new FailureException());
        }
        else
        {
            // With no stored call nothing is enqueued, and the callback is never invoked.
            if(this.call != null)
                this.call.enqueue((Callback)(new BaseInteractor.RetrofitCallback(callback, this)));
        }
    }

    public final HttpErrorUtils getHttpErrorUtils()
    {
        return this.httpErrorUtils;
    }

    protected final void setCall(final Call call)
    {
        this.call = call;
    }

    /**
     * Cancelling an enqueued call makes Retrofit deliver onFailure with a cancelled call, which
     * RetrofitCallback drops.
     */
    public final void cancel()
    {
        if(this.call != null)
        {
            this.call.cancel();
        }
    }
}
