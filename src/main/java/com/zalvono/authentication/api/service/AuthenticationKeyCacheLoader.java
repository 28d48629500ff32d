/*
 * Fills the key cache with every key from the mapper, keyed by the key's id.
 */
package com.zalvono.authentication.api.service;

import com.google.inject.Inject;
import com.zalvono.authentication.api.domain.AuthenticationKey;
import com.zalvono.authentication.api.domain.AuthenticationKeyMapper;
import com.zalvono.cache.atomic.AtomicLoader;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class AuthenticationKeyCacheLoader implements AtomicLoader<String, AuthenticationKey> {
  private final AuthenticationKeyMapper mapper;

  @Inject
  public AuthenticationKeyCacheLoader(AuthenticationKeyMapper mapper) {
    this.mapper = mapper;
  }

  @Override
  public Map<String, AuthenticationKey> load() {
    // Collectors.toMap throws IllegalStateException if two keys share an id, so ids must be unique
    // for a load to succeed.
    return mapper.retrieveAll().stream().collect(Collectors.toMap(k -> k.id, Function.identity()));
  }
}
