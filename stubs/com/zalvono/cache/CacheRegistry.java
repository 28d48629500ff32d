// Stand-in: cache library.
package com.zalvono.cache;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Singleton
public class CacheRegistry implements CacheNotifier {
  private final Map<String, Cache<?, ?>> caches = new HashMap<>();

  @Inject
  public CacheRegistry(Set<CacheFactory> factories) {
    factories.forEach(factory -> caches.putAll(factory.build()));
  }

  public Cache get(String name) {
    return caches.get(name);
  }

  @Override
  public void reload(String name) {
    get(name).reload();
  }
}
