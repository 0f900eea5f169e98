package oracle.duf;

import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiii.OiiiVersionFormatException;

/**
 * Holds one version string and answers version questions by passing it as the first argument to
 * the static helpers in Mgr. The string is not parsed when set, so a malformed value only shows up
 * later as a DufException from a query method.
 */
public class DufVersion
{

  //============================================================================
  // MEMBER ATTRIBUTES
  //============================================================================
  String m_versionStr;

  //============================================================================
  // PUBLIC INTERFACE METHODS
  //============================================================================

  public DufVersion()
  {
  }

  public DufVersion(String inVersion)
  {
     // Nothing is checked here, and the no-argument constructor leaves m_versionStr null until
     // setVersion is called.
     m_versionStr = inVersion;
  }

  public void setVersion(String inVersion)
  {
     m_versionStr = inVersion;
  }

  public String getVersion()
  {
     return m_versionStr;
  }

  public boolean isVersion9() throws DufException
  {
     return Mgr.isVersion9(m_versionStr);
  }

  public boolean isVersion9OrLater() throws DufException
  {
      return Mgr.isVersion9OrLater(m_versionStr);
  }

  public boolean isVersion10() throws DufException
  {
     return Mgr.isVersion10(m_versionStr);
  }

  public boolean isVersion10OrLater() throws DufException
  {
     return Mgr.isVersion10OrLater(m_versionStr);
  }

  public boolean isVersion1012() throws DufException
  {
     return Mgr.isVersion1012(m_versionStr);
  }

  public boolean isVersion1012OrLater() throws DufException
  {
     return Mgr.isVersion1012OrLater(m_versionStr);
  }

  public boolean isVersion1013() throws DufException
  {
     return Mgr.isVersion1013(m_versionStr);
  }

  public boolean isVersion1013OrLater() throws DufException
  {
     return Mgr.isVersion1013OrLater(m_versionStr);
  }

  public boolean isEqual(String inVer) throws DufException
  {
     return Mgr.isEqual(m_versionStr, inVer);
  }

  /**
   * The stored version is the left operand. With m_versionStr "10.1.2.0.0",
   * isEarlier("10.1.3.0.0") is true and isLaterThan("10.1.3.0.0") is false.
   */
  public boolean isEarlier(String inVer) throws DufException
  {
     return Mgr.isEarlier(m_versionStr, inVer);
  }

  public boolean isEarlierOrEqual(String inVer) throws DufException
  {
     return Mgr.isEarlierOrEqual(m_versionStr, inVer);
  }

  public boolean isLaterThan(String inVer) throws DufException
  {
     return Mgr.isLaterThan(m_versionStr, inVer);
  }

  public boolean isLaterThanOrEqual(String inVer) throws DufException
  {
     return Mgr.isLaterThanOrEqual(m_versionStr, inVer);
  }

  // checks if the current object's version is between minVer and maxVer.
  // minVer is inclusive and maxVer is exclusive,
  //i.e. minVer <= cur_version < maxver, is to be returned true.
  public boolean isVersionInRange(String minVer, String maxVer)
    throws DufException
  {
     return Mgr.isVersionInRange(m_versionStr, minVer, maxVer);
  }

  // This utility checks if the metadata version is not DUF version 1 ("V 1.0").
  public boolean isDufVersionLaterThan1()
    throws DufException
  {
     // With the no-argument constructor and no setVersion call, m_versionStr is null and this
     // throws NullPointerException.
     return Mgr.isDufVersionLaterThan1(m_versionStr);
  }


  //============================================================================
  // Static inner class:
  // CONVENIENCE UTILITY PUBLIC INTERFACE METHODS -- ONLY VERSION-RELATED FUNC
  //============================================================================

  public static class Mgr
  {
    //--------------------------------------------------------------------------
    // PRIVATE UTILITY ATTRIBUTES AND FUNCTIONS
    //--------------------------------------------------------------------------

   /**
    *  Version boundaries and their comparison functions are kept here
    *  so that callers use them from one place.
    */
   private final String curDufVersion = "2.0";
   public final static String DUF_VERSION_1 = "V 1.0";
   public final static String DUF_VERSION_2 = "2.0";
   public final static String MIN_VERS_9 = "9.0.0.0.0";
   public final static String MIN_VERS_10 = "10.0.0.0.0";
   public final static String MIN_VERS_11 = "11.0.0.0.0";
   /**
    * Each isVersionX test uses its constant as the inclusive lower bound and the next boundary as
    * the exclusive upper bound. For example, isVersion1012 covers 10.1.2.0.0 up to but not
    * including MIN_VERS_1013, so changing one constant moves two ranges.
    */
   public final static String MIN_VERS_1012 = "10.1.2.0.0";
   /**
    * This is a single release, not a range boundary, and it serves as the inclusive upper limit in
    * isVersion101202OrEarlier.
    */
   public final static String VER_101202 = "10.1.2.0.2";
   public final static String MIN_VERS_1013 = "10.1.3.0.0";
   public final static String MIN_VERS_1014 = "10.1.4.0.0";

   public static String getCurDufVersion()
   {
     // This must stay equal to DUF_VERSION_2.
     return "2.0";
   }

   public static boolean isVersion9(String inVersion)
    throws DufException
   {
      try
      {
         // Unlike isVersion9OrLater, there is no empty check before parsing, so an empty inVersion
         // goes to the parser instead of being answered with false.
         OiiiVersion curVer = new OiiiVersion(inVersion, true);
         OiiiVersion Ver9 = new OiiiVersion(MIN_VERS_9);
         OiiiVersion Ver10 = new OiiiVersion(MIN_VERS_10);

         // True only for 9.0.0.0.0 <= inVersion < 10.0.0.0.0, so "9.2.0.1.0" is true and
         // "10.0.0.0.0" is false.
         if ( (curVer.equals(Ver9) || curVer.laterThan(Ver9)) &&
              !(curVer.equals(Ver10) || curVer.laterThan(Ver10)) )
         {
            return true;
         }
      }
      catch (OiiiVersionFormatException fe)
      {
         DufTrace.Local.log(0,
               "Invalid format for version specified: " + inVersion);
         // A parse failure is logged and rethrown as DufException with message 3036 and the
         // rejected string. Callers never see OiiiVersionFormatException from these helpers.
         throw new DufException().pushMessage(3036,
                                              inVersion);
      }
      return false;
   }

   public static boolean isVersion9OrLater(String inVersion)
    throws DufException
   {
      try
      {
	     // An empty string gives false before any parsing, so it never raises DufException.
	     if (DufUtil.isEmpty(inVersion))
                return false;

         OiiiVersion curVer = new OiiiVersion(inVersion,true);
         OiiiVersion Ver9 = new OiiiVersion(MIN_VERS_9);
         if ( curVer.equals(Ver9) || curVer.laterThan(Ver9))
            return true;
      }
      catch (OiiiVersionFormatException fe)
      {
         DufTrace.Local.log(0,
               "Invalid format for version specified: " + inVersion);
         throw new DufException().pushMessage(3036,
                                               inVersion);
      }

      return false;
   }

   public static boolean isVersion10(String inVersion)
    throws DufException
   {
      try
      {
         OiiiVersion curVer = new OiiiVersion(inVersion, true);
         OiiiVersion Ver10 = new OiiiVersion(MIN_VERS_10);
         OiiiVersion Ver11 = new OiiiVersion(MIN_VERS_11);
         // For example, "10.2.0.1.0" is true and "11.0.0.0.0" is false.
         if ( (curVer.equals(Ver10) || curVer.laterThan(Ver10)) &&
              !(curVer.equals(Ver11) || curVer.laterThan(Ver11)) )
         {
            return true;
         }
      }
      catch (OiiiVersionFormatException fe)
      {
         DufTrace.Local.log(0,
               "Invalid format for version specified: " + inVersion);
         throw new DufException().pushMessage(3036,
                                                inVersion);
      }
      return false;
   }

   public static boolean isVersion10OrLater(String inVersion)
    throws DufException
   {
      try
      {
        if (DufUtil.isEmpty(inVersion))
          return false;

        OiiiVersion curVer = new OiiiVersion(inVersion, true);
        OiiiVersion Ver10 = new OiiiVersion(MIN_VERS_10);  
        if ( curVer.equals(Ver10) || curVer.laterThan(Ver10))
           return true;
      }
      catch (OiiiVersionFormatException fe)
      {
         DufTrace.Local.log(0,
               "Invalid format for version specified: " + inVersion);
         throw new DufException().pushMessage(3036,
                                                inVersion);
      }
      return false;
   }

   public static boolean isVersion1012(String inVersion)
      throws DufException
   {
     try
     {
       OiiiVersion curVer = new OiiiVersion(inVersion, true);
       OiiiVersion Ver1012 = new OiiiVersion(MIN_VERS_1012);
       OiiiVersion Ver1013 = new OiiiVersion(MIN_VERS_1013);
       // For example, "10.1.2.0.2" is true and "10.1.3.0.0" is false.
       if ( (curVer.equals(Ver1012) || curVer.laterThan(Ver1012)) &&
          !(curVer.equals(Ver1013) || curVer.laterThan(Ver1013)) )
       {
          return true;
       }
     }
     catch (OiiiVersionFormatException fe)
     {
       DufTrace.Local.log(0,
       "Invalid format for version specified: " + inVersion);
       throw new DufException().pushMessage(3036,
                                            inVersion);
      }
      return false;
   }

   public static boolean isVersion1012OrLater(String inVersion)
      throws DufException
   {
     try
     {
       if (DufUtil.isEmpty(inVersion))
         return false;

       OiiiVersion curVer = new OiiiVersion(inVersion, true);
       OiiiVersion Ver1012 = new OiiiVersion(MIN_VERS_1012);
       if ( curVer.equals(Ver1012) || curVer.laterThan(Ver1012))
          return true;
     }
     catch (OiiiVersionFormatException fe)
     {
       DufTrace.Local.log(0,
                        "Invalid format for version specified: " + inVersion);
       throw new DufException().pushMessage(3036,
                                            inVersion);
     }

     return false;
   }
  
   public static boolean isVersion101202OrEarlier(String inVersion)
     throws DufException
   {
     try
     {
       // Empty input gives false here. compareVersions instead ranks an empty string below every
       // version, so isEarlierOrEqual("", VER_101202) would give true.
       if (DufUtil.isEmpty(inVersion))
         return false;

       OiiiVersion curVer = new OiiiVersion(inVersion, true);
       OiiiVersion Ver101202 = new OiiiVersion(VER_101202);
       // The limit is inclusive: "10.1.2.0.2" and "10.1.2.0.1" give true, while "10.1.2.0.3" gives
       // false.
       if ( curVer.equals(Ver101202) || !curVer.laterThan(Ver101202))
           return true;
     }
     catch (OiiiVersionFormatException fe)
     {
       DufTrace.Local.log(0,
                       "Invalid format for version specified: " + inVersion);
       throw new DufException().pushMessage(3036, 
                                          inVersion);
     }
     
     return false;
   }
   public static boolean isVersion1013(String inVersion)
   throws DufException
   {
     try
     {
       OiiiVersion curVer = new OiiiVersion(inVersion, true);
       OiiiVersion Ver1013 = new OiiiVersion(MIN_VERS_1013);
       OiiiVersion Ver1014 = new OiiiVersion(MIN_VERS_1014);
       // For example, "10.1.3.5.0" is true and "10.1.4.0.0" is false.
       if ( (curVer.equals(Ver1013) || curVer.laterThan(Ver1013)) &&
          !(curVer.equals(Ver1014) || curVer.laterThan(Ver1014)) )
       {
          return true;
       }
     }
     catch (OiiiVersionFormatException fe)
     {
       DufTrace.Local.log(0,
       "Invalid format for version specified: " + inVersion);
       throw new DufException().pushMessage(3036,
                                            inVersion);
      }
      return false;
   }

   public static boolean isVersion1013OrLater(String inVersion)
      throws DufException
   {
     try
     {
       if (DufUtil.isEmpty(inVersion))
         return false;

       OiiiVersion curVer = new OiiiVersion(inVersion, true);
       OiiiVersion Ver1013 = new OiiiVersion(MIN_VERS_1013);
       if ( curVer.equals(Ver1013) || curVer.laterThan(Ver1013))
          return true;
     }
     catch (OiiiVersionFormatException fe)
     {
       DufTrace.Local.log(0,
                        "Invalid format for version specified: " + inVersion);
       throw new DufException().pushMessage(3036,
                                            inVersion);
     }

     return false;
   }

   /**
    *  Compare two version strings.
    *  return true if they are equal;
    *     false otherwise
    */
   public static boolean isEqual(String inVer1, String inVer2)
      throws DufException
   {
     // Through compareVersions, two empty strings count as equal, and an empty string never equals
     // a non-empty one.
     if ( compareVersions(inVer1, inVer2) == 0)
       return true;

     return false;
   }

   /**
    *  return true if first version is earlier than (lower than)
    *     the second version;
    *  return false if first version is not earlier than the second version.
    */
   public static boolean isEarlier(String inVer1, String inVer2)
      throws DufException
   {
     if ( compareVersions(inVer1, inVer2) < 0)
       return true;

     return false;
   }

   /**
    *  return true if first version is the same as or earlier than
    *     the second version;
    *  return false if the first version is later than  the second version.
    */
   public static boolean isEarlierOrEqual(String inVer1, String inVer2)
      throws DufException
   {
     int compRes = compareVersions(inVer1, inVer2);
     // This reduces to compRes <= 0: only a positive comparison gives false.
     if ( (compRes >= 0) && (compRes != 0) )
       return false;

     return true;
   }

   /**
    *  return true if first version is later than the second version;
    *  return false if the first version is the same (or earlier) than
    *     the second version.
    */
   public static boolean isLaterThan(String inVer1, String inVer2)
      throws DufException
   {
     if (compareVersions(inVer1, inVer2) > 0)
       return true;

     return false;
   }

   /**
    *  return true if first version is the same as or later than
    *     the second version;
    *  return false if the first version is earlier  the second version.
    */
   public static boolean isLaterThanOrEqual(String inVer1, String inVer2)
      throws DufException
   {
     int compRes = compareVersions(inVer1, inVer2);
     // This reduces to compRes >= 0: only a negative comparison gives false. For example,
     // isLaterThanOrEqual("", "9.0.0.0.0") is false because an empty string sorts first.
     if ( (compRes <= 0) && (compRes != 0) )
       return false;

     return true;
   }

   /**
    * Compares two versions.
    * @param verStr1 Version string 1.
    * @param verStr2 version string 2.
    * @return 0 Version 1 == version 2
    *       -1 Version 1 < version 2
    *        1 version 1 > version 2
    */
   private static int compareVersions(String verStr1, String verStr2)
      throws DufException
   {
     // The result is always -1, 0 or 1. Empty inputs are ranked before any parsing, so an empty
     // string never raises the format error.
     OiiiVersion ver1 = null;
     OiiiVersion ver2 = null;

     // an empty version string sorts before a non-empty one

     if(DufUtil.isEmpty(verStr1) && DufUtil.isEmpty(verStr2))
		return 0;
	 
	 else if ( DufUtil.isEmpty(verStr1))
		return -1;

	 else if (DufUtil.isEmpty(verStr2))
		return 1;
	
	
	 try
     {
       // verStr1 is parsed before verStr2, so when both are malformed the exception names verStr1.
       ver1 = new OiiiVersion(verStr1, true);
     }
     catch (OiiiVersionFormatException fe)
     {
       DufTrace.Local.log(0,
                          "Invalid format for version specified: " + verStr1);
       throw new DufException().pushMessage(3036,
                                    verStr1);
     }

     try
     {
       ver2 = new OiiiVersion(verStr2, true);
     }
     catch (OiiiVersionFormatException fe)
     {
       DufTrace.Local.log(0,
                          "Invalid format for version specified: " + verStr2);
       throw new DufException().pushMessage(3036,
                                          verStr2);
     }

     if (ver1.equals(ver2))
       return 0;
     else if (ver1.laterThan(ver2))
       return 1;
     else
       return -1;
  }

   /**
    * Checks if the current object's version is between minVer and maxVer.
    *
    *  Note: minVer is inclusive and maxVer is exclusive,
    *        minVer <= cur_version < maxver.
    *  @param curVer The OIII version of the current object.
    *  @param minVer The OIII version of the minimum one in the range.
    *  @param maxVer The OIII version of the maximum one in the range
    *         (exclusive).
    *  @return True if the current version is in the defined range.
    */
    public static boolean isVersionInRange(OiiiVersion curVer,
                                          OiiiVersion minVer,
                                          OiiiVersion maxVer)
       throws DufException
    {
      // A null argument gives false rather than an exception.
      if ((curVer == null) || (minVer == null) || (maxVer == null))
      {
         return false;
      }
      // If minVer is not earlier than maxVer the range is empty and this is always false, for
      // example with min 10.1.3.0.0 and max 10.1.2.0.0.
      if ( (curVer.equals(minVer) || curVer.laterThan(minVer)) &&
           !(curVer.equals(maxVer) || curVer.laterThan(maxVer)) )
      {
         return true;
      }
      return false;
    }

    /**
     * Checks if the current object's version is between minVer and maxVer.
     *
     *  Note: minVer is inclusive and maxVer is exclusive,
     *        minVer <= cur_version < maxver.
     *  @param curVerStr The version string of the current object.
     *  @param minVerStr The version string of the minimum one in the range.
     *  @param maxVerStr The version string of the maximum one in the range
     *         (exclusive).
     *  @return True if the current version is in the defined range.
     */
    public static boolean isVersionInRange(String curVerStr, String minVerStr,
                                           String maxVerStr)
      throws DufException
    {
      OiiiVersion curVer = null;
      OiiiVersion minVer = null;
      OiiiVersion maxVer = null;

      // Any empty argument gives false without parsing, so none of them can raise DufException.
      if (DufUtil.isEmpty(curVerStr) || DufUtil.isEmpty(minVerStr) ||
          DufUtil.isEmpty(maxVerStr))
      {
         return false;
      }

      try
      {
        // Each string is parsed in its own try so the DufException names the one that failed.
        // Parsing goes current, then minimum, then maximum.
        curVer = new OiiiVersion(curVerStr, true);
      }
      catch (OiiiVersionFormatException fe)
      {
       DufTrace.Local.log(0,
                "Invalid format for version specified: "+ curVerStr);
        throw new DufException().pushMessage(3036,
                                             curVerStr);
      }
      try
      {
        minVer = new OiiiVersion(minVerStr, true);
      }
      catch (OiiiVersionFormatException fe)
      {
        DufTrace.Local.log(0,
                 "Invalid format for version specified: "+ minVerStr);
        throw new DufException().pushMessage(3036,
                                             minVerStr);
      }
      try
      {
        maxVer = new OiiiVersion(maxVerStr, true);
      }
      catch (OiiiVersionFormatException fe)
      {
       DufTrace.Local.log(0,
                "Invalid format for version specified: " + maxVerStr);
       throw new DufException().pushMessage(3036,
                                            maxVerStr);
      }
      return isVersionInRange(curVer, minVer, maxVer);
    }

   /**
    * Checks if the version is later than version 1(V 1.0).
    * Any version other than "V 1.0" is treated as later than version 1.
    * @param version The duf version
    * @return true if the version is later than version 1.
    */
    public static boolean isDufVersionLaterThan1(String version)
      throws DufException
   {
      // This is an exact, case-sensitive match, so only "V 1.0" gives false and "2.0", "1.0" or "v
      // 1.0" all give true. version must not be null, since a null throws NullPointerException
      // here rather than DufException.
      if(version.equals(DUF_VERSION_1))
      {
          return false;
      }
      else
      {
          return true;
      }
   }

  } // end of Mgr

}
