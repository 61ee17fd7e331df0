/*
 * Declares one method, open, which takes a child flag and yields an OpenResult.
 */
package app.open;

import result.OpenResult;

public interface Opener
{
	public abstract OpenResult open(boolean isChild);
}
