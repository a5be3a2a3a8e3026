/*
 * A process-wide singleton map for handing objects between components: put stores a value under a
 * key, and take returns it and removes it, so a second take gives null.
 */
package com.meldevex.woban.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 对象缓存的工具类
 */
@SuppressWarnings("rawtypes")
public final class ObjectCache {

	private static ObjectCache instance;
	private Map cache = new HashMap();

	private ObjectCache() {
	}

	public static ObjectCache getInstance() {
		if (instance == null) {
			instance = new ObjectCache();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	public void put(Object key, Object value) {
		cache.put(key, value);
	}

	/**
	 * 取缓存的对象并从缓存中删除
	 */
	public Object take(Object key) {
		Object result = cache.get(key);
		cache.remove(key);
		return result;
	}

}
