/*
 * Random key chosen once when the class loads; the test shows that it passes the api scheme.
 */
package com.zalvono.authentication.api.domain;

import java.util.UUID;

public class LocalKey {
  public static final String KEY = UUID.randomUUID().toString();
}
