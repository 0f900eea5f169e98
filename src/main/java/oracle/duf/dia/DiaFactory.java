/*
 * Declares this package's factory type, adding nothing to DufFactory.
 */
package oracle.duf.dia;

import oracle.duf.DufFactory;

public class DiaFactory extends DufFactory
{
}
