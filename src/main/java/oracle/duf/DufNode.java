package oracle.duf;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DufNode holds  host information.<br>
 *
 */
public class DufNode implements DufXmlObject
{



	/**
	 * Host Name
	 */
	private static String m_localHostName = "";	

	/**
	 * Host IP Address
	 */
	private static String m_localHostIp = "";	

	/**
	 * Host IP Addresses. This will contain all IP addresses defined for this host.
	 */
	private static String[] m_localHostIps = null;	

	/**
	 * Operating Sytem hardware architecture
	 */
	private String m_osArch;

	/**
	 * Operating Sytem name.
	 */
	private String m_osName;

	/**
	 * Operating Sytem Version.
	 */
	private String m_osVersion;

	/**
	 * IP address List. This will contain all IP addresses for the Host.
	 */
	protected DufXmlStringList m_ipAddrList = new DufXmlStringList("hostIp");	

	/**
	 * Full node name: the host name, optionally followed by ":port".
	 */
	private String m_fullName;

	/**
	 * Host Name
	 */
	private String m_hostname;

	/**
	 * Port
	 */
	private String m_portStr;
	private int m_port;

	/**
	 * Contructor.
	 * 
	 * @param	inName	Host/node name
	 */
	public DufNode(String inName)
	{
		setName(inName);
	}

	/**
	 * Contructor.
	 * 
	 * @param	inName	Host/node name
	 * @param	port	port number of node
	 */
	public DufNode(String inName, int port)
	{
		// The port is appended as ":port", e.g. ("db01", 1521) gives "db01:1521", which
		// parseFullName splits apart again.
		setName(inName + ":" + DufUtil.intToString(port));
	}

	/**
	 * Contructor.
	 */
	public DufNode()
	{
	}

	/**
	 * Get the Name
	 * 
	 * @return Name
	 */
	public String getName()
	{
		return m_fullName;
	}

	/**
	 * Set the Name
	 * 
	 * @param inName	The Name
	 */
	public void setName(String inName)
	{
		// Surrounding blanks are removed before any parsing. A null name throws
		// NullPointerException.
		m_fullName = inName.trim();
	}
	
	private	boolean	m_bParsed = false;
	private	boolean	m_bWasPortSpecified = false;
	public	boolean	wasPortSpecified() throws DufException
	{
		parseFullName();
		return m_bWasPortSpecified;
	}
	/**
	 * Get the full Host Name
	 * 
	 * @return	The full Node Name
	 */
	public String getFullHostName() throws DufException
	{
		parseFullName();
		return m_fullName;
	}
	/**
	 * Get the Host Name
	 * 
	 * @return	The Node Name
	 */
	public String getHostName() throws DufException
	{
		parseFullName();
		return m_hostname;
	}
	/**
	 * get the port
	 * 
	 * @return	The port number
	 */
	public int getPort() throws DufException
	{
		parseFullName();
		return m_port;
	}
	public String getPortStr() throws DufException
	{
		parseFullName();
		return m_portStr;
	}
	/**
	 * Parses m_fullName once and caches host and port, e.g. "db01:1521" gives host "db01" and port
	 * 1521. Only the first two colon-separated parts are used, and a non-numeric port makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private	void	parseFullName() throws DufException
	{
		if(m_bParsed)
			return;		// We only need to do this once

		m_bParsed = true;
		String[] strArray = m_fullName.split(":");
		m_hostname = strArray[0];
		//--------------------------------------------------------------------------
		// If there is a port specified use it, otherwise lookup the port
		//--------------------------------------------------------------------------
		if(strArray.length > 1)
		{
			m_bWasPortSpecified = true;
			m_portStr = strArray[1];
			Integer I = new Integer(0);
			m_port = Integer.parseInt(m_portStr);
		}
		else
		{
			// With no port in the name, the port comes from the local config's port manager, keyed
			// by the full name.
			m_port = DufThreadContext.getLocalConfig().getPortMgr().getPort(m_fullName);
			m_portStr = DufUtil.intToString(m_port);
		}
	}

	/**
	 * Get the IP addr. If the IP list is empty, load it from the DNS.
	 * 
	 * @return	The first IP address, or an empty string if none
	 */
	public String getIPAddr() throws DufException
	{
		String ipAddr = "";

		// Load the list if we don't already have it
		if (m_ipAddrList.size() == 0)
		{
			loadIPAddr();
		}
		// Return the first element only
		if (m_ipAddrList.size() > 0)
		{
			ipAddr = (String) m_ipAddrList.getFirst();
		}
		return ipAddr;
	}

	public DufXmlStringList getIPAddrList() throws DufException
	{
		// Load the list if we don't already have it
		if (m_ipAddrList.size() == 0)
		{
			loadIPAddr();
		}
		return m_ipAddrList;
	}

	/**
	 * Set this host's IP address. 
	 * @param inIPAddr The IP address to add.
	 */
	public void addIPAddr(String inIPAddr)
	{
		if (m_ipAddrList.isEmpty())
		{
			// Straight add of IP Address
			m_ipAddrList.add(inIPAddr);
		}
		else
		{
			boolean bFound = false;
			// Loop through the list and only add it if it's not already
			// there
			for (int i = 0; (i < m_ipAddrList.size() && !bFound); i++)
			{
				String ipAddr = (String) m_ipAddrList.get(i);
				// The duplicate check ignores case, so hex IPv6 text in upper and lower case
				// counts as one address.
				if (inIPAddr.equalsIgnoreCase(ipAddr))
				{
					bFound = true;
				}
			}
			if (!bFound)
			{
				m_ipAddrList.add(inIPAddr);
			}
		}
	}

	/**
	 * Resolve the hosts name.  Get the IP address and save it.
	 * @throws DufException 
	 */
	private void loadIPAddr()
	throws DufException
	{	
		try {

			parseFullName();
			DufTrace.Ip.log(0, 
					"Loading all IP Addresses for the host " + m_hostname);
			// The DNS result replaces any addresses already in the list, including ones read from
			// XML.
			m_ipAddrList.clear();
			InetAddress[] inetA = InetAddress.getAllByName(m_hostname);
			if (inetA.length > 0)
			{
				for (int i = 0; i < inetA.length; i++)
				{
					InetAddress inet = inetA[i];
					DufTrace.Ip.log(0, 
							"Address = " + inet.getHostAddress());
					m_ipAddrList.add(inet.getHostAddress());
				}		
			}
		}
		catch (java.net.UnknownHostException rbnfex)
		{
			// An unknown host is only logged. The list stays empty, so getIPAddr returns "" and
			// the next call tries the lookup again.
			DufTrace.Local.log(0, 
					"DufNode:loadIPAddr() unknown host error for " + m_hostname);
		}
	}

	/**
	 * Resolve the hosts name.
	 * @throws DufException 
	 */
	public static String resolveHost(String hostName)
	throws DufException
	{
		try {
			InetAddress inet = InetAddress.getByName(hostName);
			return inet.getHostAddress();
		} catch (java.net.UnknownHostException rbnfex)
		{
			throw new DufException(3030, hostName);
		}
	}
	
	/**
	 * Resolve the hosts name.
	 * @throws DufException 
	 */
	public static String resolveHostSafe(String hostName)
	throws DufException
	{
		try {
			InetAddress inet = InetAddress.getByName(hostName);
			return inet.getHostAddress();
		} catch (java.net.UnknownHostException rbnfex)
		{
			// Same lookup as resolveHost, but an unknown host returns "" instead of throwing error
			// 3030.
			return "";
		}
	}
	/**
	 * Get the Operating System hardware architecture
	 * 
	 * @return	The Operating System hardware architecture
	 */
	public String getOsArch()
	{
		return m_osArch;
	}

	/**
	 * Set the Operating System hardware architecture
	 * 
	 * @param inOsArch	The hardware architecture
	 */
	public void setOsArch(String inOsArch)
	{
		m_osArch = inOsArch;
	}

	/**
	 * Get the Operating System Version
	 * 
	 * @return	The OS Version
	 */
	public String getOsVersion()
	{
		return m_osVersion;
	}

	/**
	 * Set the Operating System Version
	 * 
	 * @param inOsVer	The version string.
	 */
	public void setOsVersion(String inOsVer)
	{
		m_osVersion = inOsVer;
	}

	/**
	 * Get the Operating System name
	 * 
	 * @return	The Operating System name.
	 */
	public String getOsName()
	{
		return m_osName;
	}

	/**
	 * Set the Operating System name
	 * 
	 * @param inOsName The name string.
	 */
	public void setOsName(String inOsName)
	{
		m_osName = inOsName;
	}

	/**
	 * Load Local host information
	 */
	public void load()
	{
		// Get the system properties 
		// Java operating system architecture property is "os.arch".
		m_osArch = System.getProperty("os.arch");

		// Java operating system name property is "os.name".
		m_osName = System.getProperty("os.name");

		// Java operating system version property is "os.version".
		m_osVersion = System.getProperty("os.version");
	}

	/**
	 * Get the local host name
	 */
	public static String getLocalHost()
	{
		// Stays "" until loadLocalHostName has run.
		return m_localHostName;
	}

	/**
	 * Lock guarding the loading of the local IPs
	 */
	private static Object m_IpLock = new Object();
	/**
	 * Get the local host ip address
	 */
	public static String getLocalHostIp()
	{
		try
		{
			loadLocalIps();
		}
		catch (Exception e)
		{
			// Failures are only logged, so the caller may get "" when the local addresses could
			// not be read.
			DufTrace.Local.log(0, "Exception loading local IP's");
		}

		return m_localHostIp;
	}

	/**
	 * Get the local host ip addresses
	 */
	public static String[] getLocalHostIps()
	throws DufException
	{
		loadLocalIps();
		return m_localHostIps;
	}

	/**
	 * Load Local host name
	 * 
	 * @return	none
	 */
	public static void loadLocalHostName()
	throws DufException
	{
		try 
		{
			// get machine host name
			m_localHostName = InetAddress.getLocalHost().getHostName();
			m_localHostName.trim();

			// code to get rid of string appended to end of host name
			// if it is fully qualified
			if(-1 != m_localHostName.indexOf("."))
			{
				// Keeps only the short name, e.g. "build01.example.com" becomes "build01", so it
				// matches short names in isLocal.
				m_localHostName = m_localHostName.substring(0, m_localHostName.indexOf("."));
			}

		}
		catch (java.net.UnknownHostException rbnfex)
		{
			throw new DufException(3015);
		}	
	}

	/**
	 * Load Local IP address and all IPs
	 * 
	 * @return	none
	 */
	public static void loadLocalIps()
	throws DufException
	{
		// Callers share one static cache, so loading is serialized on m_IpLock to stop two threads
		// building it at once.
		synchronized(m_IpLock)
		{
			loadLocalIpsSync();
		}
	}
	private static void loadLocalIpsSync()
	throws DufException
	{
		// A non-null m_localHostIps marks the local addresses as loaded, so they are gathered once
		// per process and never refreshed.
		if (m_localHostIps != null)
			return;		// We already have all our local IPs so just return it

		DufTrace.Ip.log(0, 
				"Loading all local IPs");
		try
		{
			// get machine host name
			m_localHostIp = InetAddress.getLocalHost().getHostAddress();

			// The first pass only counts addresses over all interfaces so the array can be sized
			// exactly before the second pass fills it.
			int numIPs = 0;
			m_localHostIps = new String[100];
			Enumeration ifaces = NetworkInterface.getNetworkInterfaces();
			while (ifaces.hasMoreElements()) 
			{
				NetworkInterface ni = (NetworkInterface) ifaces.nextElement();
				Enumeration addrs = ni.getInetAddresses();

				while (addrs.hasMoreElements()) 
				{
					InetAddress ia = (InetAddress) addrs.nextElement();

					numIPs++;
				}
			}

			// Need to count the entries first
			DufTrace.Ip.log(0, 
					"loadLocalIps(): numIPs: " + numIPs );
			int i = 0;
			m_localHostIps = new String[numIPs];

			ifaces = NetworkInterface.getNetworkInterfaces();
			while (ifaces.hasMoreElements()) 
			{
				NetworkInterface ni = (NetworkInterface) ifaces.nextElement();
				Enumeration addrs = ni.getInetAddresses();

				while (addrs.hasMoreElements()) 
				{
					InetAddress inetA = (InetAddress) addrs.nextElement();
					m_localHostIps[i] = inetA.getHostAddress();
					DufTrace.Ip.log(0, 
							"Address = " + inetA.getHostAddress());
					i++;
				}
			}
		}
		catch (java.net.UnknownHostException rbnfex)
		{
			throw new DufException(3015);
		}
		catch (java.net.SocketException rbnfex)
		{
			throw new DufException(3015);
		}
	}

	/**
	 * Check if the node is local host.
	 * 
	 * @return	True if local host, false otherwise
	 */
	public boolean isLocal()
	throws DufException
	{
		// Checks run from cheapest to costliest: host name against the local name, then against
		// the primary local IP, and only then a DNS lookup compared with every interface address.
		boolean bFound = false;

		parseFullName();

		// First check for host name match
		if (m_hostname.equalsIgnoreCase(getLocalHost()))
		{
			bFound = true;
		}
		else
		{
			// Do all of the IP stuff for a matching local host

			// Load all local host IPs if we haven't already
			loadLocalIps();

			// Then check for an IP match
			if (m_hostname.equalsIgnoreCase(getLocalHostIp()))
			{
				bFound = true;
			}
			else
			{
				//----------------------------------------------------
				// Check for an IP Address match against all of the
				// local IP addresses
				//---------------------------------------------------

				// Get the IP Address
				String hostIPAddress = null;
				try
				{
					InetAddress inet = InetAddress.getByName(m_hostname);
					hostIPAddress = inet.getHostAddress();
				}
				catch (java.net.UnknownHostException rbnfex)
				{
					// This is acceptable for this situation since we dont'
					// raise an exception here.  But we still need to get out of here
					// without falling through to the for loop below.
					bFound = false;
					// A name that does not resolve counts as not local rather than raising an
					// error.
					return bFound;
				}

				// Now check the local host IP list
				DufTrace.Ip.log(0, 
						"isLocal(): IP host list length: " + m_localHostIps.length);
				for (int i = 0; (i < m_localHostIps.length && !bFound); i++)
				{
					if (hostIPAddress.equalsIgnoreCase(m_localHostIps[i]))
					{
						bFound = true;
					}
				}
			} 
		}

		return bFound;
	}

	/**
	 * @param inHostName
	 * @return
	 * @throws DufException
	 */
	public boolean isEqual(String inHostName) 
	throws DufException
	{
		boolean bFound = false;
		boolean bPortsSpecified = false;
		DufNode inHost = new DufNode(inHostName);

		// Ports are compared only when both names carry one. If either side has no port, a host
		// match alone is enough. Ports compare as strings, so "080" and "80" differ.
		if(wasPortSpecified() && inHost.wasPortSpecified())
			bPortsSpecified = true;
		
		if (!areHostsTheSame(getHostName(), inHostName))
		{
			bFound = false;
		}
		else if(bPortsSpecified)
		{
			if(inHost.getPortStr().equals(getPortStr()))
				bFound = true;
			else
				bFound = false;
		}
		else
		{
			bFound = true;
		}

		return bFound;
	}

	/**
	 * @param firstHost
	 * @param secondHost
	 * @return
	 * @throws DufException
	 */
	public static boolean areHostsTheSame(String firstHost, String secondHost) 
	throws DufException
	{
		DufNode firstNode = new DufNode(firstHost);
		DufNode secondNode = new DufNode(secondHost);

		// Two names that both refer to this machine match even when they resolve to different
		// local addresses.
		if(firstNode.isLocal() && secondNode.isLocal())
			return true;

		// Load and compare the first IP address of each host
		String firstIp = firstNode.getIPAddr();
		String secondIp = secondNode.getIPAddr();
		// If either host fails to resolve, the comparison falls back to a case-insensitive match
		// of the bare host names.
		if (firstIp.length() == 0 || secondIp.length() == 0)
			return firstNode.getHostName().equalsIgnoreCase(secondNode.getHostName());
		return firstIp.equals(secondIp);
	}


	/**
	 * Resolve the hosts name.
	 * @throws DufException 
	 */
	public static String getHostName(String host)
	throws DufException
	{
		try {
			InetAddress address = null;
			address = InetAddress.getByName(host);

			return address.getHostName();
		} catch (java.net.UnknownHostException rbnfex)
		{
			throw new DufException(3030, host);
		}
	}

	/**
	 * Test if the string contains an IP address
	 * @param	host			A string to test, could be a host name or IP address
	 * @return  true		The string is an IP address.
	 * @return  false		The string is a host name.
	 */
	public static boolean isIpAddress(String host)
	{
		if (host == null)
			return false;

		// String.split drops trailing empty parts, so "1.2.3.4." would still yield four numbers.
		// Leading and trailing dots are rejected here instead.
		if (host.startsWith(".") || host.endsWith("."))
			return false;

		String [] numbers = host.split("[\\.]");
		if (numbers.length != 4)
			return false;

		for (int n = 0; n < numbers.length; n++)
		{
			try
			{
				int test = Integer.parseInt(numbers[n]);

				if (test < 0 || test > 255)
					return false;
			}
			catch (NumberFormatException error)
			{
				return false;
			}
		}

		return true;
	}

	/*-----------------------------------------------------------------------------------<D>-----
	 * Method:		readElement
	 * Description:	This method gets called by managed class to convert an elem back to it.
	 *-----------------------------------------------------------------------------------</D>----*/
	public void readElement(Element elem, int tag, String value)
	throws DufException
	{		
		if (DufXmlTag.eName == tag)
		{
			// Unlike setName, the value is stored untrimmed.
			m_fullName = value;
		}
		else if (DufXmlTag.eOsArch == tag)
		{
			m_osArch = value; 
		}
		else if (DufXmlTag.eOsName == tag)
		{
			m_osName = value; 
		}
		else if (DufXmlTag.eOsVersion == tag)
		{
			m_osVersion = value;
		}
		else if (DufXmlTag.isList(tag))
		{
			int listType = DufXmlUtil.getListType(elem);

			if (listType == DufXmlTag.eHostIp)
			{
				m_ipAddrList.readFromXml(elem);
			}
		}
	}

	/*-----------------------------------------------------------------------------------<D>-----
	 * Method:		readFromXml
	 * Description:	Loads the object from XML
	 *-----------------------------------------------------------------------------------</D>----*/
	public void readFromXml(Node parent)
	throws DufException
	{
		Node elem = parent;
		// For a whole document or a "body" wrapper, reading starts at its first child element,
		// which is the host element.
		if ((parent.getNodeType() == Node.DOCUMENT_NODE)
				|| (parent.getNodeName().equalsIgnoreCase("body")))
		{
			elem = DufXmlUtil.getFirstElement(parent);
		}

		DufXmlUtil.readElements(elem, this);
	}

	/*-----------------------------------------------------------------------------------<D>-----
	 * Method:		writeToXml
	 * Description:	Write the object to the XML stream
	 *-----------------------------------------------------------------------------------</D>----*/
	public void writeToXml(Node parent)
	throws DufException
	{
		// Child elements go out in this order: name, IP list, osArch, osName, osVersion.
		Element elem = DufXmlUtil.createElement(parent, "host");
		DufXmlUtil.createElementWithText(elem, "name", m_fullName);
		m_ipAddrList.writeToXml(elem);
		DufXmlUtil.createElementWithText(elem, "osArch", m_osArch);
		DufXmlUtil.createElementWithText(elem, "osName", m_osName);
		DufXmlUtil.createElementWithText(elem, "osVersion", m_osVersion);
	}

	/**
	 * This class is a list of hosts
	 */
	static public class List extends DufXmlList
	{
		public void writeToXml(Node parent)
		throws DufException
		{
			// Items use the "host" tag, matching the element name DufNode.writeToXml writes.
			super.writeToXml(parent, "host");
		}

		public void readFromXml(Node parent)
		throws DufException
		{
			super.readFromXml(parent, "host");
		}

		protected DufXmlObject createListItem()
		{
			return new DufNode();
		}
	}

	/**
	 * Helper for resolving host names to host info
	 */
	static public class Mgr
	{
		/**
		 * This method will resolve a list of host names to host info
		 * @param hostNameList
		 * @return
		 * @throws DufException
		 */
		static public List resolveHosts(DufXmlStringList hostNameList)
		throws DufException
		{
			List nodeList = new List();
			for (int i = 0; i < hostNameList.size(); i++)
			{
				String hostName = (String) hostNameList.get(i);

				DufNode node = new DufNode(hostName);
				// Addresses are resolved eagerly. A name that does not resolve is still added,
				// with an empty IP list.
				node.loadIPAddr();

				nodeList.add(node);
			}

			return nodeList;
		}
	}

}
