/*
 * Creates a media set by sending a MediaSetParam through MediaSetApi.createMediaSet. submit stores
 * the param and calls execute, which builds the call and passes it to BaseInteractor.
 * MediaSetParam is the request body, with Gson field names and value equality over all its fields.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class SubmitMediaSetInteractor extends BaseInteractor
{
    /**
     * Replaced on each submit and reused by a bare execute.
     */
    private MediaSetParam param;
    private final MediaSetApi apiService;

    @Inject
    public SubmitMediaSetInteractor(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
        this.apiService = apiService;
    }

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A null param, including one passed to submit, ends execute without storing a call or
        // invoking the callback.
        if(this.param == null)
            return;
        this.setCall(this.apiService.createMediaSet(this.param));
        super.execute(callback);
    }

    public final void submit(final MediaSetParam param, final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.param = param;
        this.execute(callback);
    }

    /**
     * name is required; backdropId and scannerType may be null, and productId as a primitive
     * always has a value.
     */
    public static final class MediaSetParam
    {
        @SerializedName(value="product_id")
        private final long productId;
        @SerializedName(value="name")
        private final String name;
        @SerializedName(value="backdrop_id")
        private final Long backdropId;
        @SerializedName(value="scanner_type")
        private final String scannerType;


        public MediaSetParam(final long productId, final String name, final Long backdropId, final String scannerType)
        {
            super();
            Intrinsics.checkNotNullParameter(name, "name");
            this.productId = productId;
            this.name = name;
            this.backdropId = backdropId;
            this.scannerType = scannerType;
        }

        @Override
        public boolean equals(final Object other)
        {
            // All four fields are compared, so params that differ only in a nullable field are
            // unequal.
            if(this == other) return true;
            if(!(other instanceof MediaSetParam)) return false;

            final MediaSetParam that = (MediaSetParam)other;
            if(this.productId != that.productId) return false;
            if(!Intrinsics.areEqual(this.name, that.name)) return false;
            if(!Intrinsics.areEqual(this.backdropId, that.backdropId)) return false;
            if(!Intrinsics.areEqual(this.scannerType, that.scannerType)) return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            int result = Long.hashCode(this.productId);
            // Null optional fields add 0. For example, productId 1 and name a with both optional
            // fields null give 1, then (1*31+97)*31 = 3968, then 3968*31 = 123008.
            result = (result * 31 + this.name.hashCode()) * 31 + (this.backdropId == null ? 0 : this.backdropId.hashCode());
            result = result * 31 + (this.scannerType == null ? 0 : this.scannerType.hashCode());
            return result;
        }

        @Override
        public String toString()
        {
            // Every field is printed, and nulls appear as null.
            return "MediaSetParam(productId=" + this.productId + ", name=" + this.name + ", backdropId=" + this.backdropId + ", scannerType=" + this.scannerType + ")";
        }
    }
}
