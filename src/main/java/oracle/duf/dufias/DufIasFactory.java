/*
 * DufFactory subtype for the iAS layer; it adds no members.
 */
package oracle.duf.dufias;

import oracle.duf.DufFactory;

public class DufIasFactory extends DufFactory
{
}
