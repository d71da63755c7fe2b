/*
 * Holds eight int view id constants, among them the showcase button and texts and the btnConfirm
 * and btnCancel pair.
 */
package unnamed;

public final class ViewIds {
	public final static int showcase_button=2131623948;
	public final static int showcase_sub_text=2131623949;
	public final static int showcase_title_text=2131623950;
	public final static int none=2131623958;
	public final static int btnConfirm=2131624058;
	public final static int btnCancel=2131624059;
	public final static int adjust_height=2131623966;
	public final static int adjust_width=2131623967;
}
