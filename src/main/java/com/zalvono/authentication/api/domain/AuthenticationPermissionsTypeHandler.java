/*
 * Maps permissions to and from a JSON text column.
 */
package com.zalvono.authentication.api.domain;

public class AuthenticationPermissionsTypeHandler extends JSONTypeHandler<AuthenticationPermissions> {
}
