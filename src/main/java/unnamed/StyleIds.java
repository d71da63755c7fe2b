/*
 * Holds six int style id constants: five for the showcase view, its texts and its button, and one
 * theme.
 */
package unnamed;

public final class StyleIds {
	public final static int ShowcaseView_Light=2131361973;
	public final static int ShowcaseText=2131361970;
	public final static int ShowcaseButton=2131361969;
	public final static int ShowcaseView=2131361972;
	public final static int ShowcaseTitleText=2131361971;
	public final static int Theme_IAPTheme=2131362068;
}
