/*
 * Decides which HTTP methods an API key may use on an action URI. It looks the key up in the
 * shared authentication key cache. An unknown key gets no methods, a key without endpoint
 * permissions gets every method, and otherwise the per-URI entry decides.
 */
package com.zalvono.authentication.api.service;

import com.google.inject.Inject;
import com.zalvono.authentication.api.domain.AuthenticationKey;
import com.zalvono.cache.Cache;
import com.zalvono.cache.CacheRegistry;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.primeframework.mvc.action.ActionInvocationStore;
import org.primeframework.mvc.security.AbstractAPISecurityScheme;

public class AuthenticationKeySecurityScheme extends AbstractAPISecurityScheme {
  /**
   * Every standard HTTP method, returned for keys that carry no endpoint restrictions.
   */
  private static final Set<String> ALL_METHODS = new HashSet<>(Arrays.asList("GET", "POST", "PUT", "DELETE", "PATCH", "OPTIONS", "TRACE", "HEAD", "CONNECT"));

  private final Cache<String, AuthenticationKey> cache;

  @Inject
  public AuthenticationKeySecurityScheme(ActionInvocationStore actionInvocationStore, HttpServletRequest request, CacheRegistry cacheRegistry) {
    super(actionInvocationStore, request);
    // The cache is fetched once at construction, so a cache must already be registered under
    // AuthenticationKeyCache.NAME by then.
    cache = cacheRegistry.get(AuthenticationKeyCache.NAME);
  }

  @Override
  protected Set<String> allowedMethods(String authenticationKey, String actionURI) {
    AuthenticationKey key = getAuthenticationKey(authenticationKey);
    if (key == null) {
      return Collections.emptySet();
    }

    // For example, with endpoints {"/api/user" -> {"GET"}}, the URI "/api/user" yields {"GET"} and
    // "/api/other" yields the empty set, while null permissions, as with the local key, fall
    // through to ALL_METHODS.
    if (key.permissions != null && key.permissions.endpoints != null) {
      Set<String> methods = key.permissions.endpoints.get(actionURI);
      if (methods == null) {
        return Collections.emptySet();
      }

      // The key's own stored set is returned.
      return methods;
    }

    return ALL_METHODS;
  }

  protected AuthenticationKey getAuthenticationKey(String authenticationKey) {
    return cache.get(authenticationKey);
  }
}
