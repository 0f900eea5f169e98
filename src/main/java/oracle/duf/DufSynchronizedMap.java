/*
 * A HashMap whose put, get and remove each hold one private lock object while calling the
 * superclass, so these three calls run one at a time; other inherited methods take no lock.
 */
package oracle.duf;

import java.util.HashMap;

public class DufSynchronizedMap extends HashMap {
   // Here our lock will be set to this specific object
    Object m_lock = new Object();

   public Object put(Object key, Object value) {
       synchronized (m_lock) {
           return super.put(key, value);
      }
   }

   public Object get(Object key) {
       synchronized (m_lock) {
           return super.get(key);
      }
   }

   public Object remove(Object key) {
       synchronized (m_lock) {
           return super.remove(key);
      }
   }
}
