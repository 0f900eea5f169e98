package oracle.duf;

import oracle.security.jazn.JAZNConfig;
import oracle.security.jazn.JAZNException;
import oracle.security.jazn.spi.xml.XMLRealmUser;
import oracle.security.jazn.spi.xml.XMLUserManager;

public class DufAuthenticate {

  /**
   * Kept alongside DEFAULT_REALM; main authenticates against DEFAULT_REALM.
   */
  public static final String DEFAULT_REALM1012 = "enterprise-manager";

    public static final String DEFAULT_REALM = "jazn.com";
    private static final String JAVA_SECURITY = "java.security.auth.policy";
  
  public DufAuthenticate() {
    // The name is appended directly, so getDufDir must end with a separator for the file to sit
    // inside that directory.
    String policyFile = DufUtil.getDufDir()+"jazn.xml";
    // Sets a process-wide system property, so it affects every later security policy lookup in
    // this JVM.
    System.setProperty(JAVA_SECURITY, policyFile);
  }

    
    /**
     * A convenience wrapper method to authenticate a user and corresponding
     * password.
     * @param realm - Realm  to be used for authentication
     * @param user - user id to be authenticated
     * @param password - password for user id
     *
     * @return true if user authenticated and false if not
     */
    public boolean authenticate (String realm, String user, String password) {
        boolean auth = false;
        
        try {
            // Any exception is logged and reported as a failed authentication, so callers only see
            // true or false.
            auth = authenticateByJAZN(realm, user, password);
        } catch (Exception e) {
            new DufException(e);
            DufException.logStackTrace(e);
        }
        return auth;
    }
    
    /**
     * Authenticates a user and corresponding password against the
     * given JAZN realm.
     * @param realm
     * @param user
     * @param password
     *
     * @return true if user authenticated and false if not
     */
    private boolean authenticateByJAZN(String realm, String user, String password)
        throws JAZNException {
        boolean authenticated = false;
        JAZNConfig jConfig = JAZNConfig.getJAZNConfig();
        XMLUserManager um = null;
        
        // A missing realm throws here outside the inner try; authenticate catches it and returns
        // false.
        um = (XMLUserManager)jConfig.getRealmManager().getRealm(realm).getUserManager();
        
        if (um != null) {
            try {
                // Lookup and password check failures are logged and leave the result false.
                XMLRealmUser realmUser = (XMLRealmUser) um.getUser(user);
                authenticated = realmUser.authenticate(password);
            } catch (Exception e) {
                new DufException(e);
                DufException.logStackTrace(e);
            }
        }
        
        return authenticated;
    }

    /**
     * Main program to execute authentication.  Exit values are as follows:
     * 0 - success
     * 2 - authentication failure
     */
    public static void main(String [] args) {
        
        boolean authenticated = false;
        int status = 0;   // assume success
        
        // Exceptions from the constructor are printed too and count as failure.
        try {
            DufAuthenticate auth = new DufAuthenticate();
            authenticated = auth.authenticate(DufAuthenticate.DEFAULT_REALM, "oc4jadmin", "PASSWORD_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if(authenticated == false)
            status = 2;
        
        // Exits with 0 on success and 2 on any failure.
        System.exit(status);
    }
}
