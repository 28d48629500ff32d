// Stand-in: cache library.
package com.zalvono.cache.atomic;

import java.util.Map;

public interface AtomicLoader<K, V> {
  Map<K, V> load();
}
