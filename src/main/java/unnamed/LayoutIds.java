/*
 * Holds two int layout id constants, showcase_button and bl_ok_cancel_bar.
 */
package unnamed;

public final class LayoutIds {
	public final static int showcase_button=2130903115;
	public final static int bl_ok_cancel_bar=2130903075;
}
