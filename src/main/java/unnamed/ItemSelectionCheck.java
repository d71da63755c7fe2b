/*
 * A single yes-or-no check taking no arguments; callers decide what true means.
 */
package unnamed;

public interface ItemSelectionCheck
{
	boolean check();
}
