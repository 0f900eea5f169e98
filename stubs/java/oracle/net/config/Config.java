/*
 * Stand-in for Oracle Net configuration (oracle.net.config.Config), which
 * can't be had: the Oracle Net files of an Oracle home, in
 * <home>/network/admin.
 */
package oracle.net.config;

import java.io.File;

public class Config
{
    public String OraHomeDir;

    private boolean m_usesLDAP = false;

    public Config(String oracleHome, int mode, Object context) throws ConfigException
    {
        if (oracleHome == null)
            throw new ConfigException("No Oracle home given");
        OraHomeDir = oracleHome;
    }

    File getFile(String name)
    {
        return new File(OraHomeDir + File.separator + "network" + File.separator + "admin", name);
    }

    public boolean netConfigUsesLDAP()
    {
        return m_usesLDAP;
    }

    public void netConfigUsesLDAP(boolean usesLDAP)
    {
        m_usesLDAP = usesLDAP;
    }
}
