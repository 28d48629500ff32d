/*
 * Stores and validates authentication keys through the mapper. Each write runs in an
 * @Transactional underscore method. The matching public method then asks the CacheNotifier to
 * reload the authentication key cache, so the security scheme sees the change. Reads go straight
 * to the mapper and bypass the cache.
 */
package com.zalvono.authentication.api.service;

import com.google.inject.Inject;
import com.zalvono.authentication.api.domain.AuthenticationKey;
import com.zalvono.authentication.api.domain.AuthenticationKeyMapper;
import com.zalvono.cache.CacheNotifier;
import com.zalvono.error.Errors;
import com.zalvono.validator.Validator;

import java.util.List;
import java.util.UUID;

import org.mybatis.guice.transactional.Transactional;

public class DefaultAuthenticationKeyService implements AuthenticationKeyService {
  private static final int ID_MAXIMUM_LENGTH = 191;

  private final AuthenticationKeyMapper authenticationKeyMapper;

  private final CacheNotifier cacheNotifier;

  @Inject
  public DefaultAuthenticationKeyService(CacheNotifier cacheNotifier, AuthenticationKeyMapper authenticationKeyMapper) {
    this.cacheNotifier = cacheNotifier;
    this.authenticationKeyMapper = authenticationKeyMapper;
  }

  @Transactional
  public void _create(AuthenticationKey authenticationKey) {
    authenticationKeyMapper.create(authenticationKey);
  }

  @Transactional
  public boolean _delete(String id) {
    // Reports success only when exactly one row was deleted.
    return authenticationKeyMapper.delete(id) == 1;
  }

  /**
   * Deletes all authentication keys with the given tenant id.
   *
   * @param tenantId The tenant id.
   */
  @Transactional
  public void _deleteByTenantId(UUID tenantId) {
    // Tenant matching is done in Java over every key. A key with a null tenantId never matches, so
    // a null argument deletes nothing.
    for (AuthenticationKey key : retrieveAll()) {
      if (key.tenantId != null && key.tenantId.equals(tenantId)) {
        // The per-row delete count is ignored.
        authenticationKeyMapper.delete(key.id);
      }
    }
  }

  @Transactional
  public boolean _update(AuthenticationKey authenticationKey) {
    return authenticationKeyMapper.update(authenticationKey) == 1;
  }

  @Override
  public void create(AuthenticationKey authenticationKey) {
    _create(authenticationKey);
    // The cache is reloaded after every create.
    cacheNotifier.reload(AuthenticationKeyCache.NAME);
  }

  @Override
  public boolean delete(String id) {
    // Reloads only when a row was actually removed, so deleting an unknown id leaves the cache
    // untouched.
    if (_delete(id)) {
      cacheNotifier.reload(AuthenticationKeyCache.NAME);
      return true;
    }

    return false;
  }

  @Override
  public void deleteByTenantId(UUID tenantId) {
    // The cache is reloaded even when no key belonged to the tenant.
    _deleteByTenantId(tenantId);
    cacheNotifier.reload(AuthenticationKeyCache.NAME);
  }

  @Override
  public List<AuthenticationKey> retrieveAll() {
    return authenticationKeyMapper.retrieveAll();
  }

  @Override
  public AuthenticationKey retrieveById(String id) {
    return authenticationKeyMapper.retrieveById(id);
  }

  @Override
  public boolean update(AuthenticationKey authenticationKey) {
    // As with delete, the reload is skipped when no row matched.
    if (_update(authenticationKey)) {
      cacheNotifier.reload(AuthenticationKeyCache.NAME);
      return true;
    }

    return false;
  }

  @Override
  public Errors validate(AuthenticationKey authenticationKey, boolean create) {
    // The id must be non-blank and at most 191 characters. On create, no key may already have that
    // id. On update, a key with that id must already exist.
    return new Validator()
        .notBlank(authenticationKey.id, "authenticationKey.id")
        .maxLength(authenticationKey.id, ID_MAXIMUM_LENGTH, "authenticationKey.id", ID_MAXIMUM_LENGTH)
        .ifTrue(create, validator -> validator
            .notDuplicate(authenticationKeyMapper.retrieveById(authenticationKey.id), "authenticationKey.id"))
        .ifTrue(!create, validator -> validator
            .notMissing(retrieveById(authenticationKey.id), "authenticationKey.id"))
        .done();
  }
}
