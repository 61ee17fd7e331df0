package app.gallator;

import app.gallator.NativeCrashException;

import java.util.Date;

/**
 * Holds the details read from one gallator. Every field stays null until its setter is called, and
 * only the cause can be read back.
 */
public class GallatorReport
{
    public GallatorReport()
    {
    }

    public NativeCrashException getCause()
    {
        return mCause;
    }

    public void setEndTime(Date endTime)
    {
        this.endTime = endTime;
    }

    public void setStartTime(Date startTime)
    {
        this.startTime = startTime;
    }

    public void setCause(NativeCrashException mCause)
    {
        this.mCause = mCause;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    public void setBuildId(String buildId)
    {
        this.buildId = buildId;
    }

    private String version;

    private String buildId;

    private String productName;

    private Date startTime;

    private Date endTime;

    private NativeCrashException mCause;
}
