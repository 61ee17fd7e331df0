package app.factory;

import base.Factory;
import session.Session;

public class DefaultOpenerFactory
	extends Factory
{
	/**
	 * Every call builds a new Session, so no instance is cached or shared between callers.
	 */
	@Override
	public Session create()
	{
		return new Session();
	}
}
