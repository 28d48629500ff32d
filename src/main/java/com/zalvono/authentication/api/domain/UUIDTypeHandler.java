/*
 * Stores a UUID as JSON text, so the column holds it inside quotes.
 */
package com.zalvono.authentication.api.domain;

import java.util.UUID;

public class UUIDTypeHandler extends JSONTypeHandler<UUID> {
}
