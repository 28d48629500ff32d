/*
 * Supplies the single authentication key cache, keyed by its NAME, to whatever collects
 * CacheFactory bindings.
 */
package com.zalvono.authentication.api.service;

import com.google.inject.Inject;
import com.zalvono.cache.Cache;
import com.zalvono.cache.CacheFactory;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AuthenticationKeyCacheFactory implements CacheFactory {
  private final AuthenticationKeyCacheLoader authenticationKeyCacheLoader;

  @Inject
  public AuthenticationKeyCacheFactory(AuthenticationKeyCacheLoader authenticationKeyCacheLoader) {
    this.authenticationKeyCacheLoader = authenticationKeyCacheLoader;
  }

  @Override
  public Map<String, Cache<?, ?>> build() {
    // The reload thread is named "AuthenticationKey Cache", and the interval is 60 seconds, which
    // TimeUnit converts to 60000 ms.
    return Collections.singletonMap(AuthenticationKeyCache.NAME, new AuthenticationKeyCache(authenticationKeyCacheLoader, AuthenticationKeyCache.NAME + " Cache", TimeUnit.SECONDS.toMillis(60)));
  }
}
