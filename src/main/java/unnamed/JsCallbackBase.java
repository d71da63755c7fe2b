package unnamed;

/**
 * Base of the objects handed to a WebView as JavaScript bridges; it adds nothing.
 */
public class JsCallbackBase
{
}
