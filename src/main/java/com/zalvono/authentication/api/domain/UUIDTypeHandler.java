package com.zalvono.authentication.api.domain;

import java.util.UUID;

public class UUIDTypeHandler extends JSONTypeHandler<UUID> {
  @Override
  protected String format(UUID value) {
    return value.toString();
  }

  @Override
  protected UUID parse(String text) {
    return UUID.fromString(text);
  }
}
