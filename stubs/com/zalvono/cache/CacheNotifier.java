// Stand-in: cache library.
package com.zalvono.cache;

import com.google.inject.ImplementedBy;

@ImplementedBy(CacheRegistry.class)
public interface CacheNotifier {
  void reload(String name);
}
