package oracle.duf;

/**
 * Abstract base for XML-serialisable topologies with primary and standby roles.
 */
public abstract class DufTopology implements DufXmlObject
{
	/**
	 * The standby role.
	 */
	public static final String STANDBY_ROLE = "Standby";

	/**
	 * The primary role.
	 */
	public static final String PRIMARY_ROLE = "Primary";

	/**
	 * The topology manager.
	 * 
	 */
	public static class Mgr
	{
	}
}
