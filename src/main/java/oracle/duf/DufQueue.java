/*
 * A first-in, first-out queue over DufList: add appends and remove takes the head under one lock,
 * returning null when empty.
 */
package oracle.duf;

public class DufQueue extends DufList {
	Object m_lock= new Object();

	public boolean add (Object o) {
		synchronized(m_lock) {
			addLast(o);
		}
		return true;
	}
	
	public Object remove() {
		Object ob = null;
		synchronized(m_lock) {
			if (size() > 0)
				ob=removeFirst();
		}
		return ob;
	}
}
