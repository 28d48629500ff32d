/*
 * Holds a periodically reloaded map of authentication keys by id. It answers the local key
 * directly instead of looking it up.
 */
package com.zalvono.authentication.api.service;

import com.zalvono.authentication.api.domain.AuthenticationKey;
import com.zalvono.authentication.api.domain.LocalKey;
import com.zalvono.cache.atomic.AtomicCache;
import com.zalvono.cache.atomic.AtomicLoader;

public class AuthenticationKeyCache extends AtomicCache<String, AuthenticationKey> {
  public static final String NAME = "AuthenticationKey";

  public AuthenticationKeyCache(AtomicLoader<String, AuthenticationKey> loader, String threadName, long reloadIntervalMs) {
    super(loader, null, true, threadName, reloadIntervalMs);
  }

  @Override
  public AuthenticationKey get(String key) {
    /*
     * The local key is always accepted, without permissions, regardless of the cached keys.
     */
    if (key.equals(LocalKey.KEY)) {
      // A new key with null permissions is built on each call, and the security scheme treats null
      // permissions as access to every method.
      return new AuthenticationKey(LocalKey.KEY, null);
    }

    return super.get(key);
  }
}
