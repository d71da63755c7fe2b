/*
 * Dynamic-proxy handler that answers onPreferenceTreeClick by calling the listener and returns
 * null for every other method.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class TreeClickInvocationHandler implements InvocationHandler
{
	final TreeClickListener listener;

	TreeClickInvocationHandler(final TreeClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final Object invoke(final Object proxy, final Method method, final Object[] args)
	{
		if (method.getName().equals("onPreferenceTreeClick"))
		{
			return this.listener.invokeTreeClick();
		}
		// If another proxied method returns a primitive, this null makes the proxy throw
		// NullPointerException.
		return null;
	}
}
