/*
 * Maps the metadata map to and from a JSON text column.
 */
package com.zalvono.authentication.api.domain;

public class AuthenticationMetaDataTypeHandler extends JSONTypeHandler<AuthenticationMetaData> {
}
