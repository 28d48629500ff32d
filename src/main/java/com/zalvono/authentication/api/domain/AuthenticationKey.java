/*
 * API key record with public fields, which Jackson and MyBatis fill directly by name.
 */
package com.zalvono.authentication.api.domain;

import java.util.UUID;

public class AuthenticationKey {
  public String id;

  public AuthenticationMetaData metaData;

  public AuthenticationPermissions permissions;

  public UUID tenantId;

  /**
   * Jackson's readValue in ExampleHost needs this no-argument constructor.
   */
  public AuthenticationKey() {
  }

  public AuthenticationKey(String id, AuthenticationPermissions permissions) {
    this.id = id;
    this.permissions = permissions;
  }
}
