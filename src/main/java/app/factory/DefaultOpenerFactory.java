/*
 * Overrides the base factory's create so that each call returns a newly built Session.
 */
package app.factory;

import app.factory.BaseFactory;
import session.Session;

public class DefaultOpenerFactory
	extends BaseFactory
{
	@Override
	public Session create()
	{
		return new Session();
	}
}
