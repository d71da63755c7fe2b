/*
 * Callback the tree-click proxy handler calls; its boolean becomes the result of
 * onPreferenceTreeClick.
 */
package unnamed;

interface TreeClickListener
{
	boolean invokeTreeClick();
}
