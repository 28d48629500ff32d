// Stand-in: Prime MVC.
package org.primeframework.mvc.security.guice;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.multibindings.MapBinder;

import java.util.Map;

import org.primeframework.mvc.security.AbstractAPISecurityScheme;

public class SecuritySchemeFactory {
  @Inject
  private Map<String, Provider<AbstractAPISecurityScheme>> schemes;

  public static void addSecurityScheme(Binder binder, String name, Class<? extends AbstractAPISecurityScheme> type) {
    MapBinder.newMapBinder(binder, String.class, AbstractAPISecurityScheme.class).addBinding(name).to(type);
  }

  public AbstractAPISecurityScheme build(String name) {
    return schemes.get(name).get();
  }
}
