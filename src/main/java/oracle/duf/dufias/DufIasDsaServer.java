/*
 * Server-info type whose list and manager subclasses add nothing to DufServerInfo.
 */
package oracle.duf.dufias;

import oracle.duf.DufServerInfo;

public class DufIasDsaServer extends DufServerInfo
{
    
    public static class List extends DufServerInfo.List
    {

    } // List

    public static class Mgr extends DufServerInfo.Mgr
    {
   
    }
}
