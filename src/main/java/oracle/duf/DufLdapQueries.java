/*
 * Queries an LDAP directory through JNDI, using the host, port, bind DN, password and SSL flag
 * that are fixed at construction. Each public query opens a fresh DirContext through
 * DufJNDIUtils.getDirCtx instead of keeping one between calls. isOIDRunning reads the uniquemember
 * values of the admin group and checks that the normalized bind DN is among them. getIASInstances
 * and getMetaDatabases run subtree searches under fixed DNs and append what they find to lists the
 * caller supplies. trimSpaces normalizes DNs so that comparisons ignore spaces around commas, and
 * failures reach callers as DufException with a pushed message number.
 */
package oracle.duf;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class DufLdapQueries
{

    // LDAP attributes
    public final static String LDAP_DRIVER =
        "com.sun.jndi.ldap.LdapCtxFactory";

    public static final String LDAP_PROTOCOL = "ldap://";

    /**
     * These DNs form a chain, each one level below the one before it; IAS_INSTANCES_DN is the
     * search base of getIASInstances and IAS_INFDB_DN is the search base of getMetaDatabases.
     */
    public final static String ORACLE_CONTEXT_DN = "cn=OracleContext";

    public final static String ORACLE_PRODUCTS_DN =
        "cn=Products, cn=OracleContext";

    public final static String IAS_DN =
        "cn=IAS, cn=Products, cn=OracleContext";

    public final static String IAS_INFDB_DN =
        "cn=IAS Infrastructure Databases, cn=IAS, cn=Products, cn=OracleContext";

    public final static String IAS_INSTANCES_DN =
        "cn=IAS Instances, cn=IAS, cn=Products, cn=OracleContext";

    /**
     * Same attribute name as ORCL_NETDESC_STRING apart from letter case; LDAP attribute names are
     * matched without regard to case.
     */
    public static final String DB_NET_DESCRIPTOR_ATTR =
        "orclNetDescString";
    public static final String ORCL_APPLICATION_CN =
        "orclApplicationCommonName";

    // for MetaDatabase subtree
    public static final String SEE_ALSO = "seealso";
    public static final String ORCL_GLOBAL_DBNAME = "orcldbglobalname";
    public static final String ORCL_HOME = "orcloraclehome";
    public static final String ORCL_NETADDRESS_STRING =
        "orclnetaddressstring";
    public static final String ORCL_NETDESC_STRING = "orclnetdescstring";
    /**
     * getMetaDatabases searches for orclReferenceObject entries and follows each one's seealso
     * value to a database entry, from which it reads the netdesc, sid and global name attributes
     * declared here.
     */
    public static final String ORCL_REFERENCE_NAME = "orclReferenceName";
    public static final String ORCL_RESOURCE_NAME = "orclResourceName";
    public static final String ORCL_REFERENCE_OBJECT =
        "orclReferenceObject";

    public static final String ORCL_APPLICATION_ENTITY =
        "orclApplicationEntity";
    public static final String ORCL_PWD_ATTR = "orclPasswordAttribute";
    public static final String USER_PASSWORD = "userpassword";

    public static final String ORCL_SID = "orclsid";
    public static final String ORCL_SYSTEM_NAME = "orclsystemname";

    /**
     * Same DN as the literal checked in isOIDRunning; ATTR names the member attribute of that
     * group, which is the attribute read there.
     */
    public static final String IAS_ADMIN_DN =
        "cn=iASAdmins, cn=Groups, cn=OracleContext";
    public static final String ATTR = "uniquemember";

    public static final int JDBC_THIN_CONNECT = 1;
    public static final int ORCL_NET_DESC = 4;
    public static final int ORCL_NET_SERVICE_NAME = 5;

    /*--------------------------------------------------------------------*/

    // Private Members
    private byte[] m_key = null;

    /**
     * Connection settings set once by the constructor; m_oidUser holds the normalized bind DN, not
     * the raw argument.
     */
    private String m_oidHost = null, m_oidPort = null, m_oidUser = null,
        m_oidPassword = null;

    private boolean m_useSSL = false;

    private String getOidHost () { return m_oidHost; }

    private void setOidHost (String oidHost) { m_oidHost = oidHost; }

    private String getOidPort () { return m_oidPort; }

    private void setOidPort (String oidPort) { m_oidPort = oidPort; }

    private String getOidUser () { return m_oidUser; }

    private void setOidUser (String oidUser) { m_oidUser = oidUser; }

    private String getOidPassword () { return m_oidPassword; }

    private void setOidPassword (String oidPassword)
    {
        m_oidPassword = oidPassword;
    }
    private boolean getUseSSL () { return m_useSSL; }

    private void setUseSSL (boolean useSSL) { m_useSSL = useSSL; }

    // Constructor
    /**
     * Initialize LDAP Validation Lib. This has to called before any of the
     * other functions in this class can be called.
     *
     * @param oidHost OID Host
     * @param oidPort OID Port
     * @param oidUser OID Login DN (cn=orcladmin)
     * @param oidPassword OID Password
     * @param useSSL Set true if OID is SSL enabled
     */
    public DufLdapQueries (String oidHost, String oidPort, String oidUser,
                           String oidPassword, boolean useSSL)
    {
        // Values are stored as given and nothing is validated here; empty values are caught only
        // by checkOidInput in isOIDRunning.
        m_oidHost = oidHost;
        m_oidPort = oidPort;
        m_oidPassword = oidPassword;
        // The user DN is normalized next, so oidUser must not be null. Example: "orcladmin"
        // becomes "cn=orcladmin", while "cn=orcladmin , cn=Users" keeps its prefix and trimSpaces
        // turns it into "cn=orcladmin,cn=Users".
        m_useSSL = useSSL;

        // Prefix cn= if there is no cn=, OID requires it
        if ( oidUser.indexOf("cn=") < 0 )
            m_oidUser = "cn=" + oidUser;
        else
            m_oidUser = oidUser;

        // remove the spaces after comma and before comma
        m_oidUser = trimSpaces (m_oidUser, ",");
    }

    // Make sure local vars are loaded.
    private boolean checkOidInput ()
    {
        // Returns false if any of host, port, user or password is empty according to
        // DufUtil.isEmpty; the SSL flag is not checked. isOIDRunning is its only caller here.
        if (DufUtil.isEmpty (m_oidHost) || DufUtil.isEmpty (m_oidPort) ||
            DufUtil.isEmpty (m_oidUser) ||
            DufUtil.isEmpty (m_oidPassword)) {
            return false;
        }
        return true;
    }

    /**
     * Checks if the connection with OID Server is successful. User must be a
     * member of iasadmins.
     *
     * @return boolean - true if successfully connected to OID Server false
     * otherwise
     */
    public boolean isOIDRunning () throws DufException
    {
        // Same DN as IAS_ADMIN_DN.
        String checkDN = "cn=iASAdmins, cn=Groups, cn=OracleContext";

        // Missing connection settings throw message 4103 instead of returning false, unlike the
        // connection and lookup failures handled below.
        if (!checkOidInput ())
        {
            throw new DufException ().pushMessage(4103);
        }

        DirContext ctx = null;

        // read the members of the iasadmin group and look for the user
        try
        {
            // A new context is opened for this single check; a failed connection shows up only
            // through the catch below.
            ctx =
                DufJNDIUtils.getDirCtx (getOidHost (), getOidPort (),
                    getOidUser (), getOidPassword (), getUseSSL ());

            String attrname = "uniquemember";
            String valueWithoutSpaces = null;
            // getAttribute looks the values up by lower-cased name; the context is closed right
            // after this one read, before the comparison loop.
            String [] attrValues = getAttribute (checkDN, attrname, ctx);
            ctx.close ();

            for (int i = 0; i < attrValues.length; i++)
            {
                // Both sides get the same normalization and are compared ignoring case, so a
                // stored "CN=orcladmin, cn=Users" matches a bound user "cn=orcladmin,cn=Users".
                valueWithoutSpaces = trimSpaces (attrValues[i], ",");

                if (valueWithoutSpaces.equalsIgnoreCase(getOidUser()) )
                    return true;
            }
        }
        catch (Exception e)
        {
            // Any exception, from connecting, reading or comparing, is logged at level 0 and
            // reported as false, the same result as a user who is not in the group.
            DufTrace.Local.log (0, "Failed to check if OID server is running with exception.");
            DufTrace.Local.log (0, e.getMessage());

            return false;
        }
        // Reached when the group has values but none of them equals the bound user DN.
        return false;
    }

    // get one entry
    private String [] getAttribute (String DN, String attribute,
                                    DirContext ctx) throws DufException
    {
        Hashtable<String, String[]> tbl = null;

        try
        {
            // Returns null when the entry lacks the attribute, because the table then has no key
            // for it; the lookup uses the lower-cased name since getAttributes stores keys that
            // way. A read failure gets message 4104, naming the attribute, pushed on top.
            tbl = getAttributes (DN, new String [] { attribute }, ctx);

            return tbl.get (attribute.toLowerCase ());
        }
        catch (DufException e)
        {
            throw e.pushMessage(4104, attribute);
        }
    }

    /**
     * Reads the listed attributes of one entry in a single request and returns a table from
     * lower-cased name to an array of string values; attributes the entry lacks are simply absent
     * from the table. Any exception becomes a DufException carrying message 4105 and the DN.
     */
    private Hashtable<String, String[]> getAttributes (String DN,
                                 String [] attributes,
                                 DirContext ctx) throws DufException
    {
        Hashtable<String, String[]> tbl =
            new Hashtable<String, String[]> (attributes.length);

        try
        {
            // unified get
            Attributes attrs = ctx.getAttributes (DN, attributes);

            // get the ids
            NamingEnumeration iDs = attrs.getIDs ();

            // An entry that has none of the requested attributes yields an empty table.
            if (iDs != null)
            {
                // copy each attribute into tbl
                while (iDs.hasMoreElements() == true)
                {
                    String id = (String) iDs.next ();

                    Attribute att = attrs.get (id);
                    // The array is sized from att.size() and filled in enumeration order; with
                    // zero values it stays empty.
                    int noOfValues = att.size ();

                    // we need to get all the values from each attribute
                    NamingEnumeration valueEnum = att.getAll ();

                    String[] valueArray = new String[noOfValues];

                    int i = 0;

                    // get the first value
                    if (noOfValues == 1)
                    {
                        // A single value is cast directly to String, while multiple values are
                        // converted with toString.
                        valueArray[ 0 ] = (String)att.get ();
                    }

                    else if (valueEnum != null)
                    {
                        while (valueEnum.hasMoreElements() == true)
                        {
                            valueArray[ i ] =
                                valueEnum.next ().toString ();
                            i++;
                        }
                    }

                    // Keys are lower-cased so callers can look them up without knowing the
                    // server's spelling; for example, "uniqueMember" is stored as "uniquemember".
                    tbl.put (id.toLowerCase (), valueArray);
                }
            }

            return (tbl);
        }
        catch (Exception e)
        {
            throw new DufException (e).pushMessage(4105, DN);
        }
    }

    // This function is used to get an attr/val pair trimmed
    private String trimSpaces (String strWithSpaces, String delim)
    {
        // Splits on the delimiter, trims each piece and rejoins the pieces with the delimiter, so
        // "cn=a , cn=b" gives "cn=a,cn=b". StringTokenizer drops empty pieces, so "a,,b" gives
        // "a,b" and an empty string gives "". Spaces inside a piece are kept, so "cn = x" is
        // unchanged.
        String out = "";

        StringTokenizer strToken = new StringTokenizer (strWithSpaces, delim);

        while (strToken.hasMoreTokens ())
        {
            out = out + strToken.nextToken ().trim ();
            out = out + delim;
        }

        // Removes the delimiter appended after the last token; when there were no tokens, out is
        // empty and this step is skipped.
        if (out.endsWith (delim))
            out = out.substring (0, out.length () - 1);

        return out;
    }

    // gets the names of the IAS instances from OID server
    public void getIASInstances (DufList instanceNameList)
        throws DufException
    {
        DirContext ctx = null;
        Context result = null;

        try
        {
            ctx =
                DufJNDIUtils.getDirCtx (getOidHost (), getOidPort (),
                    getOidUser (), getOidPassword (), getUseSSL ());

            // Subtree search under IAS_INSTANCES_DN for orclApplicationEntity entries, returning
            // only the common-name attribute.
            SearchControls ctls = new SearchControls ();
            ctls.setSearchScope (SearchControls.SUBTREE_SCOPE);
            ctls
            .setReturningAttributes (new String []
                                                  { ORCL_APPLICATION_CN });

            NamingEnumeration enumeration =
                ctx.search (IAS_INSTANCES_DN, "objectclass="
                    + ORCL_APPLICATION_ENTITY, ctls);

            while (enumeration.hasMore ())
            {
                SearchResult res = (SearchResult) enumeration.next ();
                Attributes attrs = res.getAttributes ();
                Attribute att = attrs.get (ORCL_APPLICATION_CN);
                // Only the first value of each entry's name is added, and results are appended
                // after anything already in instanceNameList.
                instanceNameList.add (new String (att.get ().toString()));
            }
            ctx.close ();
        }

        catch (NamingException ne)
        {
            // A NamingException becomes a new DufException with message 4106, while a DufException
            // from connecting keeps its own messages with 4106 pushed on top.
            throw new DufException().pushMessage(4106);
        }
        catch (DufException e)
        {
            throw e.pushMessage(4106);
        }
    }

    // get the list of meta databases from OID server
    public void getMetaDatabases (DufDb.DbInfoList dbInfoList)
        throws DufException
    {
        DirContext ctx = null;
        Context result = null;

        Vector<String> dbcn = new Vector<String> ();
        Vector<String> value = new Vector<String> ();
        String retValue[] = null;

        try
        {
            ctx =
                DufJNDIUtils.getDirCtx (getOidHost (), getOidPort (),
                    getOidUser (), getOidPassword (), getUseSSL ());

            // First phase: find the reference entries under IAS_INFDB_DN and collect the DN that
            // each one points to through its first seealso value.
            SearchControls ctls = new SearchControls ();
            ctls.setSearchScope (SearchControls.SUBTREE_SCOPE);
            ctls
            .setReturningAttributes (new String [] {ORCL_REFERENCE_NAME, SEE_ALSO});
            NamingEnumeration enumeration =
                ctx.search (IAS_INFDB_DN, "objectclass="
                    + ORCL_REFERENCE_OBJECT, ctls);

            while (enumeration.hasMore ())
            {
                SearchResult res = (SearchResult) enumeration.next ();
                Attributes attrs = res.getAttributes ();
                Attribute att = attrs.get (SEE_ALSO);
                dbcn.add (att.get ().toString());
            }

            // Second phase: read each referenced database entry with a separate request on the
            // same context.
            String attIds[] = {ORCL_NETDESC_STRING, ORCL_SID, ORCL_GLOBAL_DBNAME,
                			   ORCL_SYSTEM_NAME, ORCL_HOME};
            for (int i = 0; i < dbcn.size (); i++)
            {
                Attributes attrs = ctx.getAttributes (dbcn.elementAt (i), attIds);

                DufDb.DbInfo dbInfo = new DufDb.DbInfo ();
                // The DbInfo is added to the list before its fields are filled, so if a later step
                // throws, a partly filled entry stays in dbInfoList.
                dbInfoList.add(dbInfo);

                // getAttr yields "" for a missing attribute, so these three fields are never null.
                dbInfo.m_netDescStr = getAttr(attrs, ORCL_NETDESC_STRING);
                dbInfo.m_sid = getAttr(attrs, ORCL_SID);
                dbInfo.m_globalDbName = getAttr(attrs, ORCL_GLOBAL_DBNAME);

                DufOraNet oraNet = new DufOraNet("");
                // The host name is parsed out of the net descriptor, and DufNode then resolves
                // that host to an IP address.
                dbInfo.m_hostName = oraNet.getHostFromServicDesc(dbInfo.m_netDescStr);

                DufNode node = new DufNode(dbInfo.m_hostName);
                dbInfo.m_hostIp = node.getIPAddr();
            }
            ctx.close ();
        }

        catch (NamingException ne)
        {
            // Same error handling as getIASInstances, but with message 4107.
            throw new DufException().pushMessage(4107);
        }
        catch (DufException e)
        {
            throw e.pushMessage(4107);
        }
    }

    /**
     * Gets the values of an attribute in a net description string,
     * separated by commas.
     *
     * Example:    getSimpleNetDescValue("(address=(protocol=tcp))", "protocol")
     *   returns tcp
     *
     * @param descStr description string
     * @param attrName attribute name to search for
     * @return the values for the named attribute
     */
    private static String getSimpleNetDescValue (String descStr,
                                                 String attrName)
    {
        String res = null;
        String value = null;

        // Collects every value of attrName, joined with commas. Example: for
        // "(address=(host=h1))(address=(host=h2))" and "host", the first match leaves "=h1))..."
        // and getValue gives "h1", the second gives "h2", so res becomes "h1,h2," and is trimmed
        // to "h1,h2". Matching is a case-sensitive substring search.
        int loc = descStr.indexOf (attrName);

        while (loc != -1)
        {
            descStr = descStr.substring (loc + attrName.length ());
            value = getValue (descStr);
            loc = descStr.indexOf (attrName);

            // A match not followed by '=' yields null and is skipped; for example, searching
            // "host" inside "hostname=x" leaves "name=x)", which gives null.
            if (value != null)  {
                if (res == null)  {
                    res = value;
                }
                else  {
                    res = res + value;
                }
                res = res + ",";
            }
        }
        return trimLastComma (res);
    }

    /**
     * Drops everything from the last comma onward, so "h1,h2," becomes "h1,h2"; the text must
     * contain a comma, otherwise substring(0, -1) throws.
     */
    private static String trimLastComma (String text)
    {
        int lastCommaIndex = text.lastIndexOf (',');
        return text.substring (0, lastCommaIndex);
    }

    /**
     * Expects the text just after an attribute name. Returns null unless it starts with '=', and
     * otherwise the trimmed characters up to the first ')', so "= tcp)(host=h1)" gives "tcp". A
     * ')' must follow the value.
     */
    private static String getValue (String str)
    {
        int i = 1;

        if (str.charAt (0) != '=')  {
            return null;
        }

        StringBuffer buf = new StringBuffer ();

        while (str.charAt (i) != ')')
            buf.append (str.charAt (i++));

        return buf.toString ().trim ();
    }

    /**
     * Returns the first value as a string, or "" when the attribute is absent or reading it throws
     * NamingException.
     */
    private String getAttr(Attributes attrs, String attrName) throws DufException
    {
        Attribute attr = attrs.get (attrName);
        if (attr != null) {
            try {
                return attr.get().toString();
            }
            catch (NamingException ne)  {
            }
        }
        return "";
    }

}
