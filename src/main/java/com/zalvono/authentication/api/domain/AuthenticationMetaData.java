package com.zalvono.authentication.api.domain;

import java.util.Map;

public class AuthenticationMetaData {
  public Map<String, Object> attributes;
}
