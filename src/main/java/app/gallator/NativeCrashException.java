/*
 * Defines an unchecked exception whose only constructor sets a fixed message.
 */
package app.gallator;

public class NativeCrashException extends RuntimeException
{
    public NativeCrashException()
    {
        super("Native exception read from a gallator file");
    }
}
