/*
 * LinkedList subclass with no added members; getIASInstances fills one.
 */
package oracle.duf;

import java.util.LinkedList;

public class DufList extends LinkedList
{


}
