// Stand-in for the cache library.
package com.zalvono.cache;

public interface Cache<K, V> {
  V get(K key);

  void reload();
}
