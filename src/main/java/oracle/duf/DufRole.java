/*
 * Keeps a semicolon-separated role list as one string and tests role requirements against it.
 * addRole and removeRole edit that string by tokenizing it on ROLE_DELIM and comparing roles
 * without regard to case. isRoleReqMet checks one required role against a DufRole's list; the
 * required role may be negated with a leading "!" or be "All". areRoleReqsMet needs every role of
 * a required list to pass, while areAnyRolesSet needs just one.
 */
package oracle.duf;

import java.util.StringTokenizer;

public class DufRole
{
    public static final String  ROLE_DELIM		    = ";";
    public static final String  eAll			    = "All";
    public static final String  eFirst			    = "First";
    public static final String	eOwner              = "Owner";
    public static final String  eNonOwner           = "!Owner";

    protected String            m_roles;

    public DufRole()
    {
        m_roles = "";
    }

    public DufRole(String inRoles)
    {
        m_roles = inRoles;
    }

    public void  setRoles(String inRoles)
    {
        m_roles = inRoles;
    }

    public String  getRoles()
    {
        return m_roles;
    }

    public void addRole(String inRoles)
    {
        if (DufUtil.isEmpty(inRoles))
            return;

        // When the current list is empty the input is stored as given, so duplicates inside it are
        // kept.
        if (DufUtil.isEmpty(m_roles))
            m_roles = inRoles;
        else
        {
            boolean bFound = false;
            StringTokenizer inRolesToken = new StringTokenizer(inRoles, ROLE_DELIM);

            while (inRolesToken.hasMoreTokens())
            {
                String inRole = inRolesToken.nextToken();
                bFound = false;

                // The current list is tokenized again for each incoming role, so a role appended
                // earlier in this loop is seen: adding "admin;User;user" to "Admin" gives
                // "Admin;User".
                StringTokenizer currentRolesToken = new StringTokenizer(m_roles, ROLE_DELIM);

                while (currentRolesToken.hasMoreTokens())
                {
                    String currentRole = currentRolesToken.nextToken();
                    if (currentRole.equalsIgnoreCase(inRole))
                    {
                        bFound = true;
                        break;  //  found a match - look at next inRole
                    }
                }

                if (!bFound)
                    m_roles = (new StringBuffer().append(m_roles).append(ROLE_DELIM).append(inRole)).toString();
            }
        }
    }

    public void removeRole(String inRole)
    {
        if ((DufUtil.isEmpty(inRole)) || (DufUtil.isEmpty(m_roles)))
            return;

        String updatedRoles = "";
        boolean bFound = false;
		StringTokenizer roles = new StringTokenizer(m_roles, ROLE_DELIM);

		// Every case-insensitive match is dropped and each kept role is followed by a delimiter,
		// so removing "a" from "A;B;a" gives "B;", which tokenizes back to just B.
		while (roles.hasMoreTokens())
		{
			String aRole = roles.nextToken();
            if (aRole.equalsIgnoreCase(inRole))
                bFound = true;
            else
                updatedRoles = (new StringBuffer().append(updatedRoles).append(aRole).append(ROLE_DELIM)).toString();
        }

        // If nothing matched, the list is left exactly as it was.
        if (bFound)
            m_roles = updatedRoles;
        return;
    }


    public boolean isRoleSet(String inRole)
    {
        return DufRole.isRoleReqMet(inRole, this);
    }


    //  NOTE - role matching is NOT case-sensitive
    public static boolean isRoleReqMet(String inReqRole, DufRole testRoles )
    {
        boolean bValid = false;
        boolean bFound = false;
        boolean bNotSet= false;

        StringTokenizer testRolesTok;
        String testRole;

        if ((DufUtil.isEmpty(inReqRole)) || (inReqRole.equalsIgnoreCase(DufRole.eAll)))
            return true;

        // Test roles are scanned in order, and the first "All" or matching role decides the
        // answer.
        testRolesTok = new StringTokenizer(testRoles.m_roles, ROLE_DELIM);

        while (testRolesTok.hasMoreTokens() && !bFound)
        {
            String tReqRole = inReqRole;
            testRole = testRolesTok.nextToken();

            // A granted "All" satisfies any requirement, even a negated one: "!Owner" against
            // "All;Owner" is true, but against "Owner;All" the Owner match comes first and gives
            // false.
            if (testRole.equalsIgnoreCase(DufRole.eAll))
            {
                bValid = true;
                bFound = true;
                continue;
            }

            if (tReqRole.startsWith("!"))
            {
                bNotSet = true;
                tReqRole = tReqRole.substring(1); // discard "!"
            } else
            {
                bNotSet = false;
            }

            if (testRole.equalsIgnoreCase(tReqRole))
            {
                if (bNotSet)
                    bValid = false;
                else
                    bValid = true;
                bFound = true;
            }

        }

        // With no match, a negated requirement holds and a plain one fails, so "!Owner" against
        // "Admin" is true.
        if (!bFound)
		{
			if (inReqRole.startsWith("!"))
				bValid = true;
			else
				bValid = false;
		}

        return bValid;
    }

    public static boolean areRoleReqsMet(DufRole requiredRoles, DufRole testRoles)
    {
        // When DufUtil.isEmpty reports the required list empty there is no condition, so the
        // result is true; areAnyRolesSet treats the same case as false.
        if (DufUtil.isEmpty(requiredRoles.m_roles))
            return true;

        StringTokenizer roles = new StringTokenizer(requiredRoles.m_roles, ROLE_DELIM);

		while (roles.hasMoreTokens())
		{
			String aRole = roles.nextToken();
            if (!DufRole.isRoleReqMet(aRole, testRoles))
                return false;
        }

        return true;
    }


    public static boolean areAnyRolesSet(DufRole requiredRoles, DufRole testRoles)
    {
        if (DufUtil.isEmpty(requiredRoles.m_roles))
            return false;

        StringTokenizer roles = new StringTokenizer(requiredRoles.m_roles, ROLE_DELIM);

		while (roles.hasMoreTokens())
		{
			String aRole = roles.nextToken();
            if (DufRole.isRoleReqMet(aRole, testRoles))
                return true;
        }

        return false;
    }
}
