// Stand-in: cache library.
package com.zalvono.cache;

import java.util.Map;

public interface CacheFactory {
  Map<String, Cache<?, ?>> build();
}
