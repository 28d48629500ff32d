/*
 * Open-ended key metadata, a plain map of names to any JSON value.
 */
package com.zalvono.authentication.api.domain;

import java.util.HashMap;

public class AuthenticationMetaData extends HashMap<String, Object> {
}
