package info.garrera.javame.utils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Hashtable that also records keys in insertion order; a key put twice is listed twice, and
 * removing it drops every listing.
 */
public class HashTableStableKeys<K,V > extends Hashtable<K, V>{
	
	private Vector<K> stableKeys=new Vector<K>();
	
	/**
	 * Live list, not a copy.
	 */
	public Vector<K> getKeys(){
		return stableKeys;
	}

	@Override
	public V put(K key, V value){
		synchronized (this) {
			stableKeys.addElement(key);
			return super.put(key, value);
		}
	}
	
	@Override
	public V remove(Object key){
		synchronized (this) {
			while (stableKeys.removeElement(key));
			return super.remove(key);
		}
	}
	
}
