/*
 * Supplies the application profile hook that makes each new plan for this package a DiaPlan.
 */
package oracle.duf.dia;

import oracle.duf.DufAppProfile;
import oracle.duf.DufException;
import oracle.duf.DufPlan;

public class DiaAppProfile extends DufAppProfile
{
  public DufPlan createPlan() throws DufException
  {
    return (new DiaPlan());
  }
}
