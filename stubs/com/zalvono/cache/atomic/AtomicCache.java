// Stand-in: cache library.
package com.zalvono.cache.atomic;

import com.zalvono.cache.Cache;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AtomicCache<K, V> implements Cache<K, V> {
  private final AtomicLoader<K, V> loader;

  private volatile Map<K, V> map;

  public AtomicCache(AtomicLoader<K, V> loader, Map<K, V> map, boolean daemon, String threadName, long reloadIntervalMs) {
    this.loader = loader;
    this.map = map != null ? map : loader.load();
    new Timer(threadName, daemon).schedule(new TimerTask() {
      @Override
      public void run() {
        reload();
      }
    }, reloadIntervalMs, reloadIntervalMs);
  }

  @Override
  public V get(K key) {
    return map.get(key);
  }

  @Override
  public void reload() {
    map = loader.load();
  }
}
