/*
 * Maps each endpoint path to the HTTP methods allowed there.
 */
package com.zalvono.authentication.api.domain;

import java.util.Map;
import java.util.Set;

public class AuthenticationPermissions {
  public Map<String, Set<String>> endpoints;
}
