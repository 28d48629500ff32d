/*
 * Registers the API key authentication pieces with Guice and MyBatis: the key mapper and its type
 * handlers, a cache factory, the key service implementation, and a security scheme named "api".
 * The security scheme reads keys through the cache that this factory builds. The service asks for
 * that cache to be reloaded after it writes keys.
 */
package com.zalvono.authentication.api.guice;

import com.google.inject.multibindings.Multibinder;
import com.zalvono.authentication.api.domain.AuthenticationKeyMapper;
import com.zalvono.authentication.api.domain.AuthenticationMetaDataTypeHandler;
import com.zalvono.authentication.api.domain.AuthenticationPermissionsTypeHandler;
import com.zalvono.authentication.api.domain.UUIDTypeHandler;
import com.zalvono.authentication.api.service.AuthenticationKeyCacheFactory;
import com.zalvono.authentication.api.service.AuthenticationKeySecurityScheme;
import com.zalvono.authentication.api.service.AuthenticationKeyService;
import com.zalvono.authentication.api.service.DefaultAuthenticationKeyService;
import com.zalvono.cache.CacheFactory;

import org.mybatis.guice.MyBatisModule;
import org.primeframework.mvc.security.guice.SecuritySchemeFactory;

public class APIAuthenticationModule extends MyBatisModule {
  @Override
  protected void initialize() {
    addMapperClass(AuthenticationKeyMapper.class);
    addTypeHandlerClass(AuthenticationPermissionsTypeHandler.class);
    addTypeHandlerClass(AuthenticationMetaDataTypeHandler.class);
    addTypeHandlerClass(UUIDTypeHandler.class);

    // A Multibinder set binding lets other modules add their own CacheFactory entries to the same
    // Set<CacheFactory>, so adding this one does not replace theirs.
    Multibinder<CacheFactory> multiBinder = Multibinder.newSetBinder(binder(), CacheFactory.class);
    multiBinder.addBinding().to(AuthenticationKeyCacheFactory.class);

    bind(AuthenticationKeyService.class).to(DefaultAuthenticationKeyService.class);
    // Register the API key security scheme under the "api" name.
    SecuritySchemeFactory.addSecurityScheme(binder(), "api", AuthenticationKeySecurityScheme.class);
  }
}
