/*
 * Operations on stored keys; validate returns field errors, and its flag selects the duplicate-id
 * check (create) or the missing-id check (update).
 */
package com.zalvono.authentication.api.service;

import com.zalvono.authentication.api.domain.AuthenticationKey;
import com.zalvono.error.Errors;

import java.util.List;
import java.util.UUID;

public interface AuthenticationKeyService {
  void create(AuthenticationKey authenticationKey);

  /**
   * The tests show true when a key was removed and false when none matched.
   */
  boolean delete(String id);

  void deleteByTenantId(UUID tenantId);

  List<AuthenticationKey> retrieveAll();

  AuthenticationKey retrieveById(String id);

  boolean update(AuthenticationKey authenticationKey);

  Errors validate(AuthenticationKey authenticationKey, boolean create);
}
