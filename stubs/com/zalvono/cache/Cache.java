// Stand-in: cache library.
package com.zalvono.cache;

public interface Cache<K, V> {
  V get(K key);

  void reload();
}
