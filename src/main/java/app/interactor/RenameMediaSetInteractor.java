/*
 * Renames a media set through MediaSetApi.updateMediaSet. The id and name are set with setters,
 * and execute wraps the name in an UpdateMediaSetParams body before BaseInteractor runs the call.
 * Both values persist between executes.
 */
package app.interactor;

import app.input.HttpErrorUtils;
import app.input.NetworkUtils;
import app.network.MediaSetApi;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class RenameMediaSetInteractor extends BaseInteractor
{
    private final MediaSetApi apiService;
    /**
     * Not initialised, so it is 0 until setMediaSetId is called.
     */
    private long mediaSetId;
    private String mediaSetName;

    @Inject
    public RenameMediaSetInteractor(final MediaSetApi apiService, final NetworkUtils networkUtils, final HttpErrorUtils httpErrorUtils)
    {
        super(networkUtils, httpErrorUtils);
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(httpErrorUtils, "httpErrorUtils");
        this.apiService = apiService;
        // The name is non-null from construction on, and setMediaSetName rejects null as well.
        this.mediaSetName = "";
    }

    @Override
    public void execute(final Function2 callback)
    {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.setCall(this.apiService.updateMediaSet(this.mediaSetId, new RenameMediaSetInteractor.UpdateMediaSetParams(this.mediaSetName)));
        super.execute(callback);
    }

    public final void setMediaSetId(final long mediaSetId)
    {
        this.mediaSetId = mediaSetId;
    }

    public final void setMediaSetName(final String mediaSetName)
    {
        Intrinsics.checkNotNullParameter(mediaSetName, "<set-?>");
        this.mediaSetName = mediaSetName;
    }

    /**
     * Request body that Gson serialises as a single name field. Equality and hash depend on the
     * name alone, so two instances with the same text are interchangeable.
     */
    public static final class UpdateMediaSetParams
    {
        @SerializedName(value="name")
        private final String name;

        public UpdateMediaSetParams(final String name)
        {
            super();
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }

        @Override
        public boolean equals(final Object other)
        {
            if(this == other)
            {
                return true;
            }
            else if(!(other instanceof RenameMediaSetInteractor.UpdateMediaSetParams))
            {
                return false;
            }
            else
            {
                final RenameMediaSetInteractor.UpdateMediaSetParams that = (RenameMediaSetInteractor.UpdateMediaSetParams)other;
                // areEqual tolerates nulls, though the constructor already keeps the name
                // non-null.
                if(Intrinsics.areEqual(this.name, that.name)) return true;
            }
            return false;
        }

        @Override
        public int hashCode()
        {
            // Needs no null check because the constructor rejects a null name.
            return this.name.hashCode();
        }

        @Override
        public String toString()
        {
            // A name of a, for example, prints as UpdateMediaSetParams(name=a).
            return "UpdateMediaSetParams(name=" + this.name + ")";
        }
    }
}
