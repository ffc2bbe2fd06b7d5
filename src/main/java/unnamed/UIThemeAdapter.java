package unnamed;

/**
 * Tells widgets whether to paint with fixed colours instead of the system colours, which only
 * Windows reports reliably.
 */
public final class UIThemeAdapter
{
	private UIThemeAdapter() {}

	public static final boolean useFixedColors()
	{
		return !System.getProperty("os.name", "").startsWith("Windows");
	}
}
